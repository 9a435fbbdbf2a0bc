/*
 * Tests the saved-memes screen: memes are saved through Utility, the screen is opened from the
 * home menu, and cells are tapped or long-pressed. Selection mode is detected only by whether a
 * freshly built options menu contains the delete item. The tests expect grid position i to show
 * the file at saved.get(i), the listing taken just before opening.
 */
package com.fennefen.mememaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.fennefen.fragments.HomeFragment;
import com.fennefen.mememaker.models.ImageStateModel;
import com.fennefen.mememaker.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;

public class SavedMemesTest extends ScreenTestBase {

    private ArrayList<String> saved;
    private GridView grid;

    /** Saves memes through the app, then opens the saved memes screen. */
    private void openSavedMemes(int count) {
        for (int i = 0; i < count; i++) {
            // Each save of a blank 20x20 bitmap must report success.
            assertTrue(Utility.isSavedFileInAppFolder(home, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        }
        saved = Utility.getAllSavedImagesPathList();
        // AsyncTasks then run inline on the calling thread, so the screen's loading finishes
        // before the grid is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        menu(home, R.id.action_saved);
        grid = grid(R.id.grid_view);
    }

    private void tap(int position) {
        grid.performItemClick(null, position, 0);
        idle();
    }

    private void longPress(int position) {
        // The long-click listener is called directly, with no cell view.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, 0);
        idle();
    }

    private boolean selected(int position) {
        return ((ImageStateModel) grid.getItemAtPosition(position)).isSelected();
    }

    private boolean inSelectionMode() {
        return optionsMenu(home).findItem(R.id.action_delete) != null;
    }

    @Test
    public void tapOpensTheSavedMemeToShareItsFile() {
        openSavedMemes(3);
        assertEquals(3, grid.getCount());
        tap(1);
        MemeEditFinalActivity meme = startNext(home, MemeEditFinalActivity.class);
        // Opening a saved meme must fill the static bitEditFinal.
        assertNotNull(MemeEditActivity.bitEditFinal);
        // The save item is hidden for a meme that is already saved.
        assertFalse(optionsMenu(meme).findItem(R.id.action_save).isVisible());
        menu(meme, R.id.action_share);
        Intent send = shadowOf(meme).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing sends the file of the tapped cell, position 1, as a file URI.
        assertEquals(Uri.fromFile(new File(saved.get(1))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void longPressSelectsAndDeselectingTheLastLeavesSelection() {
        openSavedMemes(3);
        assertFalse(inSelectionMode());
        // Long press enters selection mode with cell 0 selected; tapping 0 and then 2 clears both,
        // and with nothing selected the mode ends.
        longPress(0);
        assertTrue(inSelectionMode());
        tap(2);
        assertTrue(selected(0) && selected(2) && !selected(1));
        tap(0);
        tap(2);
        assertFalse(selected(2));
        assertFalse(inSelectionMode());
    }

    @Test
    public void deleteRemovesOnlyTheSelectedFiles() {
        openSavedMemes(3);
        longPress(0);
        tap(2);
        // With cells 0 and 2 selected, only the file at saved.get(1) must remain.
        menu(home, R.id.action_delete);
        assertEquals(1, grid.getCount());
        assertEquals(saved.subList(1, 2), Utility.getAllSavedImagesPathList());
        assertFalse(inSelectionMode());
    }

    @Test
    public void deleteAllRemovesEveryFile() {
        openSavedMemes(3);
        longPress(1);
        // Only cell 1 is selected, yet every file must go.
        menu(home, R.id.action_delete_all);
        assertEquals(0, grid.getCount());
        assertTrue(Utility.getAllSavedImagesPathList().isEmpty());
    }

    @Test
    public void selectAllSelectsEveryCell() {
        openSavedMemes(3);
        longPress(1);
        menu(home, R.id.action_select_all);
        assertTrue(selected(0) && selected(1) && selected(2));
        // Deselecting one cell leaves the two others selected, so selection mode stays.
        tap(0);
        assertTrue(inSelectionMode());
    }

    @Test
    public void withNoSavedMemesTheAlertLeadsBackToTheTemplates() {
        // With nothing saved, an alert appears; its positive button returns to the template grid.
        openSavedMemes(0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There is no saved meme yet", shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown() instanceof HomeFragment);
    }
}
