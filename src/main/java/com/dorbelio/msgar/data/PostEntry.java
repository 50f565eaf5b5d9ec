/*
 * Mutable post record with public fields that can be used as a ListItem and passed through Android
 * Parcels. Only six strings survive parceling: id, msg, cat_name, cat_id, term and extra1, written
 * and read in that same order. Counters, flags, img, email, display_name and postDate come back at
 * their defaults. Fields marked @Exclude are skipped by Firebase Realtime Database mapping.
 */
package com.dorbelio.msgar.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.firebase.database.Exclude;

public final class PostEntry implements Parcelable, ListItem {

    public String term = "";
    public String msg;
    public String id;
    public boolean isFav;
    public int likes;
    public int shares;
    public String cat_name;
    public String cat_id;
    public boolean isBookmark = false, isNew = false;
    @Exclude
    public boolean isTop = false;
    @Exclude
    public boolean isSeen = false;
    public String img = "0";
    public String email;
    public String display_name;
    public int likesCount = 0;
    @Exclude
    public String extra1 = null;
    public String postDate;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PostEntry> CREATOR = new PostEntryCreator();

    /**
     * The Firebase database mapper needs a public no-argument constructor to create instances.
     */
    public PostEntry() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value into the wrong field.
     */
    public PostEntry(Parcel parcel) {
        id           = parcel.readString();
        msg        = parcel.readString();
        cat_name        = parcel.readString();
        cat_id       = parcel.readString();
        term      = parcel.readString();
        extra1      = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<Integer> getGenreIds() {
        // This returns null rather than an empty list.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msg);
        dest.writeString(cat_name);
        dest.writeString(cat_id);
        dest.writeString(term);
        dest.writeString(extra1);
    }
}
