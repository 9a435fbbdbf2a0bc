/*
 * Checks the home screen that ScreenTestBase opens: the template grid at start, what the action
 * bar's category list shows, the favourite star on a cell and the round trip through the demo
 * grid. Each step idles the main looper so fragment switches and adapter updates have happened
 * before the grid is read.
 */
package com.fennefen.mememaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;

import com.fennefen.fragments.DemoFragment;
import com.fennefen.fragments.HomeFragment;
import com.fennefen.mememaker.models.MemeItem;

import org.junit.Test;

public class HomeScreenTest extends ScreenTestBase {

    @Test
    public void startShowsTheGeneralTemplates() {
        assertTrue(shown() instanceof HomeFragment);
        GridView grid = grid(R.id.memeGridView);
        // Six templates at start, running from "Albert Einstein" to "Are You Serious".
        assertEquals(6, grid.getCount());
        assertEquals("Albert Einstein", ((MemeItem) grid.getItemAtPosition(0)).getName());
        assertEquals("Are You Serious", ((MemeItem) grid.getItemAtPosition(5)).getName());
    }

    @Test
    public void categoryListSwitchesTheTemplates() {
        // Navigation item 1 shows 49 templates and item 2 shows six starting with "Efficiency";
        // idle() lets the fragment switch run.
        home.getActionBar().setSelectedNavigationItem(1);
        idle();
        assertEquals(49, grid(R.id.memeGridView).getCount());
        home.getActionBar().setSelectedNavigationItem(2);
        idle();
        assertEquals(6, grid(R.id.memeGridView).getCount());
        assertEquals("Efficiency", ((MemeItem) grid(R.id.memeGridView).getItemAtPosition(0)).getName());
    }

    @Test
    public void starFlipsTheFavourite() {
        GridView grid = grid(R.id.memeGridView);
        MemeItem item = (MemeItem) grid.getItemAtPosition(1);
        ImageView star = (ImageView) grid.getChildAt(1).findViewById(R.id.favImage);
        star.performClick();
        idle();
        assertTrue(item.isFavourite());
        // The star is looked up again after the click, and its drawable must come from
        // fav_selected.
        star = (ImageView) grid.getChildAt(1).findViewById(R.id.favImage);
        assertEquals(R.drawable.fav_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        idle();
        assertEquals(false, item.isFavourite());
    }

    @Test
    public void menuShowsTheDemoGridAndComesBack() {
        menu(home, R.id.action_demo);
        assertTrue(shown() instanceof DemoFragment);
        GridView grid = grid(R.id.memeList);
        assertEquals(13, grid.getCount());
        // The demo grid holds plain strings, not MemeItem, hence no cast.
        assertEquals("Crabe", grid.getItemAtPosition(12));
        menu(home, R.id.action_home);
        assertTrue(shown() instanceof HomeFragment);
    }
}
