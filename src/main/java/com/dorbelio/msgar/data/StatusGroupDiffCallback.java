package com.dorbelio.msgar.data;

import androidx.recyclerview.widget.DiffUtil;

public final class StatusGroupDiffCallback extends DiffUtil.ItemCallback<StatusMessageCategory> {
    /**
     * Only the two counters are compared, so a group whose other fields change under the same id
     * is not redrawn.
     */
    public boolean areContentsTheSame(StatusMessageCategory oldItem, StatusMessageCategory newItem) {
        z8.k_2.l(oldItem, "oldItem");
        z8.k_2.l(newItem, "newItem");
        return oldItem.getNewCount() == newItem.getNewCount() && oldItem.getCount() == newItem.getCount();
    }

    public boolean areItemsTheSame(StatusMessageCategory oldItem, StatusMessageCategory newItem) {
        z8.k_2.l(oldItem, "oldItem");
        z8.k_2.l(newItem, "newItem");
        return z8.k_2.e(oldItem.getId(), newItem.getId());
    }

    public Object getChangePayload(StatusMessageCategory oldItem, StatusMessageCategory newItem) {
        z8.k_2.l(oldItem, "oldItem");
        z8.k_2.l(newItem, "newItem");
        // The new item is the payload when either counter differs. Otherwise null requests a full
        // rebind.
        return oldItem.getCount() != newItem.getCount() || oldItem.getNewCount() != newItem.getNewCount() ? newItem : null;
    }
}
