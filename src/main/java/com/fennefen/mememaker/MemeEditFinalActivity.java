package com.fennefen.mememaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.fennefen.mememaker.utils.AppConstants;
import com.fennefen.mememaker.utils.Utility;
import com.fennefen.mememaker.widgets.TouchImageView;

import java.io.File;

/**
 * Shows MemeEditActivity.bitEditFinal to save or share. A meme opened from the saved memes is
 * already a file at "meme_path": it is not saved again, and share sends that file.
 */
public class MemeEditFinalActivity extends BaseActivity {

    private TouchImageView img;
    private boolean isFromSavedFragment;
    private String memePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meme_final);
        init();
        onClick();
        isFromSavedFragment = getIntent().getBooleanExtra(AppConstants.IS_FROM_SAVED_FRAGMENT, false);
        memePath = getIntent().getStringExtra(AppConstants.MEME_PATH);
        img.setImageBitmap(MemeEditActivity.bitEditFinal);
        img.setMaxZoom(4f);
    }

    @Override
    public void init() {
        img = (TouchImageView) findViewById(R.id.snoop);
    }

    @Override
    public void onClick() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_share_final, menu);
        menu.findItem(R.id.action_save).setVisible(!isFromSavedFragment);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                boolean isSaved = Utility.isSavedFileInAppFolder(this, MemeEditActivity.bitEditFinal);
                Toast.makeText(this, getString(isSaved ? R.string.image_saved
                        : R.string.there_is_some_error_while_saving_image), Toast.LENGTH_LONG).show();
                return true;
            case R.id.action_share:
                String path = isFromSavedFragment ? memePath : MediaStore.Images.Media.insertImage(
                        getContentResolver(), MemeEditActivity.bitEditFinal, null, null);
                if (path == null) {
                    Toast.makeText(this, getString(R.string.there_is_some_error_while_saving_image), Toast.LENGTH_LONG).show();
                    return true;
                }
                Uri uri = isFromSavedFragment ? Uri.fromFile(new File(path)) : Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share Using..."));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
