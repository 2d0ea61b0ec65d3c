// Stand-in for the Play-services places type AutocompletePredictionEntity; only its nested
// SubstringEntity (a matched range), which the project's SubstringEntityCreator parcels, is used.
package com.google.android.gms.location.places.internal;

public class AutocompletePredictionEntity {

    public static class SubstringEntity {

        public final int a;
        public final int b_4;
        public final int c;

        public SubstringEntity(int versionCode, int endtId, int startId) {
            this.a = versionCode;
            this.b_4 = endtId;
            this.c = startId;
        }
    }
}
