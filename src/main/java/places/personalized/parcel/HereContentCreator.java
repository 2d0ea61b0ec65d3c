/*
 * Converts HereContent to and from a parcel. Its actions are nested as a list of
 * HereContent.Action parcelables under id 2, beside the package name (id 1) and the version code
 * (id 1000). Writing and reading share these ids, and reading stops at the frame end read first.
 */
package places.personalized.parcel;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import com.google.android.gms.location.places.personalized.HereContent;

import java.util.ArrayList;

public class HereContentCreator implements Parcelable.Creator<HereContent> {

  public static void writeToParcel(HereContent hereContent, Parcel parcel) {
    int begin = AppUtil.beginHeader(parcel);

    AppUtil.writeString(parcel, 1, hereContent.getPackageName(), false);
    AppUtil.writeFixedInt(parcel, 1000, hereContent.versionCode);
    // The list written under id 2 is read back element by element with HereContent.Action.CREATOR,
    // so its elements must be Action parcelables.
    AppUtil.writeParcelableList(parcel, 2, hereContent.getActions(), false);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public HereContent createFromParcel(Parcel parcel) {
    int end;
    String packageName = null;
    // Stays null if the parcel has no id 2 field, so the HereContent then receives a null action
    // list.
    ArrayList<HereContent.Action> actions = null;

    int versionCode = 0;

    end = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      switch (65535 & fieldHeader) {
        case 1:
          packageName = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 2:
          actions = ParcelReader.readParcelableList(parcel, fieldHeader, HereContent.Action.CREATOR);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    // This check also covers the nested list read, since a list that overran the frame leaves the
    // position past end.
    if (parcel.dataPosition() != end) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", end), parcel);
    }

    return new HereContent(versionCode, packageName, actions);
  }

  @Override
  public HereContent[] newArray(int length) {
    return new HereContent[length];
  }
}
