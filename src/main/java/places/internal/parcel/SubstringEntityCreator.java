package places.internal.parcel;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import com.google.android.gms.location.places.internal.AutocompletePredictionEntity;

/**
 * Reads and writes SubstringEntity as three int fields keyed by id, with the version code under id
 * 1000.
 */
public class SubstringEntityCreator
    implements Parcelable.Creator<AutocompletePredictionEntity.SubstringEntity> {

  public static void writeToParcel(
      AutocompletePredictionEntity.SubstringEntity substringEntity, Parcel parcel) {
    int begin = AppUtil.beginHeader(parcel);

    // Id 1 is the offset, id 2 the length; the reader passes id 1, then id 2, to the constructor after
    // the version code, so the two ids must not be swapped.
    AppUtil.writeFixedInt(parcel, 1, substringEntity.offset);
    AppUtil.writeFixedInt(parcel, 1000, substringEntity.versionCode);
    AppUtil.writeFixedInt(parcel, 2, substringEntity.length);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public AutocompletePredictionEntity.SubstringEntity createFromParcel(Parcel parcel) {
    int end;
    int offset = 0;
    int length = 0;

    int versionCode = 0;

    end = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      // The low 16 bits pick the field. Unknown ids are skipped, and absent ones stay 0.
      switch (65535 & fieldHeader) {
        case 1:
          offset = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 2:
          length = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    // A field that ran past the object's end leaves the position beyond end, so reading fails
    // here.
    if (parcel.dataPosition() != end) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", end), parcel);
    }

    return new AutocompletePredictionEntity.SubstringEntity(versionCode, offset, length);
  }

  @Override
  public AutocompletePredictionEntity.SubstringEntity[] newArray(int length) {
    return new AutocompletePredictionEntity.SubstringEntity[length];
  }
}
