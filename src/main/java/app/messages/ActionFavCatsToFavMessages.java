/*
 * Navigation action that carries a category and a title to the favourite-messages destination.
 * getArguments packs the two strings into a fresh Bundle under "cat" and "mtitle", and getActionId
 * returns the id fixed at construction. Equality, hashing and toString use only the two strings,
 * so the action id never affects them.
 */
package app.messages;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorbelio.msgar.R;

public final class ActionFavCatsToFavMessages implements NavDirections {
    public final String category;
    public final String title;
    public final int actionId;

    public ActionFavCatsToFavMessages(String category, String title) {
        this.category = category;
        this.title = title;
        this.actionId = R.id.action_favCatsFragment_to_favMessagesFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so changing a returned bundle cannot alter the
        // stored fields.
        Bundle bundle = new Bundle();
        bundle.putString("cat", this.category);
        bundle.putString("mtitle", this.title);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionFavCatsToFavMessages)) {
            return false;
        }
        ActionFavCatsToFavMessages that = (ActionFavCatsToFavMessages) other;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields on both
        // sides.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category, that.category)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public final int hashCode() {
        // Example: category "a" (hash 97) and title "b" (hash 98) give 97*31 + 98 = 3105. A null
        // category or title throws NullPointerException here.
        int categoryHash = this.category.hashCode() * 31;
        return this.title.hashCode() + categoryHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionFavCatsFragmentToFavMessagesFragment(cat=").append(this.category);
        builder.append(", mtitle=");
        return builder.append(this.title).append(')').toString();
    }
}
