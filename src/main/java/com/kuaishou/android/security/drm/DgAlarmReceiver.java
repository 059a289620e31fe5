/*
 * Receives a broadcast and, when its action is "com.kw.drm.re.dg", schedules that same broadcast
 * again ten seconds later, so once triggered it keeps re-arming itself at roughly ten-second
 * intervals and logs each delivery.
 */
package com.kuaishou.android.security.drm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kuaishou.android.security.ku.klog.KLogger;

public class DgAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        KLogger.log("从服务启动广播：at " + DateUtils2.nowString());
        // Any other non-empty action is only logged.
        if (action.equals("com.kw.drm.re.dg")) {
            AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // Request code 9001 with the same action matches the pending intent from earlier runs,
            // so the cancel below removes any alarm already queued before the new one is set.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 9001, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                alarmMgr.cancel(alarmIntent);
            } catch (Throwable var) {

            }
            // RTC_WAKEUP wakes the device when the alarm fires; 10000 ms is the delay to the next
            // delivery.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000, alarmIntent);
        }
    }
}
