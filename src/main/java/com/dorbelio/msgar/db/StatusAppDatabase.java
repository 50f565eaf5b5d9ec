/*
 * Declares the version-6 Room database of status messages, with seven entities, including the
 * StatusMessageFts table, and the StatusMessageDetail view, all reached through statusDao.
 * Instance lookup is delegated to a shared StatusDatabaseCompanion.
 */
package com.dorbelio.msgar.db;

import android.content.Context;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import com.dorbelio.msgar.data.*;

import core.StatusDatabaseCompanion;

import app.data.PostDao;

@Database(version = 6, exportSchema = false, entities = {StatusMessage.class, StatusMessageCategory.class, SearchTrendModel.class, StatusMessageFts.class, UserPostModel.class, StatusMessageSubCategory.class, BookmarkModel.class}, views = {StatusMessageDetail.class})
public abstract class StatusAppDatabase extends RoomDatabase {

    public static final StatusDatabaseCompanion MIGRATIONS = new StatusDatabaseCompanion(18, 0);
    // Companion and MIGRATIONS name the same object. Both getInstance and getDatabase therefore
    // end in the same MIGRATIONS.getInstance call and behave identically.
    public static final StatusDatabaseCompanion Companion = MIGRATIONS;
    public static volatile StatusAppDatabase INSTANCE;

    public abstract PostDao statusDao();

    public static StatusAppDatabase getInstance(Context context) {
        return MIGRATIONS.getInstance(context);
    }

    public static StatusAppDatabase getDatabase(Context context) {
        return MIGRATIONS.getInstance(context);
    }

}
