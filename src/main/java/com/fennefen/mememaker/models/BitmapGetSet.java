/*
 * Keeps one process-wide list of bitmaps, which callers read, replace or append to through a
 * single instance created on first use.
 */
package com.fennefen.mememaker.models;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapGetSet {

	private ArrayList<Bitmap> createdBitmap = new ArrayList<Bitmap>();

    private static BitmapGetSet _instance;

    private BitmapGetSet()
    {
    }

    public static BitmapGetSet getInstance()
    {
        if (_instance == null) {
            _instance = new BitmapGetSet();
        }
        return _instance;
    }

    public ArrayList<Bitmap> getBitmaps()
    {
        // Returns the live list, so a change made through it is seen by every caller.
        return createdBitmap;
    }

	public void setBitmaps(ArrayList<Bitmap> bitmapArray)
	{
		// Keeps the caller's list object itself, not a copy, so later edits to that list show
		// here.
		createdBitmap = bitmapArray;
	}

    public void addBitmap(Bitmap bm)
    {
        this.createdBitmap.add(bm);
    }
}
