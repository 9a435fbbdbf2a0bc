package com.fennefen.mememaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.fennefen.mememaker.adapter.ImageAdapter;
import com.fennefen.mememaker.models.BitmapGetSet;
import com.fennefen.mememaker.models.ImageStateModel;
import com.fennefen.mememaker.utils.AppConstants;
import com.fennefen.mememaker.widgets.CustomGallery;

import java.util.ArrayList;

/**
 * Shows the picked pictures and lets the user choose how MemeCreate_final combines them: 0 one
 * under another, 1 side by side, 2 two by two (offered with four pictures).
 */
public class MemeCreateEditor extends BaseActivity {

    /**
     * The decoded pictures, in the picked order, handed on through BitmapGetSet.
     */
    public static ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();

    private ArrayList<CustomGallery> selectedImageList;
    private RadioGroup radioLayout;
    private GridView mGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meme_create_editor);
        init();
        onClick();

        selectedImageList = getIntent().getParcelableArrayListExtra(AppConstants.SELECTED_IMAGE_LIST);
        ArrayList<ImageStateModel> pictures = new ArrayList<ImageStateModel>();
        for (CustomGallery item : selectedImageList) {
            pictures.add(new ImageStateModel(item.sdcardPath, false));
        }
        ImageAdapter adapter = new ImageAdapter(this);
        adapter.setImageStateModels(pictures);
        mGridView.setAdapter(adapter);
        findViewById(R.id.radioGrid).setVisibility(selectedImageList.size() == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {
        radioLayout = (RadioGroup) findViewById(R.id.radioLayout);
        mGridView = (GridView) findViewById(R.id.grid_view);
    }

    @Override
    public void onClick() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // MemeCreate_final empties bitmapArray once it has combined it, so the pictures are
            // decoded again on every pass. BitmapGetSet gets a copy, which MemeCreate_final still
            // finds when it is created again.
            bitmapArray.clear();
            for (CustomGallery picture : selectedImageList) {
                bitmapArray.add(BitmapFactory.decodeFile(picture.sdcardPath));
            }
            BitmapGetSet.getInstance().setBitmaps(new ArrayList<Bitmap>(bitmapArray));

            int checkedId = radioLayout.getCheckedRadioButtonId();
            int layout = checkedId == R.id.radioGrid ? 2 : checkedId == R.id.radioSideBySide ? 1 : 0;
            Intent intent = new Intent(this, MemeCreate_final.class);
            intent.putParcelableArrayListExtra(AppConstants.SELECTED_IMAGE_LIST, selectedImageList);
            intent.putExtra(AppConstants.SELECTED_LAYOUT, layout);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
