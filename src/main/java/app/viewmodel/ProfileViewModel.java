package app.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import types.ListType;

import com.dorbelio.msgar.data.StatusMessageCategory;

import java.util.List;

import app.repo.StatusMessageRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * The field names do not match their sources. For example, nameLive comes from categories and
 * avatarLive from favoriteMessagesInCategory.
 */
public final class ProfileViewModel extends ViewModel {
    public final LiveData<List<StatusMessageCategory>> nameLive;
    public final LiveData bioLive;
    public final LiveData followersLive;
    public final LiveData postsLive;
    public final LiveData likesLive;
    public final LiveData statusLive;
    public final LiveData avatarLive;

    public ProfileViewModel(StatusMessageRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");

        FlowLiveDataConversions.asLiveData(repository.getAllMessages());
        this.nameLive = FlowLiveDataConversions.asLiveData(repository.getCategories());
        this.bioLive = FlowLiveDataConversions.asLiveData(repository.getFavoriteCategoryCounts());
        FlowLiveDataConversions.asLiveData(repository.getUserPosts());
        FlowLiveDataConversions.asLiveData(repository.getFavoriteCount());
        FlowLiveDataConversions.asLiveData(repository.getUserPostCount());
        this.followersLive = FlowLiveDataConversions.asLiveData(repository.getDatabase().observeMessagesByCategory(repository.getCategoryId()));
        this.postsLive = FlowLiveDataConversions.asLiveData(repository.getNewMessages());
        this.likesLive = FlowLiveDataConversions.asLiveData(repository.getRandomMessages());
        // categoryId is read once here, so later changes to it do not re-run this query.
        this.statusLive = FlowLiveDataConversions.asLiveData(repository.getDatabase().selectByCategory(repository.getCategoryId()));
        this.avatarLive = FlowLiveDataConversions.asLiveData(repository.getFavoriteMessagesInCategory());
    }

    /**
     * Selection is by enum ordinal, so reordering ListType changes the result. 0 gives status, 2
     * avatar, 5 likes, and 1 or any other ordinal gives posts. A null type throws.
     */
    public final LiveData liveDataFor(ListType type) {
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
