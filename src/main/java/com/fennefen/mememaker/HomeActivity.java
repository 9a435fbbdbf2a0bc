package com.fennefen.mememaker;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.fennefen.fragments.DemoFragment;
import com.fennefen.fragments.HomeFragment;
import com.fennefen.fragments.SavedMemes;
import com.fennefen.fragments.SettingFragment;
import com.fennefen.mememaker.utils.AppConstants;
import com.fennefen.mememaker.widgets.CustomGalleryActivity;

/**
 * The launcher screen. It shows one screen at a time in its content frame: the templates, the demo
 * memes, the saved memes or the settings, chosen from the action bar menu.
 */
public class HomeActivity extends BaseActivity implements ActionBar.OnNavigationListener {

    private static final String[] CATEGORIES = {AppConstants.HASHMAP_KEY_GENERAL,
            AppConstants.HASHMAP_KEY_FACES, AppConstants.HASHMAP_KEY_INDIAN};

    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        onClick();
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    @Override
    public void init() {
        mActionBar = getActionBar();
    }

    @Override
    public void onClick() {
    }

    /**
     * Shows screen 0 (templates), 1 (demo memes), 2 (saved memes) or 3 (settings). The templates
     * screen puts the category list back on the action bar when it is created.
     */
    public void selectItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new DemoFragment();
                break;
            case 2:
                fragment = new SavedMemes();
                break;
            case 3:
                fragment = new SettingFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        hideNavigationSpinnerOnActionBar();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    private Fragment shownScreen() {
        return getFragmentManager().findFragmentById(R.id.content_frame);
    }

    public void displayNavigationSpinnerOnActionBar() {
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        mActionBar.setListNavigationCallbacks(new ArrayAdapter<String>(mActionBar.getThemedContext(),
                android.R.layout.simple_spinner_dropdown_item, CATEGORIES), this);
    }

    public void hideNavigationSpinnerOnActionBar() {
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        Fragment fragment = shownScreen();
        // The list can report its first selection before the grid exists; that grid already shows
        // the first category.
        if (fragment instanceof HomeFragment && fragment.getView() != null) {
            ((HomeFragment) fragment).setMemeList(CATEGORIES[itemPosition]);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                selectItem(0);
                return true;
            case R.id.action_demo:
                selectItem(1);
                return true;
            case R.id.action_saved:
                selectItem(2);
                return true;
            case R.id.action_settings:
                selectItem(3);
                return true;
            case R.id.action_combine:
                // The picked pictures come back to the templates screen, request code 200.
                if (!(shownScreen() instanceof HomeFragment)) {
                    selectItem(0);
                    getFragmentManager().executePendingTransactions();
                }
                shownScreen().startActivityForResult(new Intent(this, CustomGalleryActivity.class), 200);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
