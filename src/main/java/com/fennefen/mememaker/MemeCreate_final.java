/*
 * Builds a final meme image from the bitmaps held in the BitmapGetSet singleton and shows it in a
 * zoomable view, then lets the user save or share that image. onCreate reads the selected image
 * list and a layout number from the launching intent, uses the list size to pick which
 * combineImages overload stitches the bitmaps, and finally clears MemeCreateEditor.bitmapArray.
 * The save and share menu actions both work on the bitmap kept in icon. An interstitial ad is
 * prepared in init to show as soon as it loads; loading starts after a successful save, or when
 * the resume counter in AppPreference reaches its limit.
 */
package com.fennefen.mememaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.fennefen.mememaker.models.BitmapGetSet;
import com.fennefen.mememaker.utils.AppConstants;
import com.fennefen.mememaker.utils.AppPreference;
import com.fennefen.mememaker.utils.Utility;
import com.fennefen.mememaker.widgets.CustomGallery;
import com.fennefen.mememaker.widgets.TouchImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MemeCreate_final extends BaseActivity {

    TouchImageView img;

    /**
     * Holds the bitmap that is displayed, saved and shared; it stays null if the list size is not
     * 1 to 4, or if layout matches no branch of the chosen overload.
     */
    Bitmap icon= null;
    public Intent shareIntent;
    public String path;
    public String photoUri;
    public static final int DEFAULT_AUTH_ACTIVITY_CODE = 32665;

    String bottom_0;
    String bottom_1;
    String bottom_2;
    String bottom_3;
    String first;
    String second;
    String third;
    String top_0;
    String top_1;
    String top_2;
    String top_3;
    String zero;

    public String paths;
    static ArrayList<String> topText= new ArrayList<String>();
    static ArrayList<String> bottomText= new ArrayList<String>();

    ArrayList<CustomGallery> selectedImagesList = new ArrayList<CustomGallery>();
    /**
     * Read from the "selected_layout" extra and defaulting to 0: 0 stacks images top to bottom, 1
     * places them left to right, and 2 makes a two-by-two grid, which only the four-image overload
     * handles.
     */
    private int layout = 0;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        setContentView(R.layout.meme_final);
        // init runs before the extras are read and only sets up the ad, so its order relative to
        // the image work does not matter.
        init();
        onClick();
        selectedImagesList = getIntent().getParcelableArrayListExtra("selectedImageList");
        layout = getIntent().getIntExtra("selected_layout",0);

        img = (TouchImageView)findViewById(R.id.snoop);

        // The list size only decides how many bitmaps to take; the bitmaps themselves come from
        // BitmapGetSet in index order, so that list must hold at least as many entries as were
        // selected.
        if(selectedImagesList.size()==1){

            icon = BitmapGetSet.getInstance().getBitmaps().get(0);

        }else if(selectedImagesList.size()==2){

           icon = combineImages(BitmapGetSet.getInstance().getBitmaps().get(0),
                    BitmapGetSet.getInstance().getBitmaps().get(1), img);

        }else if(selectedImagesList.size()==3){
            icon = combineImages(BitmapGetSet.getInstance().getBitmaps().get(0),
                    BitmapGetSet.getInstance().getBitmaps().get(1),
                    BitmapGetSet.getInstance().getBitmaps().get(2), img);

        }else if(selectedImagesList.size()==4){

            icon = combineImages(BitmapGetSet.getInstance().getBitmaps().get(0),
                    BitmapGetSet.getInstance().getBitmaps().get(1),
                    BitmapGetSet.getInstance().getBitmaps().get(2),
                    BitmapGetSet.getInstance().getBitmaps().get(3), img);

        }



        img.setImageBitmap(icon);
        img.setMaxZoom(4f);


        // The static editor array is cleared only after icon has been built from the singleton's
        // bitmaps.
        MemeCreateEditor.bitmapArray.clear();

    }

    @Override
    public void init() {


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interestial_ad_id));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing from onAdLoaded makes the ad appear whenever a load finishes; loads
                // start only in requestNewInterstitial.
                mInterstitialAd.show();
            }
        });

    }

    @Override
    public void onClick() {

    }


    /**
     * The output width comes from c alone in layout 0, and the height comes from c alone in layout
     * 1. Example: c is 400x300 and s is 500x200 with layout 0, giving a 400x500 canvas with s
     * drawn at y=300 and its right 100 pixels cut off.
     */
    public Bitmap combineImages(Bitmap c, Bitmap s,View v) {
        Bitmap cs = null;

        if(layout==0) {
            int width, height = 0;



            width = c.getWidth();
            height = c.getHeight() + s.getHeight();


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, 0f, c.getHeight(), null);
        } else if (layout==1){

            int width, height = 0;



            width = c.getWidth()+ s.getWidth();
            height = c.getHeight() ;


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, c.getWidth(), 0f, null);
        }

        return cs;
    }

    /**
     * Offsets accumulate along the stacking axis. Example: with layout 1 and widths of 200, 300
     * and 100, the canvas is 600 wide and a is drawn at x=500; any part of s or a taller than c is
     * clipped.
     */
    public Bitmap combineImages(Bitmap c, Bitmap s,Bitmap a,View v) {
        Bitmap cs = null;

        if(layout==0){

            int width, height = 0;



            width = c.getWidth();
            height = c.getHeight() + s.getHeight() + a.getHeight();


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, 0f, c.getHeight(), null);
            comboImage.drawBitmap(a,0f,c.getHeight()+s.getHeight(), null);

        } else if (layout==1){



            int width, height = 0;



            width = c.getWidth() + s.getWidth() + a.getWidth();
            height = c.getHeight();


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, c.getWidth(), 0f, null);
            comboImage.drawBitmap(a,c.getWidth()+s.getWidth(),0f, null);


        }

        return cs;
    }



    /**
     * Layouts 0 and 1 extend the three-image logic with a fourth cumulative offset, and layout 2
     * arranges the images as c and s on top with a and b below.
     */
    public Bitmap combineImages(Bitmap c, Bitmap s,Bitmap a, Bitmap b,View v) {
        Bitmap cs = null;

        if(layout==0) {
            int width, height = 0;



            width = c.getWidth();
            height = c.getHeight() + s.getHeight() + a.getHeight() + b.getHeight();


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, 0f, c.getHeight(), null);
            comboImage.drawBitmap(a, 0f, c.getHeight() + s.getHeight(), null);
            comboImage.drawBitmap(b, 0f, c.getHeight() + s.getHeight() + a.getHeight(), null);

        }else if(layout==1){

            int width, height = 0;



            width = c.getWidth() + s.getWidth() + a.getWidth() + b.getWidth();
            height = c.getHeight();


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, c.getWidth(), 0f, null);
            comboImage.drawBitmap(a,c.getWidth() + s.getWidth(),0f, null);
            comboImage.drawBitmap(b,c.getWidth() + s.getWidth()+a.getWidth(),0f, null);


        } else if(layout==2){

            int width, height = 0;



            // Each grid dimension takes the larger of its two row or column sums. Example: c
            // 100x100, s 150x80, a 120x60 and b 90x70 give a 250x160 canvas; s lands at x=100, a
            // at y=100, and b at (120,80), so b is placed after a and below s rather than on a
            // fixed grid.
            width = Math.max(c.getWidth() + s.getWidth(), a.getWidth() + b.getWidth());
            height = Math.max(c.getHeight() + a.getHeight(), s.getHeight() + b.getHeight());


            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(cs);

            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, c.getWidth(), 0f, null);
            comboImage.drawBitmap(a,0f,c.getHeight(), null);
            comboImage.drawBitmap(b,a.getWidth(),s.getHeight(), null);
        }

        return cs;
    }

    // Creating Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_share_final, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.action_save:
                // An ad load is requested only when the save succeeds; a failure just shows a
                // toast.
                boolean isSaved = Utility.isSavedFileInAppFolder(this, icon);
                if (isSaved){
                    Toast.makeText(MemeCreate_final.this, getString(R.string.image_saved), Toast.LENGTH_LONG).show();

                    requestNewInterstitial();

                }
                else{
                    Toast.makeText(MemeCreate_final.this,  getString(R.string.there_is_some_error_while_saving_image), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_share:

                // insertImage writes icon into the shared media store and returns a content URI
                // string, which is kept in path and parsed for EXTRA_STREAM.
                path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, null, null);
                // insertImage gives null when the media store refuses the image or icon is null.
                if (path == null) {
                    Toast.makeText(MemeCreate_final.this,  getString(R.string.there_is_some_error_while_saving_image), Toast.LENGTH_LONG).show();
                    break;
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // The chooser is started with NEW_TASK so the receiving app opens in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(android.content.Intent.EXTRA_TEXT,"");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                startActivity(Intent.createChooser(intent, "Share Using..."));


                break;

            default: break;
        }


        // Handled items still fall through to the superclass, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    private void requestNewInterstitial() {
        Log.e("TAG", "Request New Interstitial ads called!!");
        // The null check guards against calls made before init has created the ad object.
        if (mInterstitialAd != null) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Request an interstitial on every fourth resume
        int value = AppPreference.getAdmobAdsDisplayCount(this);
        // Each resume below MAX_ADS_FREE_MEME_CREATION adds one to the stored count. Once the
        // count reaches that limit, the resume requests an ad and resets the count to
        // DEFAULT_ADS_DISPLAY_TIME, so after a reset an ad request comes every MAX - DEFAULT + 1
        // resumes, and a stored count already at or above the limit triggers one at once.
        if (value < AppConstants.MAX_ADS_FREE_MEME_CREATION){
            value++;
            AppPreference.setAdmobAdsDisplayCount(this, value);
        }
        else{
            requestNewInterstitial();
            value = AppConstants.DEFAULT_ADS_DISPLAY_TIME;
            AppPreference.setAdmobAdsDisplayCount(this, value);
        }

    }
}
