package com.fennefen.mememaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fennefen.mememaker.utils.Utility;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionTest extends ScreenTestBase {

    private MemeEditActivity openTemplate(int gridId, int position) {
        GridView grid = grid(gridId);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        return startNext(home, MemeEditActivity.class);
    }

    private static void assertShows(int drawableId, MemeEditActivity editor) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.memeImage)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), drawableId)));
    }

    /** Types the two texts and goes on to the finished meme. */
    private static MemeEditFinalActivity finishMeme(MemeEditActivity editor, String top, String bottom) {
        ((EditText) editor.findViewById(R.id.edtTopText)).setText(top);
        ((EditText) editor.findViewById(R.id.edtBottomText)).setText(bottom);
        menu(editor, R.id.action_done);
        return startNext(editor, MemeEditFinalActivity.class);
    }

    /** Rows of the finished meme that hold a pixel of this colour. */
    private static boolean[] rowsWith(int color) {
        Bitmap meme = MemeEditActivity.bitEditFinal;
        boolean[] rows = new boolean[meme.getHeight()];
        for (int y = 0; y < meme.getHeight(); y++) {
            for (int x = 0; x < meme.getWidth(); x++) {
                rows[y] |= meme.getPixel(x, y) == color;
            }
        }
        return rows;
    }

    @Test
    public void tappingATemplateOrADemoPictureOpensTheEditorOnIt() {
        assertShows(R.drawable.m_scared_man, openTemplate(R.id.memeGridView, 2));
        menu(home, R.id.action_demo);
        assertShows(R.drawable.pic2, openTemplate(R.id.memeList, 2));
    }

    @Test
    public void captionIsDrawnInTheChosenFontSizeAndColour() {
        MemeEditActivity editor = openTemplate(R.id.memeGridView, 0);
        menu(editor, R.id.action_text_settings);
        SettingsActivity settings = startNext(editor, SettingsActivity.class);
        // The fonts are one choice: ticking Verdana unticks Hatten.
        settings.findViewById(R.id.checkFontHatten).performClick();
        settings.findViewById(R.id.checkFontVerdana).performClick();
        ((SeekBar) settings.findViewById(R.id.seekBarFontSize)).setProgress(45);
        settings.findViewById(R.id.btnChooseFontColor).performClick();
        idle();
        ColorPickerDialogFragment picker = (ColorPickerDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("");
        ((GridView) picker.getDialog().findViewById(android.R.id.list)).performItemClick(null, 3, 3);
        idle();
        settings.findViewById(R.id.done).performClick();
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals("verdana.ttf", result.getStringExtra("selected_font"));
        assertEquals(String.valueOf(Color.RED), result.getStringExtra("selected_font_color"));
        assertEquals(50, result.getIntExtra("selected_font_size", 0));
        shadowOf(editor).receiveResult(settings.getIntent(), Activity.RESULT_OK, result);

        finishMeme(editor, "TOP", "BOTTOM");
        boolean[] red = rowsWith(Color.RED);
        int height = red.length;
        assertTrue("top text as tall as size 50", red[35]);
        assertTrue("bottom text", red[height - 20]);
        assertFalse("middle", red[height / 2]);
    }

    @Test
    public void emptyCaptionLeavesThePictureAsItIs() {
        MemeEditActivity editor = openTemplate(R.id.memeGridView, 0);
        finishMeme(editor, "", "");
        assertTrue(MemeEditActivity.bitEditFinal.sameAs(
                BitmapFactory.decodeResource(editor.getResources(), R.drawable.m_albert_einstein)));
    }

    @Test
    public void finishedMemeIsSavedAndShared() {
        MemeEditFinalActivity meme = finishMeme(openTemplate(R.id.memeGridView, 0), "SAVE", "ME");
        menu(meme, R.id.action_save);
        assertEquals(1, Utility.getAllSavedImagesPathList().size());
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        MemeEditActivity.bitEditFinal = null;
        menu(meme, R.id.action_save);
        assertEquals("There is some error while saving the image", ShadowToast.getTextOfLatestToast());
        MemeEditActivity.bitEditFinal = BitmapFactory.decodeResource(meme.getResources(), R.drawable.pic2);
        menu(meme, R.id.action_share);
        Intent chooser = shadowOf(meme).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
