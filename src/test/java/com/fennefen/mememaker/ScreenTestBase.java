package com.fennefen.mememaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.GridView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app from its launcher activity and walks its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected HomeActivity home;

    @Before
    public void startApp() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Builds the activity that the given one started last, checking its class. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** The options menu that the activity and its screens would show now. */
    protected static Menu optionsMenu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    protected Fragment shown() {
        return home.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected GridView grid(int id) {
        return (GridView) shown().getView().findViewById(id);
    }
}
