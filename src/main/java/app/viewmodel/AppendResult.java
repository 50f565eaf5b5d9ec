/*
 * Holds the item list of an append load result; equality, hash and text are all taken from that
 * list alone.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AppendResult extends LoadResult {
    public final ArrayList items;

    public AppendResult(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppendResult)) {
            return false;
        }
        AppendResult other = (AppendResult) obj;
        // Intrinsics.areEqual counts two null lists as equal and otherwise uses ArrayList.equals,
        // so results holding the same items in the same order are equal.
        if (!Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Append(items=" + this.items + ")";
    }
}
