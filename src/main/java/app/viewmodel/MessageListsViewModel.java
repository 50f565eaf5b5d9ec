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
 * The message lists as live data, each field named after the repository list it comes from; the
 * category lists are of the repository's category.
 */
public final class MessageListsViewModel extends ViewModel {
    public final LiveData<List<StatusMessageCategory>> categoriesLive;
    public final LiveData favoriteCategoriesLive;
    public final LiveData categoryMessagesLive;
    public final LiveData newMessagesLive;
    public final LiveData randomMessagesLive;
    public final LiveData randomCategoryMessagesLive;
    public final LiveData favoriteMessagesLive;

    public MessageListsViewModel(StatusMessageRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");

        FlowLiveDataConversions.asLiveData(repository.getAllMessages());
        this.categoriesLive = FlowLiveDataConversions.asLiveData(repository.getCategories());
        this.favoriteCategoriesLive = FlowLiveDataConversions.asLiveData(repository.getFavoriteCategoryCounts());
        FlowLiveDataConversions.asLiveData(repository.getUserPosts());
        FlowLiveDataConversions.asLiveData(repository.getFavoriteCount());
        FlowLiveDataConversions.asLiveData(repository.getUserPostCount());
        this.categoryMessagesLive = FlowLiveDataConversions.asLiveData(repository.getDatabase().observeMessagesByCategory(repository.getCategoryId()));
        this.newMessagesLive = FlowLiveDataConversions.asLiveData(repository.getNewMessages());
        this.randomMessagesLive = FlowLiveDataConversions.asLiveData(repository.getRandomMessages());
        // categoryId is read once here, so later changes to it do not re-run this query.
        this.randomCategoryMessagesLive = FlowLiveDataConversions.asLiveData(repository.getDatabase().observeRandomMessages(repository.getCategoryId()));
        this.favoriteMessagesLive = FlowLiveDataConversions.asLiveData(repository.getFavoriteMessagesInCategory());
    }

    /**
     * Selection is by enum ordinal, so reordering ListType changes the result. 0 gives the category's
     * random messages, 2 the favourites, 5 the random messages, and 1 or any other ordinal the new
     * messages. A null type throws.
     */
    public final LiveData liveDataFor(ListType type) {
        switch (type.ordinal()) {
            case 0:
                return this.randomCategoryMessagesLive;
            case 1:
                return this.newMessagesLive;
            case 2:
                return this.favoriteMessagesLive;
            case 5:
                return this.randomMessagesLive;
            default:
                return this.newMessagesLive;
        }

    }
}
