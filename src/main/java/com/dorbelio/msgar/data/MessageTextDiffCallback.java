/*
 * DiffUtil callback that treats two StatusMessageDetail items as the same entry, and as unchanged,
 * exactly when their text is equal, with null matching null. No other field is compared.
 */
package com.dorbelio.msgar.data;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class MessageTextDiffCallback extends DiffUtil.ItemCallback<StatusMessageDetail> {

    @Override
    public boolean areItemsTheSame(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        return Objects.equals(oldItem.getText(), newItem.getText());
    }

    @Override
    public boolean areContentsTheSame(StatusMessageDetail oldItem, StatusMessageDetail newItem) {
        return Objects.equals(oldItem.getText(), newItem.getText());
    }
}
