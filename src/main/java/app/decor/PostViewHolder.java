/*
 * Shows one user post as a card with text, author, date and an optional image. The constructor
 * looks up the views and attaches a PostClickListener to the row and four buttons once. Those
 * listeners read the position only when clicked, so they stay valid through every rebind. bind
 * fills the texts, resets the like icon, then either loads the image through Glide with an
 * ImageRequestListener in mode 0 or clears the image and hides its panel.
 */
package app.decor;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import listener.OnItemClickListener;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageView;
    public final TextView authorView;
    public final TextView dateView;
    public final ImageView postImageView;
    public final MaterialButton likeButton;

    public PostViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.messageView = view.findViewById(R.id.post_message_item);
        this.authorView = view.findViewById(R.id.author_name);
        this.dateView = view.findViewById(R.id.post_date);

        ImageView copyButton = view.findViewById(R.id.copy_button);

        this.likeButton = view.findViewById(R.id.like_button);

        ImageView shareButton = view.findViewById(R.id.share_button);

        ImageView editButton = view.findViewById(R.id.edit_button);

        ImageView bgButton = view.findViewById(R.id.bg_button);

        this.postImageView = view.findViewById(R.id.postImage);

        // Code 0 is the whole row. Codes 1 to 4 go to copy, share, edit and bg, in that order.
        view.setOnClickListener(new PostClickListener(onItemClickListener, this, 0));
        copyButton.setOnClickListener(new PostClickListener(onItemClickListener, this, 1));
        shareButton.setOnClickListener(new PostClickListener(onItemClickListener, this, 2));
        editButton.setOnClickListener(new PostClickListener(onItemClickListener, this, 3));
        bgButton.setOnClickListener(new PostClickListener(onItemClickListener, this, 4));
    }

    public final void bind(UserPostModel userPostModel) {
        String img;
        this.messageView.setText(userPostModel.getMsg());

        this.authorView.setText(userPostModel.getDisplay_name());

        userPostModel.getLikes();

        // The icon and tint are set again on every bind so that a recycled card does not keep an
        // icon state from an earlier post.
        likeButton.setIconResource(R.drawable.twotone_favorite_24);
        likeButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(this.itemView.getContext(), R.color.iconColor)));
        try {
            // The pattern comes from the date_value string resource and uses the default locale.
            // The Date constructor reads create_date as milliseconds since the epoch. If anything
            // in this block throws, bind returns before the image step, so the image panel keeps
            // its state from the previous bind.
            this.dateView.setText(new SimpleDateFormat(this.itemView.getContext().getString(R.string.date_value), Locale.getDefault()).format(new Date(userPostModel.getCreate_date())));
            userPostModel.getIsLiked();
            img = userPostModel.getImg();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ImageView postImage = this.postImageView;
        try {
            // The string "0" is handled the same as a null image, and both take the clear-and-hide
            // branch.
            if (img != null && !Objects.equals(userPostModel.getImg(), "0")) {
                // A missing size becomes Integer.MIN_VALUE, Glide's original size
                int width = userPostModel.getImgW() == 0 ? Integer.MIN_VALUE : userPostModel.getImgW();

                int height = userPostModel.getImgH() == 0 ? Integer.MIN_VALUE : userPostModel.getImgH();

                FrameLayout imagePanel = (FrameLayout) this.itemView.findViewById(R.id.img_panel);
                // The panel is made visible here because an earlier bind or a failed load on this
                // recycled card may have set it to GONE.
                imagePanel.setVisibility(View.VISIBLE);
                String imageUrl = userPostModel.getImg();
                // For example, imgW 0 and imgH 300 give override(Integer.MIN_VALUE, 300). A solid
                // place_holder color shows while the image loads. Mode 0 makes the failure path
                // cast this holder as a PostViewHolder.
                Glide.with(this.itemView).load(imageUrl).listener(new ImageRequestListener(this, 0)).placeholder(new ColorDrawable(ContextCompat.getColor(this.itemView.getContext(), R.color.place_holder))).override(width, height).into(postImage);
            } else {
                // Clearing cancels any load still pending for this ImageView, so a late result
                // cannot appear in a card that has no image.
                Glide.with(this.itemView).clear(postImage);
                FrameLayout imagePanel = (FrameLayout) this.itemView.findViewById(R.id.img_panel);
                imagePanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
