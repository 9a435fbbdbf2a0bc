package com.fennefen.mememaker.widgets;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fennefen.mememaker.BaseActivity;
import com.fennefen.mememaker.R;
import com.fennefen.mememaker.adapter.ImageAdapter;
import com.fennefen.mememaker.models.ImageStateModel;

import java.util.ArrayList;

/**
 * Picker for the phone's pictures. Taps tick up to four; done returns RESULT_OK with their file
 * paths in the string array extra "all_path", in the order they were ticked.
 */
public class CustomGalleryActivity extends BaseActivity {

    private static final int MAX_PICTURES = 4;

    private GridView mGridView;
    private ImageAdapter adapter;
    private ArrayList<ImageStateModel> pictures = new ArrayList<ImageStateModel>();
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_memes);
        init();
        onClick();

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(new ImageStateModel(cursor.getString(0), false));
            }
            cursor.close();
        }
        adapter = new ImageAdapter(this);
        adapter.setImageStateModels(pictures);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void init() {
        mGridView = (GridView) findViewById(R.id.grid_view);
    }

    @Override
    public void onClick() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ImageStateModel picture = pictures.get(position);
                if (picture.isSelected()) {
                    picture.setSelected(false);
                    selectedPaths.remove(picture.getImagePath());
                } else if (selectedPaths.size() < MAX_PICTURES) {
                    picture.setSelected(true);
                    selectedPaths.add(picture.getImagePath());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // With nothing ticked the picker closes as cancelled.
            if (!selectedPaths.isEmpty()) {
                Intent data = new Intent();
                data.putExtra("all_path", selectedPaths.toArray(new String[selectedPaths.size()]));
                setResult(RESULT_OK, data);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
