/*
 * Singleton DiffUtil callback for StatusMessageDetail lists. Items match by numeric id. A matched
 * item counts as changed only when its favorite or bookmark flag differs.
 */
package com.dorbelio.msgar.data;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public final class StatusMessageDiffCallback extends DiffUtil.ItemCallback<StatusMessageDetail> {
    public static final StatusMessageDiffCallback INSTANCE = new StatusMessageDiffCallback();

    private StatusMessageDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        // Text and other fields are not compared, so an edited text with unchanged flags is not
        // rebound.
        return oldItem.getIsFavorite() == newItem.getIsFavorite()
                && oldItem.getIsBookmarked() == newItem.getIsBookmarked();
    }

    @Nullable
    @Override
    public Object getChangePayload(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        // DiffUtil asks for a payload only after areContentsTheSame returned false, so here one
        // flag differs and newItem is returned. The oldItem branch mirrors the content check.
        if ((oldItem.getIsFavorite() == newItem.getIsFavorite())
                && (oldItem.getIsBookmarked() == newItem.getIsBookmarked())) {
            return oldItem;
        } else {
            return newItem;
        }
    }
}
