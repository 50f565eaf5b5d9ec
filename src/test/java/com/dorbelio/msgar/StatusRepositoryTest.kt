package com.dorbelio.msgar

import com.dorbelio.msgar.data.StatusMessage
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.db.StatusAppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusRepositoryTest {
    private fun msg(id: Int, text: String, cat: String) = StatusMessage(id, text, cat, null, false, false, true, null, null)

    @Test
    fun syncFavouriteBookmarkNewCountAndSearch() = runBlocking(Dispatchers.IO) {
        StatusAppDatabase.INSTANCE = null
        val app = RuntimeEnvironment.getApplication() as StatusApplication
        val repo = app.repository
        val dao = repo.database
        // A fresh install opens the shipped database: its trends and messages, then the test's own categories alone.
        assertEquals(listOf("صباح", "صديق", "جمعة"), dao.getSearchTrends().map { it.title })
        assertEquals(6, dao.getMessageCount())
        dao.deleteAllCategories()
        // A sync: categories upserted twice (the second renames), messages inserted, counts recomputed.
        dao.insertCategories(listOf(StatusMessageCategory("a", "old", 1), StatusMessageCategory("b", "B", 2)))
        dao.insertCategories(listOf(StatusMessageCategory("a", "صباح", 1)))
        dao.insertMessages(listOf(msg(1, "صباح الخير", "a"), msg(2, "مساء النور", "a"), msg(3, "كلام", "b")))
        dao.insertMessages(listOf(msg(1, "ignored", "a")))
        dao.refreshCounts(); dao.refreshNewCounts(); dao.rebuildFts()
        val cats = repo.categories.first()
        assertEquals(listOf("صباح" to 2, "B" to 1), cats.map { it.name to it.count })
        assertEquals(2, cats[0].newCount)
        assertEquals("صباح الخير", dao.observeMessagesByCategory("a").first()[0].text)

        // Favourite toggle: the stored value is the inverse of the one passed.
        repo.updateFavorite(false, 2)
        assertEquals(1, repo.favoriteCount.first())
        assertEquals(listOf(2), dao.observeFavoriteMessagesInCategory("a").first().map { it.id })
        assertEquals(1, repo.favoriteCategoryCounts.first().single().Total)
        repo.updateFavorite(true, 2)
        assertEquals(0, repo.favoriteCount.first())

        // The bookmark moves within a category; each category keeps its own.
        repo.moveBookmark(1, "a")
        repo.moveBookmark(2, "a")
        repo.moveBookmark(3, "b")
        assertEquals(2, dao.getBookmarksByCategory("a")!!.messageId)
        assertEquals(3, dao.getBookmarksByCategory("b")!!.messageId)
        assertEquals(listOf(false, true), dao.observeMessagesByCategory("a").first().map { it.isBookmarked })

        // The new count of one category is reset, the other's stays.
        dao.resetNewCount("a")
        assertEquals(listOf(0, 1), listOf(dao.getCategory("a")!!.newCount, dao.getCategory("b")!!.newCount))

        // Full-text search finds by word and tags each result with the query.
        val found = repo.searchMessages("الخير")
        assertEquals(listOf(1 to "الخير"), found.map { it.id to it.tag })
        assertEquals(0, repo.searchMessages("غير").size)
    }
}
