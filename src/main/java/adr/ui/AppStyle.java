package adr.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.core.services.ImageResources;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AppStyle {

	public static AppStyle instance = null;

	/**
	 * Lazy singleton; instance is public and can be replaced directly.
	 */
	public static AppStyle getInstance() { 
		if(instance == null)
			instance = new AppStyle();

		return instance;
	}
	
	public enum ColorKey {
		BACKGROUND,
		BUTTON_TEXT,
		BLUE,
		GRAY,
		INPUT_GEVI,
		INPUT_UN,
		INPUT,
		INPUT_HINT,
		LABEL_SUBSTANCES_WARNING,
		LABEL_NEWS_LIST_HEADER, 
		ADN_GREEN
	}
	
	
	/**
	 * Read-only after static init. BUTTON_TEXT has no entry, so getColor returns white for it.
	 */
	public static final Map<ColorKey, Integer> colors;

	static {
		Map<ColorKey, Integer> map = new HashMap<ColorKey, Integer>();
		map.put(ColorKey.BACKGROUND, Color.parseColor("#e9e6e4"));
		map.put(ColorKey.BLUE, Color.rgb(72, 137, 185));
		map.put(ColorKey.GRAY, Color.rgb(127, 127, 127));
		map.put(ColorKey.INPUT, Color.rgb(0, 0, 0));
		map.put(ColorKey.INPUT_HINT, Color.rgb(127, 127, 127));
		map.put(ColorKey.INPUT_GEVI, Color.rgb(255, 127, 0));
		map.put(ColorKey.INPUT_UN, Color.rgb(255, 127, 0));
		map.put(ColorKey.LABEL_SUBSTANCES_WARNING, Color.RED);
		map.put(ColorKey.LABEL_NEWS_LIST_HEADER, Color.rgb(127, 127, 127));
		map.put(ColorKey.ADN_GREEN, Color.parseColor("#009db2"));
		colors = Collections.unmodifiableMap(map);
	}

	/**
	 * The typeface and size of each style come from the if-chains below. A new constant gets
	 * DEFAULT typeface and size 10 unless it is added there.
	 */
	public enum TextStyle {
		DEFAULT,
		INPUT_GEVI,
		INPUT_UN,
		PAGE_HEADER,
		LABEL_PRIMARY,
		BUTTON_TEXT,
		LABEL_REGISTRATION_EMAIL,
		SUBLABEL_REGISTRATION_EMAIL,
		LABEL_TRANSPORT_LIST_EMPTY,
		LABEL_GEVI_DESC,
		LABEL_SUBSTANCES_WARNING,
		LABEL_TUNNELS_ONLY_HEADER,
		LABEL_NEWS_LIST_HEADER,
		INPUT_THOUSAND_POINTS_AMOUNT, 
		TEXT_TRANSPORT_NOT_EXEMPTED_DIALOG_MESSAGE,
		TEXT_THOUSAND_POINTS_INFO_DIALOG_MESSAGE, 
		INPUT_UN_ADN
	}

	/**
	 * A new constant needs its own branch in getBorderDrawable, or it yields null.
	 */
	public enum BorderStyle {
		INPUT_GEVI,
		BUTTON_BLUE,
		BUTTON_ORDER,
		INPUT_UN,
		CHECKBOX,
		ROW,
		SPLIT_ROW,
		NO_BORDER_ROW,
		LIST_HEADER;
	};

	/**
	 * A new constant needs its own branch in getHeaderDrawable, or it yields null.
	 */
	public enum HeaderStyle {
		PAGE_HEADER,
		PAGE_HEADER_ADN;
	};

	/**
	 * Never returns null; any key missing from colors, and also null, gives Color.WHITE.
	 */
	public int getColor(ColorKey ck) {

		Integer c = colors.get(ck);
		if(c != null) {
			return c;
		} else {
			return Color.WHITE;
		}
	}

	/**
	 * Bold for the listed styles; every other style, and null, keeps Typeface.DEFAULT.
	 */
	public Typeface getTypeface(TextStyle ts) {

		Typeface tf = Typeface.DEFAULT; 
		if(ts == TextStyle.INPUT_GEVI) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.LABEL_PRIMARY) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.PAGE_HEADER) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.BUTTON_TEXT) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.LABEL_REGISTRATION_EMAIL) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.LABEL_TRANSPORT_LIST_EMPTY) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.LABEL_GEVI_DESC) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.LABEL_SUBSTANCES_WARNING) {
			tf = Typeface.DEFAULT_BOLD;
		} else if(ts == TextStyle.LABEL_NEWS_LIST_HEADER) {
			tf = Typeface.DEFAULT_BOLD;
		} else {
			// no additional styles specified
		}
		
		return tf;
	}

	/**
	 * The starting 15 is always overwritten. DEFAULT, BUTTON_TEXT, SUBLABEL_REGISTRATION_EMAIL and
	 * null fall to 10.
	 */
	public float getTextSize(TextStyle ts) {

		float size = 15;
		if(ts == TextStyle.INPUT_GEVI) {
			size = 50;
		} else if(ts == TextStyle.INPUT_UN) {
			size = 40;
		} else if(ts == TextStyle.INPUT_UN_ADN) {
			size = 60;
		} else if(ts == TextStyle.PAGE_HEADER) {
			size = 20;
		} else if(ts == TextStyle.LABEL_PRIMARY) {
			size = 15;
		} else if(ts == TextStyle.LABEL_REGISTRATION_EMAIL) {
			size = 15;
		} else if(ts == TextStyle.LABEL_TRANSPORT_LIST_EMPTY) {
			size = 15;
		} else if(ts == TextStyle.LABEL_GEVI_DESC) {
			size = 15;
		} else if(ts == TextStyle.LABEL_SUBSTANCES_WARNING) {
			size = 15;
		} else if(ts == TextStyle.LABEL_TUNNELS_ONLY_HEADER) {
			size = 15;
		} else if(ts == TextStyle.LABEL_NEWS_LIST_HEADER) {
			size = 15;
		} else if(ts == TextStyle.INPUT_THOUSAND_POINTS_AMOUNT) {
			size = 15;
		} else if(ts == TextStyle.TEXT_TRANSPORT_NOT_EXEMPTED_DIALOG_MESSAGE) {
			size = 15;
		} else if(ts == TextStyle.TEXT_THOUSAND_POINTS_INFO_DIALOG_MESSAGE) {
			size = 15;
		} else {
			size = 10;
		}

		return size;
	}


	/**
	 * Both styles get a top-to-bottom linear gradient. PAGE_HEADER_ADN repeats one color, so it
	 * draws flat; null gives null.
	 */
	public GradientDrawable getHeaderDrawable(HeaderStyle hs) {

		GradientDrawable gd = null;
		if(hs == HeaderStyle.PAGE_HEADER) {
			gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#8eb7d5"),Color.parseColor("#3a77b0") });
		} else if (hs == HeaderStyle.PAGE_HEADER_ADN) {
			gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#009db2"),Color.parseColor("#009db2") });
		}

		if (gd != null) {
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}

		return gd;
	}


	/**
	 * Maps each style to a named image resource; null, or any unlisted style, gives null.
	 */
	public Drawable getBorderDrawable(BorderStyle bs) {

		Drawable d = null;
		if(bs == BorderStyle.INPUT_GEVI) {
			d = ImageResources.getInstance().getDrawable("BVA-input_gevi");
		} else if(bs == BorderStyle.INPUT_UN) {
			d = ImageResources.getInstance().getDrawable("BVA-input_un");
		} else if(bs == BorderStyle.BUTTON_BLUE) {
			d = ImageResources.getInstance().getDrawable("BVA-button-blue");
		} else if(bs == BorderStyle.BUTTON_ORDER) {
			d = ImageResources.getInstance().getDrawable("BVA-button-order");
		} else if(bs == BorderStyle.CHECKBOX) {
			d = ImageResources.getInstance().getDrawable("BVA-checkbox");
		} else if(bs == BorderStyle.ROW) {
			d = ImageResources.getInstance().getDrawable("BVA-listview");
		} else if(bs == BorderStyle.SPLIT_ROW) {
			d = ImageResources.getInstance().getDrawable("BVA-listview-split");
		} else if(bs == BorderStyle.NO_BORDER_ROW) {
			d = ImageResources.getInstance().getDrawable("BVA-listview-section");
		} else if(bs == BorderStyle.LIST_HEADER) {
			d = ImageResources.getInstance().getDrawable("BVA-listview-header-border-bottom");
		} else {
			d = null;
		}

		return d;
	}
}
