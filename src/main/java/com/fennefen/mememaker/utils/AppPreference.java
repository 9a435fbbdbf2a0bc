/*
 * Reads and writes app settings in two private SharedPreferences files. One holds generic boolean
 * flags and the ad display count; the other holds the notification on/off flag and its "HH:mm"
 * time. Each method opens its file by name on every call, so this class keeps no state of its own.
 */
package com.fennefen.mememaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private static final String APP_PREFERENCE = "app_preference";

    /**
     * Name of the second preferences file; the notification flag and time are stored here and not
     * in APP_PREFERENCE, so they must be read through the matching getters.
     */
    public static final String NOTIFICATION_PREF = "pref_notification";
    public static final String KEY_NOTIFICATION_PREF_FLAG = "pref_notification_flag";
    public static final String KEY_NOTIFICATION_PREF_TIMES = "pref_notification_time";
    public static final String KEY_ADS_PREF_TIMES = "key_ads_pref_times";

    /**
     * Returned when no time is stored; AlarmManagerReceiver splits it on ":" into hour 8 and
     * minute 0.
     */
    private static final String DEFAULT_TIME = "08:00";

    public static void setPreference(Context context, String preferenceKey, boolean value) {

        SharedPreferences mSharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success result is dropped.
        mSharedPreferences.edit().putBoolean(preferenceKey, value).commit();
    }

    public static boolean getPreference(Context context, String preferenceKey, boolean defaultValue) {

        SharedPreferences mSharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean(preferenceKey, defaultValue);
    }

    public static int getAdmobAdsDisplayCount(Context context) {

        SharedPreferences mSharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // With nothing stored this returns DEFAULT_ADS_DISPLAY_TIME, which is 1.
        return mSharedPreferences.getInt(KEY_ADS_PREF_TIMES, AppConstants.DEFAULT_ADS_DISPLAY_TIME);

    }

    public static void setAdmobAdsDisplayCount(Context context, int value) {

        SharedPreferences mSharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        mSharedPreferences.edit().putInt(KEY_ADS_PREF_TIMES, value).commit();

    }

    public static boolean isNotificationAllowed(Context context)
    {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(NOTIFICATION_PREF, Context.MODE_PRIVATE);
        // Defaults to false, so the daily alarm stays off until the flag has been stored as true.
        return mSharedPreferences.getBoolean(KEY_NOTIFICATION_PREF_FLAG, false);
    }

    public static String getNotificationTimes(Context context)
    {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(NOTIFICATION_PREF, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(KEY_NOTIFICATION_PREF_TIMES, DEFAULT_TIME);
    }
}
