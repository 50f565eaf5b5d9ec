/*
 * Builds a small Room database in the test's application context and fills it with three
 * categories, one sub-category for each, six messages and three search trends. It then copies the
 * closed database file over the app's asset. It runs under Robolectric so that Room and SQLite
 * work on the JVM.
 */
package com.dorbelio.msgar

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.data.StatusMessage
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.data.StatusMessageSubCategory
import com.dorbelio.msgar.db.StatusAppDatabase
import java.io.File
import java.util.concurrent.Executors
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Not a test: writes the shipped status database (src/main/assets/databases/status-db) with Room's own schema.
 * Rerun: mvn -B test -Dtest=SeedDatabase
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeedDatabase {
    /**
     * Every seeded message gets the same defaults: the three flags false and the last two fields
     * null.
     */
    private fun msg(id: Int, text: String, cat: String, sub: String?) = StatusMessage(id, text, cat, sub, false, false, false, null, null)

    /**
     * The work runs on a single-thread executor and get() waits for it. This keeps Room's queries
     * off the thread the test runs on, which Room rejects, and any failure surfaces through get().
     * The trailing let makes write return Unit.
     */
    @Test
    fun write() = Executors.newSingleThreadExecutor().submit {
        val app = RuntimeEnvironment.getApplication()
        // TRUNCATE journal mode keeps all data in the single database file rather than a
        // write-ahead log beside it, so copying that one file carries everything.
        val db = Room.databaseBuilder(app, StatusAppDatabase::class.java, "seed-db")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        val dao = db.statusDao()
        dao.insertCategories(listOf(StatusMessageCategory("MORNING", "صباح الخير", 1),
            StatusMessageCategory("FRIENDS", "الأصدقاء", 2), StatusMessageCategory("JUMAA", "جمعة مباركة", 3)))
        dao.insertSubCategories(listOf(StatusMessageSubCategory(1, "MORNING", "MORNING_SHORT", "قصيرة", 1),
            StatusMessageSubCategory(2, "FRIENDS", "FRIENDS_SHORT", "قصيرة", 1),
            StatusMessageSubCategory(3, "JUMAA", "JUMAA_SHORT", "قصيرة", 1)))
        dao.insertMessages(listOf(msg(129995, "صباح مشرق بالأمل والتفاؤل", "MORNING", "MORNING_SHORT"),
            msg(129996, "ابدأ يومك بابتسامة", "MORNING", null),
            msg(129997, "الصديق وقت الضيق", "FRIENDS", "FRIENDS_SHORT"),
            msg(129998, "صحبتكم نعمة أحمد الله عليها", "FRIENDS", null),
            msg(129999, "جمعة طيبة لكم جميعا", "JUMAA", "JUMAA_SHORT"),
            msg(130000, "اللهم اجعلها جمعة رحمة ومغفرة", "JUMAA", null)))
        dao.saveTrends(listOf(SearchTrendModel("صباح"), SearchTrendModel("صديق"), SearchTrendModel("جمعة")))
        // Counts and the full-text index are derived from the inserted rows, so they are rebuilt
        // only after all inserts.
        dao.refreshCounts(); dao.refreshNewCounts(); dao.refreshSubCategoryCounts(); dao.rebuildFts()
        // Closing before the copy lets Room finish writing the file and release it.
        db.close()
        // Overwrite is true, so any earlier asset file is replaced.
        app.getDatabasePath("seed-db").copyTo(File("src/main/assets/databases/status-db"), true)
    }.get().let { }
}
