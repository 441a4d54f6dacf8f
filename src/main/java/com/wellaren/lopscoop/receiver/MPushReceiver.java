/*
 * Handles broadcasts from the JPush push library and chooses what to do by the intent action. A
 * registration broadcast stores the device's registration id in AppPreferences. A
 * notification-opened broadcast launches MainActivity with the push extras. The message,
 * notification-received, rich-push and connection actions are matched but lead to no further work
 * here. A second path builds a notification from the pushContent fields and a bitmap that arrives
 * through imageHandler, using the context saved by the latest onReceive call.
 */
package com.wellaren.lopscoop.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.event.EventInfo;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.util.db.AppPreferences;

public class MPushReceiver extends BroadcastReceiver {
    /**
     * Saved on each onReceive so imageHandler, whose callback gets no context argument, has one
     * for showNotification.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        this.context = context;


        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            // The id arrives only in this broadcast's extras, so it is written to preferences,
            // where the rest of the app can read it.
            AppPreferences.getInstance(context).setRegist(regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction()) || "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Intent pushIntent = new Intent(context, MainActivity.class);
            // Copies every push extra, so MainActivity receives the same keys the push library
            // delivered.
            pushIntent.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP reuses
            // an existing MainActivity and finishes the activities above it, instead of stacking a
            // second copy.
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(pushIntent);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }

    /**
     * Source of the notification text: getKey becomes the title and getValue the body.
     */
    private EventInfo pushContent;

    /**
     * Posts with notification id 1, so each call replaces the previous notification rather than
     * adding another.
     */
    private void showNotification(Context context, Bitmap bitmap) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(pushContent.getKey())
                .setLargeIcon(
                        bitmap)
                .setContentText(pushContent.getValue());
        Intent intent = new Intent(context,
                MainActivity.class);

        // Adds MainActivity's declared parent chain, so Back from the opened screen walks up that
        // chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder
                .create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1, builder.build());

    }

    /**
     * Expects msg.obj to be a Bitmap, and any other object fails the cast. The Handler binds to
     * the looper of the thread that creates the receiver.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            showNotification(context, bitmap);
        }

    };
}
