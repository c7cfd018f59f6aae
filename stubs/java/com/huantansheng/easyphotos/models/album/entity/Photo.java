// Stand-in for com.huantansheng.easyphotos (EasyPhotos): one chosen photo, a local file.
package com.huantansheng.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a path and a name and parcels those two strings in the order they are read back. The
 * library's Photo carries more fields.
 */
public class Photo implements Parcelable {
    public String path;
    public String name;

    public Photo(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in.readString(), in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
