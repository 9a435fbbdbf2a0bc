package com.fennefen.mememaker.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meme template: its name, its picture and whether the user marked it as favourite.
 */
public class MemeItem implements Parcelable {
    private String name;
    private int drawableId;
    private boolean favourite;

    public MemeItem(String name, int drawableId, boolean favourite) {
        this.name = name;
        this.drawableId = drawableId;
        this.favourite = favourite;
    }

    private MemeItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt() == 1);
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(drawableId);
        dest.writeInt(favourite ? 1 : 0);
    }

    public static final Creator<MemeItem> CREATOR = new Creator<MemeItem>() {
        @Override
        public MemeItem createFromParcel(Parcel in) {
            return new MemeItem(in);
        }

        @Override
        public MemeItem[] newArray(int size) {
            return new MemeItem[size];
        }
    };
}
