/*
 * Rebuilds PostEntry objects from a Parcel through its parcel constructor and allocates arrays of
 * them. PostEntry exposes an instance as its CREATOR.
 */
package com.dorbelio.msgar.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class PostEntryCreator implements Parcelable.Creator<PostEntry> {
    @Override
    public PostEntry createFromParcel(Parcel parcel) { return new PostEntry(parcel);}

    @Override
    public PostEntry[] newArray(int i) {return new PostEntry[i];}
}
