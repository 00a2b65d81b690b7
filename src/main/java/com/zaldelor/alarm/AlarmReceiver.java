package com.zaldelor.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zaldelor.R;
import com.zaldelor.activity.MainActivity;

/**
 * Shows an alarm of AlarmHelper as a notification with its content, then arms the next reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "exam";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "考试提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        String content = intent.getStringExtra("content");
        manager.notify(intent.getIntExtra("id", 0), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.icon_default)
                .setContentTitle("考试提醒")
                .setContentText(content)
                .setAutoCancel(true)
                .build());
        // Only the earliest reminder is armed at a time: arm the next one.
        if (ObjectPool.mAlarmHelper == null) {
            ObjectPool.mAlarmHelper = new AlarmHelper(context);
        }
        MainActivity.setAlart(context);
    }
}
