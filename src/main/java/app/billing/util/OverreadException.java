package app.billing.util;

import android.os.Parcel;

/**
 * Thrown when a field read runs past the end of its object, or when a parcel is malformed.
 */
public class OverreadException extends RuntimeException
{
  public OverreadException(String message, Parcel parcel)
  {
    super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
  }
}
