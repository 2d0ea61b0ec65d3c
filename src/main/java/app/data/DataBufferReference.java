package app.data;

import com.google.android.gms.common.data.DataHolder;

/**
 * Refers to one row of a DataHolder.
 */
public abstract class DataBufferReference {

  public final DataHolder holder;
  public final int rowNumber;

  public DataBufferReference(DataHolder holder, int rowNumber) {
    this.holder = holder;
    this.rowNumber = rowNumber;
  }

}
