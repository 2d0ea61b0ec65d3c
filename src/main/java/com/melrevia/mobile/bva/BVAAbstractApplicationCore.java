/*
 * Bootstraps the application: loads the phone configuration and document definitions, then wires
 * the view framework and style handler into the shared ConfigHolder. It registers custom view
 * factories and named data handlers, sets the UI language and location manager, and handles an
 * install outcome. After starting analytics, it handles the initial outcome that opens the main
 * tab dialog. Subclasses supply the ViewFramework and AppStyleHandler through the setters before
 * calling startApplication, because both are read and installed there. All registration happens on
 * process-wide singletons and comes before the two handled outcomes.
 */
package com.melrevia.mobile.bva;

import android.content.Context;
import android.location.LocationManager;

import adr.ui.AnalyticsTracker;
import app.shop.document.DefaultDocumentHandler;
import app.shop.document.FileDocumentLoader;
import app.shop.document.JsonDocumentHandler;
import app.shop.document.JsonFormatHandler;
import app.shop.document.XmlDocumentHandler;
import app.shop.document.XmlFormatHandler;
import app.shop.location.LocationHelper;
import app.ui.render.AppStyleHandler;
import app.ui.render.DomainSpinnerFactory;
import app.ui.render.FormRowBuilder;
import app.ui.render.Base64ImageFactory;
import app.ui.hazardlabel.HazardLabelImageFactory;
import lib.app.mobile.base.server.data.access.handler.mobbl.MobblServerDataHandler;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import core.framework.ViewFramework;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

/**
 * This is the starting, or init, class for the whole application.
 */
public abstract class BVAAbstractApplicationCore extends

		MBApplicationController {
	

	/**
	 * Subclasses must set this with setAppFactory before calling startApplication; it is also
	 * installed there with setViewFramework.
	 */
	public ViewFramework appFactory = null;
	/**
	 * Copied into ConfigHolder during startApplication, so it stays null there unless
	 * setStyleHandler was called first.
	 */
	public AppStyleHandler styleHandler = null;
 
	@Override
	public void startApplication() {
        // Configuration and document definitions are read from the same phone config file before
        // any factory or handler is registered.
        DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
        DocumentDefinitionRegistry.loadDefinitions("config/config_phone.xml");

        // Static field shared by the whole process; it receives null if setAppFactory was not
        // called beforehand.
        ViewFramework.appBase = this.appFactory;
        
        ConfigHolder.getInstance().styleHandler = this.styleHandler;
    
        ConfigHolder.getInstance().rowRenderer.factories.register("ROW",new FormRowBuilder());
        
        ConfigHolder.getInstance().factoryRegistry.factories.register("CUSTOM_B64_IMAGE",new Base64ImageFactory());
        ConfigHolder.getInstance().factoryRegistry.factories.register("CUSTOM_HAZARD_LABEL_IMAGE",new HazardLabelImageFactory());
        // Registered under DROPDOWNLIST together with a second key, unlike the single-key image
        // factories above.
        ConfigHolder.getInstance().factoryRegistry.factories.register("DROPDOWNLIST","GEVI_UN_DETAIL_LANGUAGE",new DomainSpinnerFactory());
        
        final String language = AppUtil.getApplicationLanguage();
        // The language is applied only when it is non-empty, so Localizer keeps its current
        // language otherwise.
        if (AppUtil.isNotEmpty(language)) {
            Localizer.getInstance().setLanguage(language);

        }
        
        DocumentDefinitionRegistry.endpointsFile = "config/endpoints.xml";
        DocumentDefinitionRegistry.cache=null;
        
        // Seven handlers are put into the store's dataHandlers under distinct names, each as a new
        // instance.
        DocumentStore.getInstance().dataHandlers.put("BVADataHandlerJson", new JsonDocumentHandler());
        DocumentStore.getInstance().dataHandlers.put("BVAXMLDataHandler", new DefaultDocumentHandler());
        DocumentStore.getInstance().dataHandlers.put("BVAMobblServerDataHandler", new MobblServerDataHandler());
        DocumentStore.getInstance().dataHandlers.put("SNSDataHandler", new JsonFormatHandler());
        DocumentStore.getInstance().dataHandlers.put("BVABasicXMLDataHandler", new XmlDocumentHandler());
        DocumentStore.getInstance().dataHandlers.put("BVAFileDataHandler", new FileDocumentLoader());
        DocumentStore.getInstance().dataHandlers.put("BVANewsDataHandler", new XmlFormatHandler());
        
        // The location service is taken from the application context, not from an activity.
        LocationHelper.getInstance().setLocationManager((LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));

        // The same factory already assigned to ViewFramework.appBase is also handed to the
        // controller here.
        setViewFramework(this.appFactory);

        MBOutcome outcome = new MBOutcome("OUTCOME-action_install_adr",null);
        MBApplicationController.instance.handleOutcome(outcome);

        // A tracker created earlier is reused; initTracker still runs on every start.
        if(AnalyticsTracker.instance == null){
            AnalyticsTracker.instance = new AnalyticsTracker();
        }
        AnalyticsTracker.instance.initTracker();

        MBOutcome initialOutcome = new MBOutcome("OUTCOME-initial_outcome", null);
        // The initial outcome carries the dialog name DIALOG-tab_main and is handled only after
        // the install outcome and tracker setup.
        initialOutcome.setDialogName("DIALOG-tab_main");

        MBApplicationController.instance.handleOutcome(initialOutcome);
		
	}

	
	/**
	 * Sets the value of the appFactory attribute.
	 * @param appFactory The appFactory to set
	 */
	public void setAppFactory(final ViewFramework appFactory){
		this.appFactory = appFactory;
	}

	/**
	 * Sets the value of the styleHandler attribute.
	 * @param styleHandler The styleHandler to set
	 */
	public void setStyleHandler(final AppStyleHandler styleHandler){
		this.styleHandler = styleHandler;
	}
	
}
