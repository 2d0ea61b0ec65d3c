/*
 * Builds the splash screen in code rather than from a layout resource: a full-screen
 * RelativeLayout with a light grey background. A logos image is pinned to the bottom, and above it
 * sits a vertical column of three images over a background drawable. Every drawable is looked up
 * by name in ImageResources, and padding is given in dp and converted to pixels with
 * AppUtil.dpToPx.
 */
package com.melrevia.mobile.bva;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.mobile.core.common.view.IdGenerator;
import app.core.services.ImageResources;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.MBSplashScreen;

public class BVASplashScreen extends MBSplashScreen{

	@Override
	public void showSplashImage() {
		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		
		layout.setBackgroundColor(Color.parseColor("#f1f2f2"));
		
		ImageView logoContainer = new ImageView(this);
		// A generated id is needed because the column below positions itself ABOVE this view by
		// id.
		logoContainer.setId(IdGenerator.generateId());
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		logoContainer.setLayoutParams(logoParams);
		logoContainer.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-splashscreen-logos"));
		layout.addView(logoContainer);
		
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setId(IdGenerator.generateId());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The column spans from the top edge down to the top of the logos image, so the two never
		// overlap.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ABOVE,logoContainer.getId());
		linearLayout.setLayoutParams(params);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		ImageView logo = new ImageView(this);
		logo.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-splashscreen-bva"));
		// The first image gets 30 dp of top padding and the next two get 50 dp each, spacing them
		// down the column.
		logo.setPadding(0, AppUtil.dpToPx(this, 30), 0, 0);
		linearLayout.addView(logo);
		
		ImageView title = new ImageView(this);
		title.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-splashscreen-title"));
		title.setPadding(0, AppUtil.dpToPx(this, 50), 0, 0);
		linearLayout.addView(title);
		
		// Unlike the other views, this one is built with the application context.
		ImageView icon = new ImageView(this.getApplicationContext());
		icon.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-splashscreen-app-icon"));
		icon.setPadding(0, AppUtil.dpToPx(this, 50), 0, 0);
		linearLayout.addView(icon);
		
		linearLayout.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-splashscreen-bg"));
		
		layout.addView(linearLayout);
		
		// The finished tree becomes the activity's content only after it is fully assembled.
		setContentView(layout);
	}
	
}
