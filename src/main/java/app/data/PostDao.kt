/*
 * Declares the Room queries over the status database. Flow queries feed the screens and emit again
 * whenever a table they read changes. Suspend queries serve one-off reads and flag updates from
 * coroutines. The plain methods block, so they must run off the main thread; they cover the bulk
 * writes, the count recomputes and the FTS rebuild. The paged list is built by
 * CategoryPagingSource over loadPage, not generated by Room.
 */
package app.data

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.dorbelio.msgar.data.BookmarkModel
import com.dorbelio.msgar.data.FavMessageCategory
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.data.StatusMessage
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.data.StatusMessageSubCategory
import com.dorbelio.msgar.data.UserPostModel
import kotlinx.coroutines.flow.Flow

/** The status database's DAO; Room generates its implementation. */
@Dao
interface PostDao {
    /**
     * Emits every message, highest rowid first, and emits again on each change to StatusMessage.
     */
    @Query("SELECT rowid,* FROM StatusMessage order by rowid desc")
    fun getAll(): Flow<List<StatusMessage>>

    @Query("SELECT  * FROM StatusMessageDetail WHERE isNew=1 order by Id desc")
    fun observeNewMessages(): Flow<List<StatusMessageDetail>>

    /**
     * Random() is evaluated on each emission, so any change to the underlying table reshuffles the
     * list. At most 200 rows are returned.
     */
    @Query("SELECT  * FROM StatusMessageDetail   order by Random() limit 200 ")
    fun observeAllRandom(): Flow<List<StatusMessageDetail>>

    @Query("SELECT  * FROM StatusMessageDetail WHERE IsFavorite=1 and CategoryCode= :category order by Id desc")
    fun observeFavoriteMessagesInCategory(category: String): Flow<List<StatusMessageDetail>>

    /**
     * Order is an SQL keyword, so it is double-quoted. Categories with Order 0 or below, or with
     * no messages, are left out.
     */
    @Query("SELECT * FROM StatusMessageCategory  where \"Order\">0 and Count>0 order by \"Order\"")
    fun observeCategories(): Flow<List<StatusMessageCategory>>

    /**
     * Returns null when no category has that id.
     */
    @Query("SELECT * FROM StatusMessageCategory where id= :id")
    suspend fun getCategory(id: String): StatusMessageCategory?

    @Query("SELECT * FROM StatusMessageCategory where id= :id")
    fun observeCategory(id: String): Flow<StatusMessageCategory?>

    @Query("SELECT * FROM StatusMessageCategory where id= :id")
    fun queryCategoryBookmarks(id: String): Flow<StatusMessageCategory?>

    /**
     * Leaves out sub-categories with Orders 0 or below. Unlike observeSubCategories, it keeps
     * empty ones (ItemsCount 0).
     */
    @Query("SELECT * FROM StatusMessageSubCategory where CategoryCode= :category and Orders > 0 order by id")
    suspend fun getSubCategories(category: String): List<StatusMessageSubCategory>

    @Query("SELECT * FROM StatusMessageSubCategory where CategoryCode= :category and Orders > 0 and ItemsCount>0 order by id")
    fun observeSubCategories(category: String): Flow<List<StatusMessageSubCategory>>

    @Query("SELECT * FROM BookmarkModel where Cat= :category")
    fun getBookmarks(category: String): Flow<List<BookmarkModel>>

    /**
     * Room returns the first matching row when several share the category, and null when there is
     * none.
     */
    @Query("select * from  BookmarkModel  where Cat=:category ")
    suspend fun getBookmarksByCategory(category: String): BookmarkModel?

    @Query("select count(Id) from StatusMessageDetail where id>=:id and CategoryCode = :category")
    suspend fun countMessagesFrom(id: Int, category: String): Int

    /**
     * Oldest first, by ascending Id. ActionRepository uses it for any kind other than 2 or 3.
     */
    @Query("SELECT * FROM StatusMessageDetail WHERE CategoryCode = :category order by Id")
    fun observeMessagesByCategory(category: String): Flow<List<StatusMessageDetail>>

    @Query("SELECT * FROM StatusMessageDetail WHERE CategoryCode = :category order by Id desc")
    fun observeMessagesByCategoryDesc(category: String): Flow<List<StatusMessageDetail>>

    /**
     * Reshuffled on every emission, so a change anywhere in the table reorders the list.
     */
    @Query("SELECT * FROM StatusMessageDetail WHERE CategoryCode = :category order by Random()")
    fun observeRandomMessages(category: String): Flow<List<StatusMessageDetail>>

    /**
     * A subCategory of '0' turns off the sub-category filter. With limit 20 and offset 40, it
     * returns the 41st to 60th newest rows.
     */
    @Query("SELECT * FROM StatusMessageDetail WHERE CategoryCode = :category and (:subCategory = '0' or SubCategoryCode = :subCategory) order by Id desc limit :limit offset :offset")
    suspend fun loadPage(category: String, subCategory: String, limit: Int, offset: Int): List<StatusMessageDetail>

    /** The paged list of a category, or of one of its sub-categories (subCategory, "0" for all). */
    fun loadMessagesPaged(subCategory: String, category: String): PagingSource<Int, StatusMessageDetail> =
        CategoryPagingSource(this, category, subCategory)

    /**
     * The inner join drops categories that have no favourites. The constant 0 fills the Order
     * column of FavMessageCategory.
     */
    @Query(" SELECT StatusMessageCategory.ID as ID, StatusMessageCategory.NAME as NAME, COUNT(StatusMessage.ID) as Total, 0 as 'Order' FROM  StatusMessageCategory INNER JOIN StatusMessage ON StatusMessageCategory.ID = StatusMessage.CategoryCode where (StatusMessage.IsFavorite = 1) GROUP BY StatusMessageCategory.NAME, StatusMessageCategory.ID ORDER BY StatusMessageCategory.ID")
    fun observeFavoriteCategoryCounts(): Flow<List<FavMessageCategory>>

    /**
     * Emits the favourite total again whenever StatusMessage changes.
     */
    @Query("SELECT count(id) FROM StatusMessage where isFavorite=1")
    fun observeFavoriteCount(): Flow<Int>

    @Query("SELECT  * FROM UserPostModel")
    fun getAllUserPostModels(): Flow<List<UserPostModel>>

    @Query("SELECT count( id) FROM UserPostModel")
    fun observeUserPostCount(): Flow<Int>

    @Query("SELECT  * FROM UserPostModel")
    suspend fun getLikedPosts(): List<UserPostModel>

    @Query("SELECT  * FROM UserPostModel")
    suspend fun getAllUserPosts(): List<UserPostModel>

    /**
     * REPLACE: a post whose primary key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSuspend(vararg posts: UserPostModel)

    /**
     * Deletes by primary key; posts that are not stored are ignored.
     */
    @Delete
    suspend fun deleteSuspend(vararg posts: UserPostModel)

    /**
     * Room stores the Boolean as 1 or 0.
     */
    @Query("update StatusMessage set IsFavorite= :isFavorite where id=:id ")
    suspend fun updateFavoriteStatus(isFavorite: Boolean, id: Int)

    @Query("update StatusMessage set IsFavorite= :isFavorite where id=:id ")
    suspend fun updateIsFavoriteFlag(isFavorite: Boolean, id: Int)

    @Query("update StatusMessage set IsBookmarked= :isBookmarked where id=:id ")
    suspend fun updateBookmarkFlag(isBookmarked: Boolean, id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: BookmarkModel)

    /**
     * Removes every bookmark row of the category, not just one.
     */
    @Query("delete  from  BookmarkModel  where Cat=:category ")
    suspend fun deleteBookmark(category: String)

    @Query("update StatusMessageCategory set BookmarkedId= :bookmarkedId where id=:id ")
    suspend fun updateBookmarkedId(bookmarkedId: Int, id: String)

    /**
     * Zeroes the category's new-message badge until refreshNewCounts recomputes it.
     */
    @Query("update StatusMessageCategory set NewCount= 0 where id=:id ")
    suspend fun resetNewCount(id: String)

    /** Full-text search: the messages whose text matches the FTS4 query. */
    @Query("SELECT * FROM StatusMessageDetail WHERE Id IN (SELECT rowid FROM StatusMessageFts WHERE StatusMessageFts MATCH :query) order by Id desc")
    suspend fun searchByText(query: String): List<StatusMessageDetail>

    /**
     * Exact text match; a result above 0 means that text is already stored.
     */
    @Query("select count(Id) from StatusMessage where Text = :text")
    suspend fun countStatusMessagesByText(text: String): Int

    @Query("SELECT * FROM SearchTrendModel")
    suspend fun getSearchTrends(): List<SearchTrendModel>

    @Query("SELECT * FROM SearchTrendModel")
    suspend fun getTrendList(): List<SearchTrendModel>

    /**
     * Blocking, so it is called off the main thread. REPLACE overwrites a trend that has the same
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTrends(trends: List<SearchTrendModel>)

    @Query("DELETE FROM SearchTrendModel")
    fun deleteTrends()

    @Query("SELECT  MAX(ID) FROM StatusMessage")
    fun getMaxId(): Int

    @Query("SELECT  MAX(ID) FROM StatusMessage")
    fun getLatestId(): Int

    @Query("select count(Id) from StatusMessage")
    fun getMessageCount(): Int

    /**
     * IGNORE skips messages whose key already exists, leaving those rows unchanged; updateMessages
     * changes existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMessages(messages: List<StatusMessage>)

    /**
     * Matches rows by primary key; messages not in the table change nothing.
     */
    @Update
    fun updateMessages(messages: List<StatusMessage>)

    /**
     * Upsert inserts new categories and updates existing ones in place, without the
     * delete-and-insert that REPLACE does.
     */
    @Upsert
    fun insertCategories(categories: List<StatusMessageCategory>)

    @Upsert
    fun insertSubCategories(subCategories: List<StatusMessageSubCategory>)

    /**
     * Room expands the list into one placeholder per id; an empty list deletes nothing.
     */
    @Query("delete from StatusMessage where id in (:ids)")
    fun deleteMessages(ids: List<Int>)

    @Query("DELETE FROM StatusMessage")
    fun deleteAll()

    @Query("SELECT * FROM StatusMessageCategory  order by  'Order'")
    fun getAllCategories(): List<StatusMessageCategory>

    @Query("DELETE FROM StatusMessageCategory")
    fun deleteAllCategories()

    /** Clears the new flag of every message with an id above 0. */
    @Query("update StatusMessage set IsNew= 0 where IsNew=1 and ID>0")
    fun resetAllNewItems()

    /**
     * Clears every new flag, whereas resetAllNewItems touches only ids above 0.
     */
    @Query("update StatusMessage set IsNew= 0 where IsNew=1")
    fun resetMessages()

    /**
     * Sets IsNew to 0 on all rows, whether they were new or not.
     */
    @Query("update StatusMessage set IsNew= 0")
    fun prepareStatuses()

    /**
     * Marks every message with an Id at or above id as new: 500 flags 500, 501 and up. The badge
     * counts change only after refreshNewCounts.
     */
    @Query("update StatusMessage set IsNew= 1 where Id>=:id")
    fun selectStatus(id: Int)

    /**
     * Blocking one-shot version of observeNewMessages.
     */
    @Query("SELECT  * FROM StatusMessageDetail WHERE isNew=1 order by Id desc")
    fun getAllStatuses(): List<StatusMessageDetail>

    /**
     * A correlated subquery recounts each category. A category with no messages gets 0, which
     * hides it from observeCategories.
     */
    @Query("UPDATE STATUSMESSAGECATEGORY SET Count = (SELECT COUNT(STATUSMESSAGE.ID) FROM STATUSMESSAGE WHERE STATUSMESSAGE.CategoryCode = STATUSMESSAGECATEGORY.Id )")
    fun refreshCounts()

    /**
     * Counts only IsNew=1 rows per category; this is the NewCount the category badge shows.
     */
    @Query("UPDATE STATUSMESSAGECATEGORY SET NewCount = (SELECT COUNT(STATUSMESSAGE.ID) FROM STATUSMESSAGE WHERE STATUSMESSAGE.CategoryCode = STATUSMESSAGECATEGORY.Id and STATUSMESSAGE.IsNew=1 )")
    fun refreshNewCounts()

    /**
     * Sub-category totals skip ids of 0 or below. A total of 0 hides the sub-category from
     * observeSubCategories.
     */
    @Query("UPDATE StatusMessageSubCategory SET ItemsCount = (SELECT COUNT(StatusMessage.ID) FROM StatusMessage WHERE StatusMessage.SubCategoryCode = StatusMessageSubCategory.SubCategoryCode and StatusMessage.ID>0)")
    fun refreshSubCategoryCounts()

    /**
     * The FTS4 'rebuild' command refills StatusMessageFts from its content table, so searchByText
     * sees rows that bulk writes added or removed.
     */
    @Query("INSERT INTO StatusMessageFts(StatusMessageFts) VALUES('rebuild')")
    fun rebuildFts()
}
