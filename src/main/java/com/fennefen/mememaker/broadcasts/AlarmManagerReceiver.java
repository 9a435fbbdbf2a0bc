/*
 * Shows a "meme making time" notification when a daily alarm fires, and schedules or cancels that
 * alarm. setAlarm reads the on/off flag and the "HH:mm" time from AppPreference, registers a
 * repeating wake-up broadcast aimed back at this receiver, and enables the receiver component.
 * cancelAlarm cancels the same broadcast and disables the component. Both build an identical
 * PendingIntent, so the system treats them as one alarm.
 */
package com.fennefen.mememaker.broadcasts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fennefen.mememaker.R;
import com.fennefen.mememaker.utils.AppPreference;
import com.fennefen.mememaker.utils.Utility;

import java.util.Calendar;

public class AlarmManagerReceiver extends BroadcastReceiver
{

	/**
	 * Holds the last PendingIntent built by setAlarm or cancelAlarm; each call rebuilds it, so
	 * neither depends on a value left from an earlier call.
	 */
	private PendingIntent alarmIntent;
	private static final String TAG = "AlarmManagerReceiver";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.e(TAG, "Inside AlarmManagerReceiver");
		Utility.notifyUser(context, context.getString(R.string.app_name),context.getString(R.string.its_meme_making_time));
	}

	public void setAlarm(Context context)
	{
		// With notifications off nothing is scheduled, and any alarm already set is left as it is.
		if (AppPreference.isNotificationAllowed(context)) {
			AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, AlarmManagerReceiver.class);
			// Request code 0 and flags 0 must match the call in cancelAlarm, or the cancel would
			// not find this alarm.
			this.alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());

			String notificationTime = AppPreference.getNotificationTimes(context);
			//Time is in 24 hour format.
			String[] timeArray = notificationTime.split(":");

			// A stored time without ":" or with non-numeric parts throws here. The calendar's
			// seconds and milliseconds keep their current values.
			int hour = Integer.parseInt(timeArray[0]);
			int mins = Integer.parseInt(timeArray[1]);

			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, mins);

			// A time already past today moves the first trigger to tomorrow: at 08:30 with
			// "08:00" it is tomorrow 08:00.
			if (calendar.getTimeInMillis() <= System.currentTimeMillis())
				calendar.add(Calendar.DATE, 1);

			// Wakes the device at the computed wall-clock time and again every day after.
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);

			ComponentName receiver = new ComponentName(context, AlarmManagerReceiver.class);
			PackageManager pm = context.getPackageManager();

			// Enabling the component lets it receive the alarm's broadcast; cancelAlarm reverses
			// this setting.
			pm.setComponentEnabledSetting(receiver,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		}

	}

	public void cancelAlarm(Context context)
	{
		AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmManagerReceiver.class);
		this.alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		if (alarmMgr!= null) {
			alarmMgr.cancel(alarmIntent);
		}

		ComponentName receiver = new ComponentName(context, AlarmManagerReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}
}
