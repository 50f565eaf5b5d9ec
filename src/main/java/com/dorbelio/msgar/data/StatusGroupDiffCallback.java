/*
 * Compares StatusMessageCategory rows for DiffUtil. Rows match by id through null-safe areEqual,
 * and their contents are equal when both the total and new counts agree. A change in either count
 * returns the new item as payload, so the row can refresh its counts in place.
 */
package com.dorbelio.msgar.data;

import androidx.recyclerview.widget.DiffUtil;

public final class StatusGroupDiffCallback extends DiffUtil.ItemCallback<StatusMessageCategory> {
    public boolean areContentsTheSame(StatusMessageCategory oldItem, StatusMessageCategory newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getNewCount() == newItem.getNewCount() && oldItem.getCount() == newItem.getCount();
    }

    public boolean areItemsTheSame(StatusMessageCategory oldItem, StatusMessageCategory newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    public Object getChangePayload(StatusMessageCategory oldItem, StatusMessageCategory newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Example: counts 5/2 becoming 5/3 differ in new count, so newItem is returned; 5/2
        // staying 5/2 returns null.
        return oldItem.getCount() != newItem.getCount() || oldItem.getNewCount() != newItem.getNewCount() ? newItem : null;
    }
}
