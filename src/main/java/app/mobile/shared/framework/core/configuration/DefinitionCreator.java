/*
 * Rebuilds MBDefinition objects from a Parcel and sizes arrays for them, as Android's
 * Parcelable.Creator contract requires.
 */
package app.mobile.shared.framework.core.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * Recreates parcelled definitions (MBDefinition.CREATOR).
 */
public class DefinitionCreator implements Parcelable.Creator<MBDefinition>
{
  public MBDefinition createFromParcel(Parcel parcel)
  {
    return new MBDefinition(parcel);
  }

  public MBDefinition[] newArray(int size)
  {
    // Returns an array of nulls of the requested length.
    return new MBDefinition[size];
  }
}
