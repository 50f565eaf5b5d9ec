/*
 * Gives screens one access point to stored messages, categories, favourites, bookmarks and user
 * posts, all read or written through the injected DAO. Most reads are properties created once at
 * construction, several scoped to the categoryId fixed for the instance's lifetime. Suspend
 * functions handle writes, searches and paging. Paging starts either at a caller's pivot message
 * or at the category's saved bookmark, and moveBookmark keeps one flagged message per category by
 * clearing the old flag before setting the new.
 */
package app.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.PostDao
import com.dorbelio.msgar.data.BookmarkModel
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.data.UserPostModel
import kotlinx.coroutines.flow.Flow

class StatusMessageRepository(
    val database: PostDao,
    val categoryId: String
) {
    /**
     * These category-scoped properties are evaluated once when the repository is built, so a
     * different category needs a new instance.
     */
    val categoryRandomMessages = database.observeRandomMessages(categoryId)

    val category = database.observeCategory(categoryId)

    val bookmarks = database.getBookmarks(categoryId)

    init {
        // The result of this second request is not kept.
        database.observeCategory(categoryId)
    }

    val allMessages = database.getAll()
    val categories = database.observeCategories()
    val favoriteCategoryCounts = database.observeFavoriteCategoryCounts()
    val randomMessages = database.observeAllRandom()
    val newMessages = database.observeNewMessages()

    val favoriteMessagesInCategory = database.observeFavoriteMessagesInCategory(categoryId)

    val userPosts = database.getAllUserPostModels()

    suspend fun savePost(post: UserPostModel) = database.saveSuspend(post)

    suspend fun deletePost(post: UserPostModel) = database.deleteSuspend(post)

    suspend fun updateFavorite(isFavorite: Boolean, messageId: Int) {
        // The stored value is the negation of the argument: callers pass the current state, so
        // true is saved as false and false as true.
        database.updateFavoriteStatus(!isFavorite, messageId)
    }

    val favoriteCount = database.observeFavoriteCount()

    val userPostCount = database.observeUserPostCount()

    suspend fun getLikedPosts(): List<UserPostModel> {
        val posts = database.getLikedPosts()
        // onEach changes the returned objects in place and returns the same list, marking every
        // result as liked.
        return posts.onEach { post ->
            post.isLiked = true
        }
    }

    suspend fun observePagedMessages(
        pivotId: Int,
        subCategory: String
    ): Flow<PagingData<StatusMessageDetail>> {
        // A positive pivotId wins; otherwise the saved bookmark decides, and a pivotId of 0 with
        // no bookmark gives the default configuration.
        return when {
            pivotId > 0 -> {
                // The count for the pivot becomes the first load's size instead of Paging's
                // default of three pages (150 items here).
                val startPosition = database.countMessagesFrom(pivotId, categoryId)
                Pager(
                    config = PagingConfig(
                        pageSize = 50,
                        prefetchDistance = 5,
                        initialLoadSize = startPosition
                    ),
                    pagingSourceFactory = { database.loadMessagesPaged(subCategory, categoryId) }
                ).flow
            }

            else -> {
                val bookmark = database.getBookmarksByCategory(categoryId)

                if (bookmark == null) {
                    Pager(
                        config = PagingConfig(
                            pageSize = 50,
                            prefetchDistance = 5
                        ),
                        pagingSourceFactory = { database.loadMessagesPaged(subCategory, categoryId) }
                    ).flow
                } else {
                    val initialLoadSize = database.countMessagesFrom(bookmark.messageId, categoryId)

                    Pager(
                        config = PagingConfig(
                            pageSize = 50,
                            prefetchDistance = 5,
                            initialLoadSize = initialLoadSize
                        ),
                        pagingSourceFactory = { database.loadMessagesPaged(subCategory, categoryId) }
                    ).flow
                }
            }
        }
    }

    suspend fun getAllUserPosts(): List<UserPostModel> {
        return database.getAllUserPosts()
    }

    suspend fun searchMessages(query: String): List<StatusMessageDetail> {
        // Double quotes are stripped only for the search, while each result's tag keeps the raw
        // query, so "hi" with quotes searches hi but tags the quoted form.
        val cleanQuery = query.replace("\"", "")

        return database.searchByText(cleanQuery).onEach {
            it.apply { tag = query }
        }
    }

    // Moves the category's bookmark from its previous message to the given one.
    suspend fun moveBookmark(messageId: Int, category: String) {
        // Read the old bookmark before inserting, because after the insert this lookup would
        // return the new one. If messageId already holds the bookmark, its flag is cleared and then
        // set back to true.
        val previousBookmark = database.getBookmarksByCategory(category)
        // A null lookup means the category has no bookmark yet, so there is no old flag to clear.
        if (previousBookmark != null) {
            database.updateBookmarkFlag(false, previousBookmark.messageId)
        }

        database.insertBookmark(BookmarkModel(category, messageId))
        database.updateBookmarkFlag(true, messageId)
    }
}
