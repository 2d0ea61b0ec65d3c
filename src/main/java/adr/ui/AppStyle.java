/*
 * Central look-up of colours, typefaces, text sizes and background drawables for the ADR screens,
 * keyed by the nested enums. Callers reach it through the lazily created instance and pass a key;
 * each getter walks its own branch list and falls back to a default when the key has no entry.
 * Colours come from a fixed map built once when the class loads, while header gradients and border
 * images are built or fetched on every call.
 */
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
	 * Filled once in the static block and wrapped read-only, so callers cannot add colours at
	 * runtime; new colours must be added in that block.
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

	public enum HeaderStyle {
		PAGE_HEADER,
		PAGE_HEADER_ADN;
	};

	/**
	 * Any key without a map entry, such as BUTTON_TEXT, or a null key, falls back to white,
	 * because the HashMap lookup just returns null.
	 */
	public int getColor(ColorKey key) {

		Integer color = colors.get(key);
		if(color != null) {
			return color;
		} else {
			return Color.WHITE;
		}
	}

	/**
	 * Returns bold for nine styles: INPUT_GEVI, LABEL_PRIMARY, PAGE_HEADER, BUTTON_TEXT,
	 * LABEL_REGISTRATION_EMAIL, LABEL_TRANSPORT_LIST_EMPTY, LABEL_GEVI_DESC,
	 * LABEL_SUBSTANCES_WARNING and LABEL_NEWS_LIST_HEADER. Every other style, and null, gets the
	 * plain default typeface, since the checks use == and never dereference the style.
	 */
	public Typeface getTypeface(TextStyle style) {

		Typeface typeface = Typeface.DEFAULT; 
		if(style == TextStyle.INPUT_GEVI) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.LABEL_PRIMARY) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.PAGE_HEADER) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.BUTTON_TEXT) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.LABEL_REGISTRATION_EMAIL) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.LABEL_TRANSPORT_LIST_EMPTY) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.LABEL_GEVI_DESC) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.LABEL_SUBSTANCES_WARNING) {
			typeface = Typeface.DEFAULT_BOLD;
		} else if(style == TextStyle.LABEL_NEWS_LIST_HEADER) {
			typeface = Typeface.DEFAULT_BOLD;
		} else {
			// no additional styles specified
		}
		
		return typeface;
	}

	/**
	 * Gives each named input its own large size, 50 for INPUT_GEVI, 40 for INPUT_UN, 60 for
	 * INPUT_UN_ADN and 20 for PAGE_HEADER, and 15 for the listed labels and dialog texts.
	 */
	public float getTextSize(TextStyle style) {

		float size = 15;
		if(style == TextStyle.INPUT_GEVI) {
			size = 50;
		} else if(style == TextStyle.INPUT_UN) {
			size = 40;
		} else if(style == TextStyle.INPUT_UN_ADN) {
			size = 60;
		} else if(style == TextStyle.PAGE_HEADER) {
			size = 20;
		} else if(style == TextStyle.LABEL_PRIMARY) {
			size = 15;
		} else if(style == TextStyle.LABEL_REGISTRATION_EMAIL) {
			size = 15;
		} else if(style == TextStyle.LABEL_TRANSPORT_LIST_EMPTY) {
			size = 15;
		} else if(style == TextStyle.LABEL_GEVI_DESC) {
			size = 15;
		} else if(style == TextStyle.LABEL_SUBSTANCES_WARNING) {
			size = 15;
		} else if(style == TextStyle.LABEL_TUNNELS_ONLY_HEADER) {
			size = 15;
		} else if(style == TextStyle.LABEL_NEWS_LIST_HEADER) {
			size = 15;
		} else if(style == TextStyle.INPUT_THOUSAND_POINTS_AMOUNT) {
			size = 15;
		} else if(style == TextStyle.TEXT_TRANSPORT_NOT_EXEMPTED_DIALOG_MESSAGE) {
			size = 15;
		} else if(style == TextStyle.TEXT_THOUSAND_POINTS_INFO_DIALOG_MESSAGE) {
			size = 15;
		} else {
			// Reached by DEFAULT, BUTTON_TEXT, SUBLABEL_REGISTRATION_EMAIL and null, which
			// therefore get 10, smaller than the 15 used by the labels.
			size = 10;
		}

		return size;
	}


	/**
	 * Builds a fresh two-stop top-to-bottom gradient for each call; PAGE_HEADER_ADN uses the same
	 * colour for both stops, matching ColorKey.ADN_GREEN, so it draws as a solid fill. A null
	 * style returns null.
	 */
	public GradientDrawable getHeaderDrawable(HeaderStyle style) {

		GradientDrawable drawable = null;
		if(style == HeaderStyle.PAGE_HEADER) {
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#8eb7d5"),Color.parseColor("#3a77b0") });
		} else if (style == HeaderStyle.PAGE_HEADER_ADN) {
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#009db2"),Color.parseColor("#009db2") });
		}

		if (drawable != null) {
			drawable.setShape(GradientDrawable.RECTANGLE);
			drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}

		return drawable;
	}


	/**
	 * Fetches a named image from ImageResources for each border style; a null style returns null.
	 */
	public Drawable getBorderDrawable(BorderStyle style) {

		Drawable drawable = null;
		if(style == BorderStyle.INPUT_GEVI) {
			drawable = ImageResources.getInstance().getDrawable("BVA-input_gevi");
		} else if(style == BorderStyle.INPUT_UN) {
			drawable = ImageResources.getInstance().getDrawable("BVA-input_un");
		} else if(style == BorderStyle.BUTTON_BLUE) {
			drawable = ImageResources.getInstance().getDrawable("BVA-button-blue");
		} else if(style == BorderStyle.BUTTON_ORDER) {
			drawable = ImageResources.getInstance().getDrawable("BVA-button-order");
		} else if(style == BorderStyle.CHECKBOX) {
			drawable = ImageResources.getInstance().getDrawable("BVA-checkbox");
		} else if(style == BorderStyle.ROW) {
			drawable = ImageResources.getInstance().getDrawable("BVA-listview");
		} else if(style == BorderStyle.SPLIT_ROW) {
			drawable = ImageResources.getInstance().getDrawable("BVA-listview-split");
		} else if(style == BorderStyle.NO_BORDER_ROW) {
			drawable = ImageResources.getInstance().getDrawable("BVA-listview-section");
		} else if(style == BorderStyle.LIST_HEADER) {
			drawable = ImageResources.getInstance().getDrawable("BVA-listview-header-border-bottom");
		} else {
			drawable = null;
		}

		return drawable;
	}
}
