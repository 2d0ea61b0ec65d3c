// Stand-in for the Play-services type DataHolder (a table of rows); the project only refers to it as
// the holder of a DataBufferReference.
package com.google.android.gms.common.data;

public class DataHolder {
}
