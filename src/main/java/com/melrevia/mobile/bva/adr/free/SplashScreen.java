/*
 * Shows the splash screen by inflating the splash_screen layout resource without a parent and
 * making it the content view.
 */
package com.melrevia.mobile.bva.adr.free;

import android.view.LayoutInflater;
import android.view.View;

import com.melrevia.mobile.mobbl.core.MBSplashScreen;

public class SplashScreen extends MBSplashScreen{
	
	@Override
	public void showSplashImage() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View layout = layoutInflater.inflate(R.layout.splash_screen, null);
		setContentView(layout);
	}
	
}
