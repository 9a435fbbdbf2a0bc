/*
 * Settings screen for a notification: a checkbox turns an alarm on or off, and a time item lets
 * the user pick when it fires. onCreate points the preference manager at the notification file,
 * loads the XML preferences, finds the two items, attaches listeners and stores the
 * SharedPreferences in a static field. The nested TimePickerFragment writes the picked time as
 * hour and minute to the same file and resets the alarm. The fields are static so that static
 * nested class can reach sp.
 */
package com.fennefen.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TimePicker;

import com.fennefen.mememaker.R;
import com.fennefen.mememaker.broadcasts.AlarmManagerReceiver;
import com.fennefen.mememaker.utils.AppPreference;

import java.util.Calendar;

public class SettingFragment extends PreferenceFragment {

    private static final String TAG = "SettingFragment";
    /**
     * Static fields, so the static TimePickerFragment can use sp without a reference to this
     * fragment.
     */
    private static Preference mNotificationPreference;
    private static CheckBoxPreference chNotificationPreference;
    private static SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checkbox is stored in "pref_notification", the file AppPreference reads it from.
        getPreferenceManager().setSharedPreferencesName(AppPreference.NOTIFICATION_PREF);
        addPreferencesFromResource(R.xml.preference_xml);

        // init must run before onClick, since onClick attaches listeners to the preferences init
        // finds.
        init();
        onClick();

        // sp is assigned here. It is used when the checkbox changes and when a time is picked.
        sp = getActivity().getSharedPreferences("pref_notification", Context.MODE_PRIVATE);
    }

    private void onClick() {

        mNotificationPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Presets the picker from the stored time; with nothing stored the picker starts
                // at the current time.
                String time = AppPreference.getNotificationTimes(getActivity());
                Calendar tempCalendar = Calendar.getInstance();

                if (time != null && !time.equals("")) {

                    Log.e(TAG, time);

                    // The stored form is hour and minute joined by a colon without padding, e.g.
                    // "9:5" parses to hour 9, minute 5.
                    String strTimeArray[] = time.split(":");

                    int tempHour = Integer.parseInt(strTimeArray[0]);
                    int tempMin = Integer.parseInt(strTimeArray[1]);

                    tempCalendar.set(Calendar.HOUR_OF_DAY, tempHour);
                    tempCalendar.set(Calendar.MINUTE, tempMin);
                }

                showTimePickerDialog(tempCalendar);
                return true;
            }
        });

        chNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // A CheckBoxPreference passes a Boolean, so its string is "true" or "false".
                final boolean flag = Boolean.parseBoolean(newValue.toString());

                Log.e(TAG, preference.getKey() + " : " + newValue.toString() + " flag :" + flag);

                final AlarmManagerReceiver receiver = new AlarmManagerReceiver();
                // The new value is stored only after this returns, and setAlarm reads it first.
                sp.edit().putBoolean(AppPreference.KEY_NOTIFICATION_PREF_FLAG, flag).commit();

                if (flag) {
                    receiver.setAlarm(getActivity());
                } else {
                    receiver.cancelAlarm(getActivity());
                }
                // Returning true lets the preference store the new checked state as well.
                return true;
            }
        });
    }

    private void init() {
        // The time item's key is the same one that onTimeSet writes the picked time under.
        mNotificationPreference = findPreference("pref_notification_time");
        chNotificationPreference = (CheckBoxPreference) findPreference("pref_notification_flag");
    }

    private void showTimePickerDialog(Calendar mCalendar) {
        TimePickerFragment newFragment = new TimePickerFragment();
        // Uses the three-argument show so the picker opens at the stored time.
        newFragment.show(getActivity().getFragmentManager(), "timePicker", mCalendar);
    }

    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        private Calendar mCalendar;

        @Override
        public void show(FragmentManager manager, String tag) {
            super.show(manager, tag);
        }


        /**
         * show only commits a fragment transaction, so onCreateDialog runs later and still sees
         * mCalendar set after super.show.
         */
        public void show(FragmentManager manager, String tag, Calendar calendar) {
            super.show(manager, tag);
            mCalendar = calendar;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // When the dialog is recreated by the system, mCalendar is unset and the picker falls
            // back to the current time.
            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
            }

            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);

            // The 12- or 24-hour display follows the device setting; the callback still receives
            // an hour from 0 to 23.
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Stored without padding, so 9:05 becomes "9:5", which the parse in onClick reads back
            // as 9 and 5.
            final String strTime = hourOfDay + ":" + minute;
            sp.edit().putString("pref_notification_time", strTime).commit();
            Log.e(TAG, strTime);
            final AlarmManagerReceiver receiver = new AlarmManagerReceiver();
            // The old alarm is cancelled before a new one is set, so the new time replaces it.
            receiver.cancelAlarm(getActivity());
            receiver.setAlarm(getActivity());
        }
    }
}
