// Stand-in for the Play-services places type UserDataType. The project has no creator for it, so it
// carries its own: the version code as one int.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDataType implements Parcelable {

    public static final Parcelable.Creator<UserDataType> CREATOR = new Parcelable.Creator<UserDataType>() {
        @Override
        public UserDataType createFromParcel(Parcel parcel) {
            return new UserDataType(parcel.readInt());
        }

        @Override
        public UserDataType[] newArray(int size) {
            return new UserDataType[size];
        }
    };

    public final int versionCode;

    public UserDataType(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(versionCode);
    }
}
