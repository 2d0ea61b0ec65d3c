// Stand-in for the Play-services maps type BitmapDescriptorParcelable (how a marker image is given);
// it parcels through the project's BitmapDescriptorCreator.
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import map.model.bridge.BitmapDescriptorCreator;

/**
 * Holds a marker image's type, kind, params and bitmap, and writes and reads itself through
 * BitmapDescriptorCreator, which also serves as CREATOR.
 */
public class BitmapDescriptorParcelable implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<BitmapDescriptorParcelable> CREATOR = new BitmapDescriptorCreator();

    private final int type;
    private final byte kind;
    private final Bundle params;
    private final Bitmap bitmap;

    public BitmapDescriptorParcelable(int type, byte kind, Bundle params, Bitmap bitmap) {
        this.type = type;
        this.kind = kind;
        this.params = params;
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public byte getKind() {
        return kind;
    }

    public Bundle getParams() {
        return params;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BitmapDescriptorCreator.writeBitmapDescriptor(this, parcel, flags);
    }
}
