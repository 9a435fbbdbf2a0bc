/*
 * Fragments implement init to find views and onClick to attach listeners.
 */
package com.fennefen.fragments;

import android.app.Fragment;
import android.view.View;

public abstract class BaseFragments extends Fragment{
    public abstract void init(View view);

    public abstract void onClick();
}
