/*
 * Converts PlaceUserData to and from a parcel: two strings, a version code, and three lists of
 * nested parcelables holding data sets, place aliases and here contents. writeToParcel frames
 * these under ids 1, 2, 5, 6, 7 and 1000. createFromParcel reads the frame end, dispatches each
 * field by its id, and rebuilds each list with the matching element CREATOR. Ids 3 and 4 are not
 * written here, so when read they fall to the skip branch like any other unknown id.
 */
package places.personalized.parcel;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import com.google.android.gms.location.places.personalized.HereContent;
import com.google.android.gms.location.places.personalized.PlaceAlias;
import com.google.android.gms.location.places.personalized.PlaceUserData;
import com.google.android.gms.location.places.personalized.internal.TestDataImpl;

import java.util.ArrayList;

public class PlaceUserDataCreator implements Parcelable.Creator<PlaceUserData> {

  public static void writeToParcel(PlaceUserData placeUserData, Parcel parcel) {
    int begin = AppUtil.beginHeader(parcel);

    AppUtil.writeString(parcel, 1, placeUserData.getPackageName(), false);
    AppUtil.writeFixedInt(parcel, 1000, placeUserData.versionCode);
    AppUtil.writeString(parcel, 2, placeUserData.getAccountName(), false);

    // Each list's id must match the reader's choice of CREATOR: id 5 is read with
    // TestDataImpl.CREATOR, id 6 with PlaceAlias.CREATOR and id 7 with HereContent.CREATOR.
    AppUtil.writeParcelableList(parcel, 5, placeUserData.getDataSets(), false);
    AppUtil.writeParcelableList(parcel, 6, placeUserData.getPlaceAliases(), false);
    AppUtil.writeParcelableList(parcel, 7, placeUserData.getHereContents(), false);

    AppUtil.finishHeader(parcel, begin);
  }

  @Override
  public PlaceUserData createFromParcel(Parcel parcel) {
    int end;
    String packageName = null;
    String accountName = null;
    // Each list stays null when its id is absent from the parcel, and is then passed to the
    // constructor as null.
    ArrayList<TestDataImpl> dataSets = null;
    ArrayList<PlaceAlias> placeAliases = null;
    ArrayList<HereContent> hereContents = null;
    int versionCode = 0;

    end = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      switch (65535 & fieldHeader) {
        case 1:
          packageName = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 2:
          accountName = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 5:
          dataSets = ParcelReader.readParcelableList(parcel, fieldHeader, TestDataImpl.CREATOR);
          break;
        case 6:
          placeAliases = ParcelReader.readParcelableList(parcel, fieldHeader, PlaceAlias.CREATOR);
          break;
        case 7:
          hereContents = ParcelReader.readParcelableList(parcel, fieldHeader, HereContent.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }

    // The loop ends only at or past end, so inequality here means the last field overran the
    // end.
    if (parcel.dataPosition() != end) {
      throw new OverreadException(
          MessageFormatter.concat("Overread allowed size end=", end), parcel);
    }

    // The constructor takes the version code first, then the fields in id order 1, 2, 5, 6, 7.
    return new PlaceUserData(versionCode, packageName, accountName, dataSets, placeAliases,
        hereContents);
  }

  @Override
  public PlaceUserData[] newArray(int length) {
    return new PlaceUserData[length];
  }
}
