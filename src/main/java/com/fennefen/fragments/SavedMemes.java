/*
 * Lists saved meme images from disk in a grid, opens one for final editing on tap, and runs a
 * selection mode for deleting. onResume reloads the paths into savedImageModels and builds a fresh
 * adapter over that list, so the grid is rebuilt each time the fragment resumes. A long press
 * starts selection mode, and isDeleteOperation with the selectedImage counter decides which menu
 * onCreateOptionsMenu inflates. Delete, delete-all and select-all menu items each run an
 * Operations task whose background step changes savedImageModels, after which the adapter is
 * refreshed. The host must be HomeActivity, which onCreate casts to.
 */
package com.fennefen.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fennefen.mememaker.HomeActivity;
import com.fennefen.mememaker.MemeEditActivity;
import com.fennefen.mememaker.MemeEditFinalActivity;
import com.fennefen.mememaker.R;
import com.fennefen.mememaker.adapter.ImageAdapter;
import com.fennefen.mememaker.models.ImageStateModel;
import com.fennefen.mememaker.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class SavedMemes extends BaseFragments {

    private GridView mGridView;
    private ImageAdapter savedImageAdapter;

    /**
     * Shared by the adapter, both click listeners and the Operations task; grid index i is entry i
     * here.
     */
    private ArrayList<ImageStateModel> savedImageModels = new ArrayList<ImageStateModel>();

    /**
     * True while the user is picking images; it switches taps from opening to toggling and selects
     * the delete menu.
     */
    private boolean isDeleteOperation = false;

    /**
     * Counts selected entries so the last deselection leaves selection mode, e.g. selecting two
     * and then unselecting both brings it back to 0.
     */
    private int selectedImage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the options menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).hideNavigationSpinnerOnActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.saved_memes, container, false);

        // No adapter is set here; onResume builds it after reloading the saved paths.
        init(view);
        onClick();

        return view;
    }

    @Override
    public void init(View view) {

        mGridView = (GridView) view.findViewById(R.id.grid_view);
    }

    @Override
    public void onClick() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                // In selection mode a tap toggles the item and moves the counter instead of
                // opening the image.
                if (isDeleteOperation) {

                    if (savedImageModels.get(index).isSelected()) {
                        savedImageModels.get(index).setSelected(false);
                        selectedImage--;
                        // Reaching zero ends selection mode and rebuilds the menu, which then
                        // inflates default_menu.
                        if (selectedImage == 0) {
                            isDeleteOperation = false;
                            getActivity().invalidateOptionsMenu();
                        }
                    } else {
                        savedImageModels.get(index).setSelected(true);
                        selectedImage++;
                    }

                    savedImageAdapter.notifyDataSetChanged();
                } else {

                    Bitmap bitmap = null;
                    // Decodes the saved file through the content resolver from a file Uri; read
                    // errors are only printed and bitmap stays null.
                    try {
                        Uri mUri = Uri.fromFile(new File(savedImageModels.get(index).getImagePath()));
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The bitmap goes through a static field on MemeEditActivity rather than the
                    // Intent, while the path and the flag travel as extras.
                    MemeEditActivity.bitEditFinal = bitmap;
                    Intent intent = new Intent(getActivity(), MemeEditFinalActivity.class);
                    intent.putExtra("is_from_saved_fragment", true);
                    intent.putExtra("meme_path", savedImageModels.get(index).getImagePath());
                    startActivity(intent);
                }

            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
                // An item that is already selected is not counted twice.
                if (!savedImageModels.get(index).isSelected()) {
                    selectedImage++;
                }
                savedImageModels.get(index).setSelected(true);
                // Entering selection mode and rebuilding the menu makes onCreateOptionsMenu
                // inflate saved_image_menu.
                isDeleteOperation = true;
                savedImageAdapter.notifyDataSetChanged();
                getActivity().invalidateOptionsMenu();
                // Returning true consumes the long press, so the item click listener is not also
                // run for the same gesture.
                return true;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.e("tag", "Inside saved meme on Create option menu");
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items already in the menu, so only one of the two resources below
        // is shown.
        menu.clear();

        if (isDeleteOperation) {
            getActivity().getMenuInflater().inflate(R.menu.saved_image_menu, menu);
        } else {
            getActivity().getMenuInflater().inflate(R.menu.default_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("tag", "Inside saved meme on Create option menu");
        switch (item.getItemId()) {
            case R.id.action_delete:
                // The mode and counter are reset right after execute, while the task may still be
                // running in the background.
                Operations mOperations = new Operations(true, false, false);
                mOperations.execute();
                isDeleteOperation = false;
                selectedImage = 0;
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.action_delete_all:
                mOperations = new Operations(false, true, false);
                mOperations.execute();
                isDeleteOperation = false;
                selectedImage = 0;
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.action_select_all:
                // Select-all leaves the mode flag as it is; the task sets selectedImage to the
                // list size.
                mOperations = new Operations(false, false, true);
                mOperations.execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs one of delete-selected, delete-all or select-all off the UI thread, with a progress
     * dialog shown before the work and the grid refreshed after it.
     */
    public class Operations extends AsyncTask<Void, Void, Void> {

        private boolean isSelectedDelete;
        private boolean isDeleteAll;
        private boolean isSelectAll;
        private ProgressDialog progressDialog;

        Operations(boolean isSelectedDelete, boolean isDeleteAll, boolean isSelectAll) {
            this.isSelectedDelete = isSelectedDelete;
            this.isDeleteAll = isDeleteAll;
            this.isSelectAll = isSelectAll;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the work starts. onPostExecute dismisses
            // it after the grid refreshes. It cannot be cancelled, so the grid is not touched while
            // the background work changes savedImageModels.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only the first true flag is acted on, so Operations(true, true, false) would only
            // delete the selected images.
            if (isSelectedDelete) {
                deleteSelectedImage();
            } else if (isDeleteAll) {
                deleteAllImage();
            } else if (isSelectAll) {
                selectAllImage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savedImageAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds savedImageModels from the stored paths with nothing selected; clearing in place
     * keeps the one list object that the listeners and the task use.
     */
    private void setImageStateModels() {
        final ArrayList<String> savedImagesPath = Utility.getAllSavedImagesPathList();
        savedImageModels.clear();
        for (int i = 0; i < savedImagesPath.size(); i++) {
            final ImageStateModel mImageStateModel = new ImageStateModel(savedImagesPath.get(i), false);
            savedImageModels.add(mImageStateModel);
        }
    }

    private void deleteSelectedImage() {

        // Matches are gathered first and removed after the loop, since removing inside the
        // for-each would throw ConcurrentModificationException.
        final ArrayList<ImageStateModel> tempList = new ArrayList<>();

        for (ImageStateModel model : savedImageModels) {
            if (model.isSelected()) {
                final File mFile = new File(model.getImagePath());
                // The entry leaves the list even when its file is already missing.
                if (mFile.exists()) {
                    mFile.delete();
                }
                tempList.add(model);
            }
        }
        savedImageModels.removeAll(tempList);
    }

    /**
     * Deletes each listed file that exists and then empties the list; files on disk that are not
     * in the list are left alone.
     */
    private void deleteAllImage() {
        for (ImageStateModel model : savedImageModels) {
            final File mFile = new File(model.getImagePath());
            if (mFile.exists()) {
                mFile.delete();
            }
        }
        savedImageModels.clear();
    }

    private void selectAllImage() {
        for (ImageStateModel model : savedImageModels) {
            model.setSelected(true);
        }
        // Sets the counter to the list size so later deselection counts down correctly, e.g. five
        // images give 5.
        selectedImage = savedImageModels.size();
    }

    @Override
    public void onResume() {
        super.onResume();
        setImageStateModels();
        // A new adapter on each resume, given the same savedImageModels list the listeners index.
        savedImageAdapter = new ImageAdapter(getActivity());
        savedImageAdapter.setImageStateModels(savedImageModels);
        mGridView.setAdapter(savedImageAdapter);

        // With no saved images a dialog appears; OK asks HomeActivity to select item 0, and Cancel
        // only closes the dialog.
        if (savedImageModels.size() == 0) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(getString(R.string.alert));
            alertDialog.setMessage(getString(R.string.there_is_no_still_saved_meme));
            alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((HomeActivity) getActivity()).selectItem(0);
                }
            });
            alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.create().show();
        }
    }
}
