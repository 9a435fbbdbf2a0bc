/*
 * Tests the picture-combining flow from start to finish: four one-colour 100x80 PNGs are put in
 * the media store before each test, and combine() drives the home menu, the gallery picker, the
 * layout editor and MemeCreate_final in that order. The picker's result has to be handed back to
 * home by hand before the editor exists. The tests then read pixels of the shown bitmap, so
 * picking order decides where each colour lands. Later tests also cover saving, sharing, the error
 * for an undecodable file and how often resumes log under "TAG".
 */
package com.fennefen.mememaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.fennefen.mememaker.models.ImageStateModel;
import com.fennefen.mememaker.utils.Utility;
import com.fennefen.mememaker.widgets.CustomGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

/**
 * Pixel reads and PNG encoding need Robolectric's native graphics, which really draw into the
 * bitmaps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CombineTest extends ScreenTestBase {

    /**
     * The order matters: fourPicturesTwoByTwo expects these colours top-left, top-right,
     * bottom-left, bottom-right.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /** Stands for a picture whose file cannot be decoded. */
    private static final int UNREADABLE = Color.TRANSPARENT;

    /** Four 100x80 pictures in the phone's picture list, one colour each. */
    @Before
    public void putPicturesOnThePhone() throws Exception {
        // Each picture's top-left pixel identifies it later, because combine() finds cells by
        // decoding their files.
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap picture = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
            picture.eraseColor(COLORS[i]);
            try (OutputStream out = addPicture("picture" + i + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * The caller must close the returned stream (try-with-resources) so the file is complete
     * before the picker decodes it.
     */
    private OutputStream addPicture(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return home.getContentResolver().openOutputStream(uri);
    }

    /** Picks the pictures of these colours in this order, chooses the layout and shows the result. */
    private ActivityController<MemeCreate_final> combine(int layoutButton, int... picked) {
        menu(home, R.id.action_combine);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        ActivityController<CustomGalleryActivity> controller = Robolectric.buildActivity(CustomGalleryActivity.class, pick.intent);
        CustomGalleryActivity picker = controller.setup().get();
        GridView pictures = (GridView) picker.findViewById(R.id.grid_view);
        // Clicks follow the order of the wanted colours, not grid order, so the picks are
        // registered in that order; every cell matching a colour is clicked, so two files of one
        // colour are both picked.
        for (int color : picked) {
            for (int position = 0; position < pictures.getCount(); position++) {
                Bitmap picture = BitmapFactory.decodeFile(((ImageStateModel) pictures.getItemAtPosition(position)).getImagePath());
                // A file that does not decode gives null and matches only UNREADABLE.
                if ((picture == null ? UNREADABLE : picture.getPixel(0, 0)) == color) {
                    pictures.performItemClick(null, position, 0);
                }
            }
        }
        menu(picker, R.id.action_done);
        // Robolectric does not return the picker's result on its own, so its result intent is fed
        // to home's onActivityResult here.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        MemeCreateEditor editor = startNext(home, MemeCreateEditor.class);
        // The two-by-two choice must be visible only when exactly four pictures were picked.
        assertEquals("two by two only with four", picked.length == 4, editor.findViewById(R.id.radioGrid).isShown());
        editor.findViewById(layoutButton).performClick();
        menu(editor, R.id.action_done);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(MemeCreate_final.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MemeCreate_final.class, intent).setup();
    }

    private static Bitmap shown(ActivityController<MemeCreate_final> meme) {
        // Fails with a ClassCastException if the image view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) meme.get().findViewById(R.id.snoop)).getDrawable()).getBitmap();
    }

    private static void assertPicture(Bitmap meme, int width, int height, int... colorsAt) {
        assertEquals(width, meme.getWidth());
        assertEquals(height, meme.getHeight());
        // colorsAt holds x, y, colour triples; a length that is not a multiple of three ends in an
        // index error.
        for (int i = 0; i < colorsAt.length; i += 3) {
            assertEquals(colorsAt[i + 2], meme.getPixel(colorsAt[i], colorsAt[i + 1]));
        }
    }

    @Test
    public void twoPicturesOneUnderAnother() {
        // Two 100x80 pictures stacked give 100x160; (50,40) lies in the first pick, blue, and
        // (50,120) in the second, red.
        assertPicture(shown(combine(R.id.radioStacked, Color.BLUE, Color.RED)), 100, 160, 50, 40, Color.BLUE, 50, 120, Color.RED);
    }

    @Test
    public void twoPicturesSideBySideAlsoAfterTurningThePhone() {
        ActivityController<MemeCreate_final> meme = combine(R.id.radioSideBySide, Color.RED, Color.GREEN);
        assertPicture(shown(meme), 200, 80, 50, 40, Color.RED, 150, 40, Color.GREEN);
        // recreate() rebuilds the activity as a rotation would, and the result must keep its
        // 200x80 size and colours.
        assertPicture(shown(meme.recreate()), 200, 80, 50, 40, Color.RED, 150, 40, Color.GREEN);
    }

    @Test
    public void fourPicturesTwoByTwo() {
        assertPicture(shown(combine(R.id.radioGrid, COLORS)), 200, 160,
                50, 40, Color.RED, 150, 40, Color.GREEN, 50, 120, Color.BLUE, 150, 120, Color.YELLOW);
    }

    @Test
    public void combinedMemeIsSavedWithAnAdAndShared() {
        MemeCreate_final meme = combine(R.id.radioStacked, Color.RED).get();
        // Clearing the log first means only the save's entries under "TAG" are counted.
        ShadowLog.clear();
        menu(meme, R.id.action_save);
        assertEquals(1, Utility.getAllSavedImagesPathList().size());
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
        menu(meme, R.id.action_share);
        Intent chooser = shadowOf(meme).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareOfAnUnreadablePictureShowsTheError() throws Exception {
        try (OutputStream out = addPicture("broken.png")) {
            // The bytes are not an image, so the picker's decode returns null and combine()
            // selects this file through UNREADABLE.
            out.write("not a picture".getBytes());
        }
        MemeCreate_final meme = combine(R.id.radioStacked, UNREADABLE).get();
        menu(meme, R.id.action_share);
        assertEquals("There is some error while saving the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFourthResumeLoadsAnAd() {
        ActivityController<MemeCreate_final> meme = combine(R.id.radioStacked, Color.RED);
        ShadowLog.clear();
        // setup() already counted as resume 1, so resumes 2 and 3 expect 0 entries, 4 to 7 expect
        // 1 and 8 expects 2 (resume / 4).
        for (int resume = 2; resume <= 8; resume++) {
            meme.pause().resume();
            assertEquals("resume " + resume, resume / 4, ShadowLog.getLogsForTag("TAG").size());
        }
    }
}
