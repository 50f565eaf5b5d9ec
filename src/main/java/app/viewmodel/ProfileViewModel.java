package app.viewmodel;

import androidx.lifecycle.x1_2;

import app.data.StatusMessageDao;

import types.ListType;

import app.repo.StatusMessageRepository;

import z8.k_2;

/**
 * The field names do not match their sources. For example, nameLive comes from categories and
 * avatarLive from favoriteMessagesInCategory.
 */
public final class ProfileViewModel extends x1_2 {
    public final androidx.lifecycle.l_2 nameLive;
    public final androidx.lifecycle.l_2 bioLive;
    public final androidx.lifecycle.l_2 followersLive;
    public final androidx.lifecycle.l_2 postsLive;
    public final androidx.lifecycle.l_2 likesLive;
    public final androidx.lifecycle.l_2 statusLive;
    public final androidx.lifecycle.l_2 avatarLive;

    public ProfileViewModel(StatusMessageRepository repository) {
        k_2.l(repository, "repository");

        com.bumptech.glide.d_2.b(repository.allMessages);
        this.nameLive = com.bumptech.glide.d_2.b(repository.categories);
        this.bioLive = com.bumptech.glide.d_2.b(repository.favoriteCategoryCounts);
        com.bumptech.glide.d_2.b(repository.userPosts);
        com.bumptech.glide.d_2.b(repository.favoriteCount);
        com.bumptech.glide.d_2.b(repository.userPostCount);
        this.followersLive = com.bumptech.glide.d_2.b(repository.messagesByCategory);
        this.postsLive = com.bumptech.glide.d_2.b(repository.newMessages);
        this.likesLive = com.bumptech.glide.d_2.b(repository.randomMessages);
        // categoryId is read once here, so later changes to it do not re-run this query.
        this.statusLive = com.bumptech.glide.d_2.b(((StatusMessageDao) repository.database).selectByCategory(repository.categoryId));
        this.avatarLive = com.bumptech.glide.d_2.b(repository.favoriteMessagesInCategory);
    }

    /**
     * Selection is by enum ordinal, so reordering ListType changes the result. 0 gives status, 2
     * avatar, 5 likes, and 1 or any other ordinal gives posts. A null type throws.
     */
    public final androidx.lifecycle.l_2 liveDataFor(ListType type) {
        switch (type.ordinal()) {
            case 0:
                return 
        this.statusLive;
            case 1:
                return 
        this.postsLive;
            case 2:
                return 
        this.avatarLive;
            case 5:
                return 
        this.likesLive;
            default:
                return 
        this.postsLive;
        }

    }
}
