/*
 * Converts PlacesParams to and from a parcel as a run of id-tagged fields framed by a header.
 * writeToParcel opens the header, writes six strings and ints under ids 1 to 6 plus the version
 * code under 1000, then closes it. createFromParcel reads the frame end and dispatches each field
 * by id until it reaches that end. Both methods must give each field the same id, because the
 * reader matches fields by id, not by their position.
 */
package places.internal.parcel;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import com.google.android.gms.location.places.internal.PlacesParams;

public class PlacesParamsCreator implements Parcelable.Creator<PlacesParams> {

  public static void writeToParcel(PlacesParams placesParams, Parcel parcel) {
    // The returned position is handed to finishHeader after the last field, so that call can close
    // this object's frame.
    int begin = AppUtil.beginHeader(parcel);

    AppUtil.writeString(parcel, 1, placesParams.service, false);
    AppUtil.writeFixedInt(parcel, 1000, placesParams.versionCode);
    AppUtil.writeString(parcel, 2, placesParams.clientApplicationId, false);
    AppUtil.writeString(parcel, 3, placesParams.versionName, false);
    AppUtil.writeString(parcel, 4, placesParams.sdkVersionName, false);
    AppUtil.writeString(parcel, 5, placesParams.locale, false);
    AppUtil.writeFixedInt(parcel, 6, placesParams.clientVersion);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public PlacesParams createFromParcel(Parcel parcel) {
    // Any field absent from the parcel keeps its default here, a null string or a zero int.
    int end;
    String service = null;
    String clientApplicationId = null;
    String versionName = null;
    String sdkVersionName = null;
    String locale = null;

    int versionCode = 0;
    int clientVersion = 0;

    end = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      // Only the low 16 bits of the header select the field, so a header whose low bits equal 1000
      // picks the version code; the full header still goes to the read helper.
      switch (65535 & fieldHeader) {
        case 1:
          service = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 2:
          clientApplicationId = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 3:
          versionName = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 4:
          sdkVersionName = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 5:
          locale = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 6:
          clientVersion = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields still
          // reads.
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    // The loop exits only when the position reaches or passes end. A mismatch therefore means
    // the last field ran past the object's end, and the object is rejected instead of being
    // returned partly read.
    if (parcel.dataPosition() != end) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", end), parcel);
    }

    return new PlacesParams(versionCode, service, clientApplicationId, versionName,
        sdkVersionName, locale, clientVersion);
  }

  @Override
  public PlacesParams[] newArray(int length) {
    return new PlacesParams[length];
  }
}
