package app.res.drawable;

import com.melrevia.mobile.bva.adr.free.R;

/**
 * Ids of the app's other resources (colours).
 */
public final class ColorIds {

    public static final int location_button = R.color.location_button;
}
