// Stand-in for the Play-services maps creator loader: getCreator(Context) hands out the ICreator
// proxy of the in-process maps service.
package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public class CreatorLoader {

    private static final MapsServiceBinder SERVICE = new MapsServiceBinder();

    public static ICreator getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        return new ICreator.Stub.Proxy(SERVICE);
    }
}
