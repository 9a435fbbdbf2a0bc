package com.fennefen.mememaker.widgets;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked from the phone's gallery, by its file path.
 */
public class CustomGallery implements Parcelable {
    public String sdcardPath;

    public CustomGallery() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sdcardPath);
    }

    public static final Creator<CustomGallery> CREATOR = new Creator<CustomGallery>() {
        @Override
        public CustomGallery createFromParcel(Parcel in) {
            CustomGallery item = new CustomGallery();
            item.sdcardPath = in.readString();
            return item;
        }

        @Override
        public CustomGallery[] newArray(int size) {
            return new CustomGallery[size];
        }
    };
}
