// Stand-in for the Play-services GooglePlayServicesNotAvailableException; errorCode holds the
// error code that AppUtil.initMaps returns.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available: " + errorCode);
        this.errorCode = errorCode;
    }
}
