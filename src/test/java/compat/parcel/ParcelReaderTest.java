/*
 * Tests that ParcelReader.readObjectEnd rejects a bad object header with OverreadException, once
 * for a header carrying another id and once for a length that runs past the parcel.
 */
package compat.parcel;

import android.os.Parcel;

import app.billing.util.OverreadException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelReaderTest
{
  private final Parcel parcel = Parcel.obtain();

  @After
  public void recycle()
  {
    parcel.recycle();
  }

  @Test(expected = OverreadException.class)
  public void headerOfAnotherIdIsRejected()
  {
    // A header value with id 1 in its low half, followed by a zero length.
    parcel.writeInt(0xFFFF0000 | 1);
    parcel.writeInt(0);
    parcel.setDataPosition(0);

    ParcelReader.readObjectEnd(parcel);
  }

  @Test(expected = OverreadException.class)
  public void objectLongerThanTheParcelIsRejected()
  {
    // The declared length is 64 bytes, but only the eight bytes of these two ints exist in the
    // parcel.
    parcel.writeInt(0xFFFF0000 | 20293);
    parcel.writeInt(64);
    parcel.setDataPosition(0);

    ParcelReader.readObjectEnd(parcel);
  }
}
