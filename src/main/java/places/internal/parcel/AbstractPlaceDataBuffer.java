/*
 * Base for views onto one row of a place DataHolder, passing holder and row upward.
 */
package places.internal.parcel;

import app.data.DataBufferReference;

import com.google.android.gms.common.data.DataHolder;

public abstract class AbstractPlaceDataBuffer extends DataBufferReference {

  public AbstractPlaceDataBuffer(DataHolder holder, int rowNumber) {
    super(holder, rowNumber);
  }

}
