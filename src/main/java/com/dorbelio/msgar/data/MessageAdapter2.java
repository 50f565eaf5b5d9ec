/*
 * Paging adapter that shows StatusMessageDetail items in cards inflated from the message_item
 * layout. Items come from PagingItemAdapter and are diffed by their text through
 * MessageTextDiffCallback. Each item is handed to a MessageViewHolder, which sets the text.
 * Creating a view first checks that every expected child view exists, then wraps the card in a
 * MessageItemBinding. If any child is missing, creation fails at once and the error names the
 * first one not found.
 */
package com.dorbelio.msgar.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.dorbelio.msgar.R;

import databinding.MessageItemBinding;
import layouts.BuilderAppender;
import paging.PagingItemAdapter;
import prefs.AppPrefs;

public final class MessageAdapter2 extends PagingItemAdapter<StatusMessageDetail, MessageViewHolder> {

    public MessageAdapter2() {
        // Items whose text is equal count as the same and unchanged, so a change to any other
        // field does not rebind the row.
        super(new MessageTextDiffCallback());
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The item can be null. That row is then skipped and keeps whatever a recycled holder last
        // showed.
        StatusMessageDetail post = (StatusMessageDetail) getItem(position);
        if (post != null) {
            holder.bind(post);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = BuilderAppender.inflate(parent,  R.layout.message_item, parent, false);
        // Every view of the item layout must be present; n tracks the one checked last
        int n = R.id.bg_button;
        // Lookups run in a fixed order, and each runs only if the one before it succeeded. For
        // example, if bg_button and bookmark_button exist but copy_button does not, n holds
        // copy_button when the nesting falls through, and the exception names it.
        ImageView bgButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.bg_button);
        if(bgButton != null) {
            n = R.id.bookmark_button;
            ImageView bookmarkButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.bookmark_button);
            if(bookmarkButton != null) {
                n = R.id.copy_button;
                ImageView copyButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.copy_button);
                if(copyButton != null) {
                    n = R.id.edit_button;
                    ImageView editButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.edit_button);
                    if(editButton != null) {
                        n = R.id.favorite_button;
                        ImageView favoriteButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.favorite_button);
                        if(favoriteButton != null) {
                            n = R.id.guideline_50;
                            Guideline guideline50 = (Guideline) AppPrefs.findChildViewById(itemView, R.id.guideline_50);
                            if(guideline50 != null) {
                                n = R.id.message_category;
                                TextView messageCategory = (TextView) AppPrefs.findChildViewById(itemView, R.id.message_category);
                                if(messageCategory != null) {
                                    n = R.id.message_item;
                                    TextView messageItem = (TextView) AppPrefs.findChildViewById(itemView, R.id.message_item);
                                    if(messageItem != null) {
                                        n = R.id.message_line;
                                        View messageLine = AppPrefs.findChildViewById(itemView, R.id.message_line);
                                        if(messageLine != null) {
                                            n = R.id.new_message_tag;
                                            TextView newMessageTag = (TextView) AppPrefs.findChildViewById(itemView, R.id.new_message_tag);
                                            if(newMessageTag != null) {
                                                n = R.id.share_button;
                                                ImageView shareButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.share_button);
                                                if(shareButton != null) {
                                                    n = R.id.share_wa_button;
                                                    ImageView shareWaButton = (ImageView) AppPrefs.findChildViewById(itemView, R.id.share_wa_button);
                                                    if(shareWaButton != null) {
                                                        // This is reached only when all twelve lookups
                                                        // succeeded. The cast assumes the layout root is a
                                                        // CardView and throws ClassCastException otherwise.
                                                        CardView root = (CardView)itemView;
                                                        // Only the root, the message_item text view and the
                                                        // message_line view go into the binding. The
                                                        // buttons, guideline, category and tag views are
                                                        // checked for presence but not kept.
                                                        MessageItemBinding bg = new MessageItemBinding(root, messageItem, messageLine);
                                                        // The holder keeps a reference back to this adapter.
                                                        return new MessageViewHolder(this, bg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id in n into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(n)));

    }
}
