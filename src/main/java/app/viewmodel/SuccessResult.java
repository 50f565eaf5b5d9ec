/*
 * Holds the item list of a successful load; equality, hash and text come from that list alone.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SuccessResult extends LoadResult {
    public final ArrayList items;

    public SuccessResult(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult other = (SuccessResult) obj;
        // Two results are equal when Intrinsics.areEqual finds their lists equal, meaning both
        // null or equal element by element in order.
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
        return "Success(items=" + this.items + ")";
    }
}
