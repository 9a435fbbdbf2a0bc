/*
 * Stand-in for the colour picker library org.dmfs.android.colorpicker, which no package registry
 * serves: written for this app from SettingsActivity's calls. A palette is a named list of colours.
 */
package org.dmfs.android.colorpicker.palettes;

public abstract class AbstractPalette {

    public abstract String getId();

    public abstract String getName();

    public abstract int getNumberOfColors();

    public abstract int getColor(int index);
}
