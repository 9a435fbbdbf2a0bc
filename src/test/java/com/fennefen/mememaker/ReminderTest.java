/*
 * Drives the reminder settings through the list rows of SettingFragment and checks their effect on
 * the shadow AlarmManager, the stored preferences and the posted notification. tapSetting opens
 * the settings screen on first use and only then fills alarms, so every test taps before it reads
 * alarms. The expected alarm repeats daily at the stored hour and minute, falling within the next
 * 24 hours.
 */
package com.fennefen.mememaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.fennefen.fragments.SettingFragment;
import com.fennefen.mememaker.utils.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

public class ReminderTest extends ScreenTestBase {

    private ShadowAlarmManager alarms;

    /** Opens the settings screen and taps its row: 0 the reminder switch, 1 its time. */
    private void tapSetting(int row) {
        // Settings are opened only once, so repeated taps reuse the same screen and shadow.
        if (!(shown() instanceof SettingFragment)) {
            menu(home, R.id.action_settings);
            alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        }
        ((ListView) shown().getView().findViewById(android.R.id.list)).performItemClick(null, row, row);
        idle();
    }

    private static String time(Calendar calendar) {
        // Neither field is zero-padded: 7:05 gives "7:5", the same form the app stores (see
        // pickingATimeStoresItAndReschedules).
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
    }

    /** The alarm repeats daily at this time, within the coming day. */
    private void assertDailyAlarmAt(String time) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long now = System.currentTimeMillis();
        // The trigger must be strictly after now and no more than one day ahead.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(time, time(trigger));
    }

    @Test
    public void switchingOnSchedulesTheStoredTimeTodayOrTomorrowOnceItHasPassed() {
        // With -30 the stored time has passed today, so the alarm must fall tomorrow; with +30 it
        // must fall later today.
        for (int minutes : new int[]{-30, 30}) {
            Calendar stored = Calendar.getInstance();
            stored.add(Calendar.MINUTE, minutes);
            home.getSharedPreferences(AppPreference.NOTIFICATION_PREF, Context.MODE_PRIVATE).edit()
                    .putString(AppPreference.KEY_NOTIFICATION_PREF_TIMES, time(stored)).commit();
            tapSetting(0);
            assertTrue(AppPreference.isNotificationAllowed(home));
            assertDailyAlarmAt(time(stored));
            // Switching off again leaves the next round starting from the off state.
            tapSetting(0);
        }
    }

    @Test
    public void pickingATimeStoresItAndReschedules() {
        tapSetting(0);
        tapSetting(1);
        SettingFragment.TimePickerFragment picker = (SettingFragment.TimePickerFragment)
                home.getFragmentManager().findFragmentByTag("timePicker");
        // Calls the picker's callback directly with no TimePicker view, as if 7:05 was chosen.
        picker.onTimeSet(null, 7, 5);
        assertEquals("7:5", AppPreference.getNotificationTimes(home));
        // Only one alarm remains, so rescheduling replaces the earlier one rather than adding to
        // it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertDailyAlarmAt("7:5");
    }

    @Test
    public void switchingOffCancelsTheAlarm() {
        tapSetting(0);
        tapSetting(0);
        assertEquals(false, AppPreference.isNotificationAllowed(home));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void alarmPostsTheMemeMakingTimeNotification() throws Exception {
        tapSetting(0);
        // Fires the alarm's PendingIntent by hand; idle() delivers it before the notification is
        // read.
        alarms.peekNextScheduledAlarm().operation.send();
        idle();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("It's meme making time!", shadowOf(notification).getContentText());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
