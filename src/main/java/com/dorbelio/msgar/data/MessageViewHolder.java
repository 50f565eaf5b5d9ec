/*
 * Row holder for MessageAdapter2 that wraps a MessageItemBinding, uses its root as the item view,
 * and on each bind copies the item's text into the message TextView.
 */
package com.dorbelio.msgar.data;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.MessageItemBinding;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter2 adapter;
    private final MessageItemBinding binding;

    public MessageViewHolder(MessageAdapter2 adapter, MessageItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Only the text is set. Every other view in the row keeps whatever it showed before, which on
     * a recycled holder is the previous item's state.
     */
    public final void bind(StatusMessageDetail userPostEntity) {
        TextView textView = this.binding.messageItem;
        String text = userPostEntity.getText();

        textView.setText(text);

    }
}
