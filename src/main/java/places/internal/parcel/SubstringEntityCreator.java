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

    // Id 1 holds b_4 and id 2 holds c. The reader passes id 1, then id 2, to the constructor after
    // the version code, so the two ids must not be swapped.
    AppUtil.writeFixedInt(parcel, 1, substringEntity.b_4);
    AppUtil.writeFixedInt(parcel, 1000, substringEntity.a);
    AppUtil.writeFixedInt(parcel, 2, substringEntity.c);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public AutocompletePredictionEntity.SubstringEntity createFromParcel(Parcel parcel) {
    int length;
    int endtId = 0;
    int startId = 0;

    int versionCode = 0;

    length = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < length) {
      int fieldHeader = parcel.readInt();
      // The low 16 bits pick the field. Unknown ids are skipped, and absent ones stay 0.
      switch (65535 & fieldHeader) {
        case 1:
          endtId = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 2:
          startId = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    // A field that ran past the object's end leaves the position beyond length, so reading fails
    // here.
    if (parcel.dataPosition() != length) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", length), parcel);
    }

    return new AutocompletePredictionEntity.SubstringEntity(versionCode, endtId, startId);
  }

  @Override
  public AutocompletePredictionEntity.SubstringEntity[] newArray(int length) {
    return new AutocompletePredictionEntity.SubstringEntity[length];
  }
}
