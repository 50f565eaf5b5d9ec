/*
 * Compares StatusMessageDetail rows for DiffUtil through one shared INSTANCE. Rows match by id,
 * and their contents are equal while the favorite and bookmark flags both agree.
 */
package com.dorbelio.msgar.data;

import androidx.recyclerview.widget.DiffUtil;

public final class StatusMessageDetailDiffCallback extends DiffUtil.ItemCallback<StatusMessageDetail> {
    public static final StatusMessageDetailDiffCallback INSTANCE = new StatusMessageDetailDiffCallback();

    public boolean areContentsTheSame(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getIsFavorite() == newItem.getIsFavorite() && oldItem.getIsBookmarked() == newItem.getIsBookmarked();
    }

    public boolean areItemsTheSame(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }

    public Object getChangePayload(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Unlike the other callbacks, this never returns null. With both flags equal the old item
        // is the payload, otherwise the new one; for example, favorite going from false to true
        // yields newItem.
        return oldItem.getIsFavorite() == newItem.getIsFavorite() && oldItem.getIsBookmarked() == newItem.getIsBookmarked() ? oldItem : newItem;
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private StatusMessageDetailDiffCallback() {}
}
