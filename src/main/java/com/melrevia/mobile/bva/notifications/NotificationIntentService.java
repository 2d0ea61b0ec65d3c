/*
 * Handles each push message the receiver forwards: loads the configuration and the
 * ApplicationState document and stops early when notifications are disabled. For GCM messages it
 * stores the received item count and posts a notification with the message text. Tapping the
 * notification opens either the splash activity or the running view manager activity and asks it
 * to run the news outcome. Each exit path releases the receiver's wake lock through
 * completeWakefulIntent.
 */
package com.melrevia.mobile.bva.notifications;

import android.support.v4.app.NotificationCompat;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.res.drawable.DrawableIds;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import com.melrevia.mobile.bva.BVASplashScreen;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class NotificationIntentService extends IntentService {

    /**
     * Static and shared; it is reloaded from Localizer on every handled intent.
     */
    public static String notificationTitle;
    
    public NotificationIntentService(){
        super("NotificationIntentService");
    }


    public Class getLaunchActivity() {
        return BVASplashScreen.class;
    }
    
    @Override
    public void onHandleIntent(final Intent intent) {
    	
        // The service can run without the app having started, so the configuration is loaded here
        // as in startApplication before the document store is used.
        DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
        DocumentDefinitionRegistry.loadDefinitions("config/config_phone.xml");
    	
    	MBDocument document = DocumentStore.getInstance().loadDocument("ApplicationState");
    	
    	notificationTitle = Localizer.getInstance().getText("NotificationTitle");
    	
        // When notifications are disabled, the wake lock is released before the early return,
        // since the final release below is never reached.
        if(!document.getBooleanForPath("Notifications[0]/@enabled")) {
            NotificationBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }
    	
        final Bundle extras = intent.getExtras();

        // we need to get the messagetype
        // as we can get them via the intent
        final GoogleCloudMessaging registrar = GoogleCloudMessaging.getInstance(this);
        final String messageType = registrar.getMessageType(intent);

        // Only GCM messages with non-empty extras produce a notification; anything else falls
        // through to the wake lock release.
        if (extras != null && !extras.isEmpty() && "gcm".equals(messageType)) {
            final String message = extras.getString("message");
            final String messagesReceived = extras.getString("numberOfItems");
            
            String newCounter = null;
        	try {
        		String oldCounter = document.getValueForPath("/Notifications[0]/@nrOfItems");
        		
        		// only checks that the stored counter is numeric
        		Integer.parseInt(oldCounter);
        		// The stored count is replaced, not added to: stored "3" and received "5" give
        		// "5". If either value is missing or not numeric, Integer.parseInt throws and the
        		// count becomes "0".
        		newCounter = String.valueOf(Integer.parseInt(messagesReceived));
            } catch (final NumberFormatException e) {
                Log.e("ADR", "Unable to parse the values", e);
                newCounter = "0";
            } 
            
            document.setValue(newCounter, "/Notifications[0]/@nrOfItems");
            
            DocumentStore.getInstance().storeDocument(document);
            
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            
            Intent launchIntent = null;
            // check if the actual app is running...
            final  MBApplicationController controller = MBApplicationController.instance;
            // Uses the splash activity when the app has not started or has no view manager;
            // otherwise it targets the running view manager's class as a main launcher intent.
            if (controller.getApplicationState() == MBApplicationController.ApplicationState.NOTSTARTED
                    || MBViewManager.instance == null) {
                launchIntent = new Intent(this, getLaunchActivity());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                // app is already running... so take this instance
                // and continue with that...
                launchIntent = new Intent(this, MBViewManager.instance.getClass());
                launchIntent.setAction(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            }

            // tell launch class what to do
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // These extras tell the launched activity to run OUTCOME-news and carry the message
            // and its count.
            launchIntent.putExtra("POST_INITIALOUTCOMES_OUTCOMENAME", "OUTCOME-news");
            launchIntent.putExtra("message", message);
            launchIntent.putExtra("numberOfItems", messagesReceived);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with the newest message.
            final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(DrawableIds.launch_icon);
            builder.setContentTitle(notificationTitle);
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
            builder.setContentText(message);

            builder.setAutoCancel(true);
            Intent deleteIntent = new Intent(this, NotificationBroadcastReceiver.class);
            PendingIntent contentDeleteIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, deleteIntent, 0);
            builder.setDeleteIntent(contentDeleteIntent);
            
            builder.setContentIntent(contentIntent);

            // The fixed id 1 makes each new message replace the previous notification instead of
            // adding another.
            notificationManager.notify(1, builder.build());
        }
        
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        NotificationBroadcastReceiver.completeWakefulIntent(intent);
    }
}
