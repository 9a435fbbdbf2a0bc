/*
 * Collects shared string keys, category names and numeric limits used across the app, such as the
 * MemeStorage category keys and the AppPreference ad-count default.
 */
package com.fennefen.mememaker.utils;

public class AppConstants {

    public static final String MEME_MAKER = "Meme Maker";
    /**
     * These three strings are the keys under which MemeStorage files its category lists, and
     * callers of getMemeItems must pass the same text.
     */
    public static final String HASHMAP_KEY_GENERAL = "General";
    public static final String HASHMAP_KEY_FACES = "Faces";
    public static final String HASHMAP_KEY_INDIAN = "Indian";

    public static final int MAX_ADS_FREE_MEME_CREATION = 4;
    public static final int DEFAULT_ADS_DISPLAY_TIME = 1;
    /**
     * The product is computed in int arithmetic before widening to long: 1000*60*60*24*7 =
     * 604,800,000, which stays under the int limit of 2,147,483,647.
     */
    public static final long MILLIS_SECONDS_IN_WEEK = 1000 * 60 * 60 * 24 * 7;

    public static final String MEME_ITEM = "meme_item";
    public static final String SELECTED_FONT_COLOR = "selected_font_color";
    public static final String SELECTED_FONT_SIZE = "selected_font_size";
    public static final String SELECTED_FONT = "selected_font";
    public static final String SELECTED_LAYOUT = "selected_layout";
    public static final String IS_FROM_SAVED_FRAGMENT = "is_from_saved_fragment";
    public static final String SAVED_MEME_PATH = "saved_meme_path";
    public static final String INTENT_BITMAP = "intent_bitmap";
    public static final String POSITION = "position";
    public static final String MEME_PATH = "meme_path";
    public static final String FROM_SAVED_MEMES = "from_saved_memes";
    public static final String SELECTED_IMAGE_LIST = "selectedImageList";

}
