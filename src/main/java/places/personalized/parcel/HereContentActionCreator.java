/*
 * Converts a HereContent.Action to and from a parcel. writeToParcel frames the title (id 1), the
 * version code (id 1000) and the type (id 2) inside a header. createFromParcel reads fields by id
 * until the frame end, then builds the action.
 */
package places.personalized.parcel;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import com.google.android.gms.location.places.personalized.HereContent;

public class HereContentActionCreator implements Parcelable.Creator<HereContent.Action> {

  public static void writeToParcel(HereContent.Action action, Parcel parcel) {
    int begin = AppUtil.beginHeader(parcel);

    // The reader passes id 1 and then id 2 to the constructor in that order.
    AppUtil.writeString(parcel, 1, action.getActionTitle(), false);
    AppUtil.writeFixedInt(parcel, 1000, action.versionCode);
    AppUtil.writeString(parcel, 2, action.getActionType(), false);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public HereContent.Action createFromParcel(Parcel parcel) {
    int end;
    // A field missing from the parcel leaves its string null, and a missing version code stays
    // zero.
    String actionTitle = null;
    String actionType = null;

    int versionCode = 0;

    end = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      switch (65535 & fieldHeader) {
        case 1:
          actionTitle = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 2:
          actionType = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          // Skipping unknown ids lets this reader accept parcels that carry fields it does not
          // handle.
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    // A position beyond end means the last field overran the frame, so the action is rejected
    // instead of being built.
    if (parcel.dataPosition() != end) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", end), parcel);
    }

    return new HereContent.Action(versionCode, actionTitle, actionType);
  }

  @Override
  public HereContent.Action[] newArray(int length) {
    return new HereContent.Action[length];
  }
}
