/*
 * Shows a post card that also has more, link and WhatsApp-share controls and a like button that
 * reflects the post's liked state. The constructor attaches PostLinkClickListener codes 0 to 7
 * once, and these resolve the position when clicked. bind sets the trimmed text and author,
 * attaches a like handler carrying the current model, formats the date, picks the heart icon, and
 * then loads or clears the image with ImageRequestListener mode 1. updateLikeIcon repeats only the
 * icon choice.
 */
package app.decor;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import listener.OnItemClickListener;

public final class PostWithLinkViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageView;
    public final TextView authorView;
    public final TextView dateView;
    public final ImageView likeButton;
    public final OnItemClickListener itemClickListener;
    public final ImageView postImageView;

    public PostWithLinkViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.messageView = view.findViewById(R.id.post_message_item);
        this.authorView = view.findViewById(R.id.author_name);
        this.dateView = view.findViewById(R.id.post_date);

        ImageView copyButton = view.findViewById(R.id.copy_button);

        this.likeButton = view.findViewById(R.id.like_button);

        ImageView shareButton = view.findViewById(R.id.share_button);

        ImageView shareWaButton = view.findViewById(R.id.share_wa_button);

        ImageView editButton = view.findViewById(R.id.edit_button);

        ImageView bgButton = view.findViewById(R.id.bg_button);

        this.postImageView = view.findViewById(R.id.postImage);

        ImageView moreButton = view.findViewById(R.id.more_button);

        ImageView linkButton = view.findViewById(R.id.link_button);

        this.itemClickListener = onItemClickListener;
        // Each control gets its own code: 0 row, 1 copy, 2 more, 3 link, 4 share, 5 share_wa, 6
        // edit, 7 bg.
        view.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 0));
        copyButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 1));
        moreButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 2));
        linkButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 3));
        shareButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 4));
        shareWaButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 5));
        editButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 6));
        bgButton.setOnClickListener(new PostLinkClickListener(onItemClickListener, this, 7));
    }

    public final void bind(UserPostModel userPostModel) {
        String img;
        try {
            // The message is trimmed of surrounding whitespace. Any exception here is swallowed,
            // and the view then keeps the text from its previous bind.
            this.messageView.setText(kotlin.text.StringsKt.trim((CharSequence) userPostModel.getMsg()).toString());
        } catch (Exception e) {
        }
        // Unlike the constructor's listeners, the like handler is rebuilt on each bind because it
        // carries this post's model along with code 4.
        handler.RowClickHandler likeClickHandler = new handler.RowClickHandler(4, userPostModel, this);
        likeButton.setOnClickListener(likeClickHandler);
        try {
            // The author name is trimmed the same way, and a failure is swallowed in the same way.
            this.authorView.setText(kotlin.text.StringsKt.trim((CharSequence) userPostModel.getDisplay_name()).toString());
        } catch (Exception e) {
        }
        try {
            this.dateView.setText(new SimpleDateFormat(this.itemView.getContext().getString(R.string.date_value), Locale.getDefault()).format(new Date(userPostModel.getCreate_date())));
            // The liked flag selects the filled heart. Otherwise the outline icon is set, so a
            // recycled card never keeps the previous post's state.
            if (userPostModel.getIsLiked()) {
                likeButton.setImageResource(R.drawable.heart);
            } else {
                likeButton.setImageResource(R.drawable.twotone_favorite_24);
            }
            img = userPostModel.getImg();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in the date or like step returns before the image block, leaving the image
            // panel as it was.
            return;
        }
        ImageView postImage = this.postImageView;
        try {
            // A null image and the string "0" both lead to the clear-and-hide branch.
            if (img != null && !Objects.equals(userPostModel.getImg(), "0")) {
                // A missing size becomes Integer.MIN_VALUE, Glide's original size
                int width = userPostModel.getImgW() == 0 ? Integer.MIN_VALUE : userPostModel.getImgW();
                int height = userPostModel.getImgH() == 0 ? Integer.MIN_VALUE : userPostModel.getImgH();
                FrameLayout imagePanel = (FrameLayout) this.itemView.findViewById(R.id.img_panel);
                imagePanel.setVisibility(View.VISIBLE);
                String imageUrl = userPostModel.getImg();
                // Mode 1 makes ImageRequestListener cast this holder as a PostWithLinkViewHolder
                // when the load fails. A size of 0 is passed on as Integer.MIN_VALUE.
                Glide.with(this.itemView).load(imageUrl).listener(new ImageRequestListener(this, 1)).placeholder(new ColorDrawable(ContextCompat.getColor(this.itemView.getContext(), R.color.place_holder))).override(width, height).into(postImage);
                return;
            } else {
                // Clearing cancels any pending Glide load for this recycled ImageView before the
                // panel is hidden.
                Glide.with(this.itemView).clear(postImage);
                FrameLayout imagePanel = (FrameLayout) this.itemView.findViewById(R.id.img_panel);
                imagePanel.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a caller refresh just the like icon after the model's liked flag changes, without
     * rebinding the text, date or image. It uses the same icon choice as bind.
     */
    public final void updateLikeIcon(UserPostModel userPostModel) {
        if (userPostModel.getIsLiked()) {
            likeButton.setImageResource(R.drawable.heart);
        } else {
            likeButton.setImageResource(R.drawable.twotone_favorite_24);
        }
    }
}
