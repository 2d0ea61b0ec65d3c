/*
 * Forwards each received broadcast to the notification service while holding a wake lock, then
 * reports RESULT_OK. The service class comes from getServiceClassName, so a subclass can redirect
 * it.
 */
package com.melrevia.mobile.bva.notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NotificationBroadcastReceiver extends WakefulBroadcastReceiver{
    
    public String getServiceClassName() {
        return NotificationIntentService.class.getName();
    }
    
    @Override
    public void onReceive(final Context context,final Intent intent){
        // setComponent changes the received intent in place and returns it, so the same intent is
        // now addressed to the service in this app's package.
        final Intent serviceIntent = intent.setComponent(new ComponentName(context.getPackageName(),getServiceClassName()));
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context,serviceIntent);
        
        setResultCode(Activity.RESULT_OK);
    }
}
