package com.fennefen.mememaker.models;

/**
 * An image file in a grid and whether it is selected there.
 */
public class ImageStateModel {
    private String imagePath;
    private boolean selected;

    public ImageStateModel(String imagePath, boolean selected) {
        this.imagePath = imagePath;
        this.selected = selected;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
