/*
 * Converts PlaceAlias to and from a parcel with two id-tagged fields, the alias under id 1 and the
 * version code under id 1000. Both sit inside a header whose end the reader uses to stop.
 */
package places.personalized.parcel;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import com.google.android.gms.location.places.personalized.PlaceAlias;

public class PlaceAliasCreator implements Parcelable.Creator<PlaceAlias> {

  public static void writeToParcel(PlaceAlias placeAlias, Parcel parcel) {
    // The position returned here must reach finishHeader after the last field is written.
    int begin = AppUtil.beginHeader(parcel);

    AppUtil.writeString(parcel, 1, placeAlias.getAlias(), false);
    AppUtil.writeFixedInt(parcel, 1000, placeAlias.versionCode);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public PlaceAlias createFromParcel(Parcel parcel) {
    int end;
    String alias = null;

    int versionCode = 0;

    end = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      // The low 16 bits select the field, and any id other than 1 or 1000 is skipped.
      switch (65535 & fieldHeader) {
        case 1:
          alias = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    if (parcel.dataPosition() != end) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", end), parcel);
    }

    // Without an id 1 field the alias is null, and without id 1000 the version code is zero.
    return new PlaceAlias(versionCode, alias);
  }

  @Override
  public PlaceAlias[] newArray(int length) {
    return new PlaceAlias[length];
  }
}
