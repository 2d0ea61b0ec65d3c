// Stand-in for the Play-services places type TestDataImpl. The project has no creator for it, so it
// carries its own: the version code as one int.
package com.google.android.gms.location.places.personalized.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class TestDataImpl implements Parcelable {

    public static final Parcelable.Creator<TestDataImpl> CREATOR = new Parcelable.Creator<TestDataImpl>() {
        @Override
        public TestDataImpl createFromParcel(Parcel parcel) {
            return new TestDataImpl(parcel.readInt());
        }

        @Override
        public TestDataImpl[] newArray(int size) {
            return new TestDataImpl[size];
        }
    };

    public final int versionCode;

    public TestDataImpl(int versionCode) {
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
