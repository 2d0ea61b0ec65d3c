/*
 * Free edition entry point: supplies an AppFactory and AppStyleHandler, registers an amount input
 * field factory, then runs the shared startup last, since that startup reads both values.
 */
package com.melrevia.mobile.bva.adr.free;

import app.core.builders.AppFactory;
import app.ui.render.AmountFieldFactory;
import app.ui.render.AppStyleHandler;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import com.melrevia.mobile.bva.BVAAbstractApplicationCore;

public class BVAApplicationCore extends BVAAbstractApplicationCore{

	@Override
	public void startApplication() {
		super.setAppFactory(new AppFactory());
		
		super.setStyleHandler(new AppStyleHandler());
		
		ConfigHolder.getInstance().factoryRegistry.factories.register("INPUTFIELD","INPUT-THOUSAND-POINTS-AMOUNT",new AmountFieldFactory());

		super.startApplication();
	}

}
