/*
 * Stand-in for the colour picker library org.dmfs.android.colorpicker, which no package registry
 * serves: written for this app from SettingsActivity's calls. A palette of the given colours.
 */
package org.dmfs.android.colorpicker.palettes;

public class ArrayPalette extends AbstractPalette {
    private final String mId;
    private final String mName;
    private final int[] mColors;

    public ArrayPalette(String id, String name, int[] colors) {
        mId = id;
        mName = name;
        mColors = colors;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getNumberOfColors() {
        return mColors.length;
    }

    @Override
    public int getColor(int index) {
        return mColors[index];
    }
}
