package com.fennefen.mememaker;

import android.support.v4.app.FragmentActivity;

/**
 * Subclasses call init before onClick, since onClick uses the views that init finds.
 */
public abstract class BaseActivity extends FragmentActivity {
    public abstract void init();

    public abstract void onClick();
}
