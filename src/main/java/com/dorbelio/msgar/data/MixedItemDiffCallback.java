/*
 * Tells RecyclerView's DiffUtil how to compare a mixed list of ListItem rows: message details,
 * message categories, favorite categories, search trends and ad slots. areItemsTheSame matches two
 * rows of the same kind by their key (id, ID or title), and rows of different kinds never match.
 * areContentsTheSame compares only the fields a row shows as changeable. getChangePayload returns
 * the new item when those fields differ, so a bound row can update in place.
 */
package com.dorbelio.msgar.data;

import androidx.recyclerview.widget.DiffUtil;

public final class MixedItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof StatusMessageDetail && newItem instanceof StatusMessageDetail) {
            // Only the favorite and bookmark flags are compared, so a detail whose other fields
            // changed still counts as having the same contents.
            return ((StatusMessageDetail) oldItem).getIsFavorite() == ((StatusMessageDetail) newItem).getIsFavorite()
                    && ((StatusMessageDetail) oldItem).getIsBookmarked() == ((StatusMessageDetail) newItem).getIsBookmarked();
        }
        if (oldItem instanceof StatusMessageCategory && newItem instanceof StatusMessageCategory) {
            return ((StatusMessageCategory) oldItem).getNewCount() == ((StatusMessageCategory) newItem).getNewCount()
                    && ((StatusMessageCategory) oldItem).getCount() == ((StatusMessageCategory) newItem).getCount();
        }
        if (oldItem instanceof FavMessageCategory && newItem instanceof FavMessageCategory) {
            return ((FavMessageCategory) oldItem).getTotal() == ((FavMessageCategory) newItem).getTotal();
        }
        // Search trends compare by title, any two AdSlot items have equal contents, and every
        // other pairing gives false.
        return oldItem instanceof SearchTrendModel && newItem instanceof SearchTrendModel
                ? kotlin.jvm.internal.Intrinsics.areEqual(((SearchTrendModel) oldItem).getTitle(), ((SearchTrendModel) newItem).getTitle())
                : oldItem instanceof AdSlot && newItem instanceof AdSlot;
    }

    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof StatusMessageDetail && newItem instanceof StatusMessageDetail) {
            return ((StatusMessageDetail) oldItem).getId() == ((StatusMessageDetail) newItem).getId();
        }
        if (oldItem instanceof StatusMessageCategory && newItem instanceof StatusMessageCategory) {
            // Both kinds of category compare ids with areEqual, which is null-safe equality.
            return kotlin.jvm.internal.Intrinsics.areEqual(((StatusMessageCategory) oldItem).getId(), ((StatusMessageCategory) newItem).getId());
        }
        if (oldItem instanceof FavMessageCategory && newItem instanceof FavMessageCategory) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((FavMessageCategory) oldItem).getID(), ((FavMessageCategory) newItem).getID());
        }
        // Any two AdSlot items are treated as the same item.
        return oldItem instanceof SearchTrendModel && newItem instanceof SearchTrendModel
                ? kotlin.jvm.internal.Intrinsics.areEqual(((SearchTrendModel) oldItem).getTitle(), ((SearchTrendModel) newItem).getTitle())
                : oldItem instanceof AdSlot && newItem instanceof AdSlot;
    }

    public Object getChangePayload(ListItem oldItem, ListItem newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof StatusMessageDetail && newItem instanceof StatusMessageDetail) {
            if (((StatusMessageDetail) oldItem).getIsFavorite() != ((StatusMessageDetail) newItem).getIsFavorite()
                    || ((StatusMessageDetail) oldItem).getIsBookmarked() != ((StatusMessageDetail) newItem).getIsBookmarked()) {
                return newItem;
            }
        } else if (oldItem instanceof StatusMessageCategory && newItem instanceof StatusMessageCategory) {
            if (((StatusMessageCategory) oldItem).getCount() != ((StatusMessageCategory) newItem).getCount()
                    || ((StatusMessageCategory) oldItem).getNewCount() != ((StatusMessageCategory) newItem).getNewCount()) {
                return newItem;
            }
        } else if (oldItem instanceof FavMessageCategory && newItem instanceof FavMessageCategory) {
            if (((FavMessageCategory) oldItem).getTotal() != ((FavMessageCategory) newItem).getTotal()) {
                return newItem;
            }
        } else if (oldItem instanceof AdSlot && newItem instanceof AdSlot) {
            // Ad slots return the new item without comparing any field.
            return newItem;
        }

        // Reached when the tracked fields are equal, for search trends, and for pairs of different
        // kinds; null means DiffUtil gets no partial payload.
        return null;
    }
}
