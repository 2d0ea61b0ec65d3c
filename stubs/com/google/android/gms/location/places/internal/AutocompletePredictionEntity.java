// Stand-in for the Play-services places type AutocompletePredictionEntity; only its nested
// SubstringEntity (a matched range), which the project's SubstringEntityCreator parcels, is used.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import places.internal.parcel.SubstringEntityCreator;

public class AutocompletePredictionEntity {

    public static class SubstringEntity implements Parcelable {

        public static final Parcelable.Creator<SubstringEntity> CREATOR = new SubstringEntityCreator();

        public final int versionCode;
        public final int offset;
        public final int length;

        public SubstringEntity(int versionCode, int offset, int length) {
            this.versionCode = versionCode;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            SubstringEntityCreator.writeToParcel(this, parcel);
        }
    }
}
