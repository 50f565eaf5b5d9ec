/*
 * Declares a version-1 Room database over the single MsgUseModel entity. It exposes shareDao, a
 * static SharesDatabaseCompanion and an INSTANCE slot, and declares no factory method here.
 */
package com.dorbelio.msgar.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import com.dorbelio.msgar.data.MsgUseModel;

import common.SharesDatabaseCompanion;

import app.data.ShareDao;

@Database(version = 1, exportSchema = false, entities = {MsgUseModel.class})
public abstract class SharesAppDatabase extends RoomDatabase {
    public static final SharesDatabaseCompanion MIGRATIONS = new SharesDatabaseCompanion(18, 0);
    public static volatile SharesAppDatabase INSTANCE;

    public abstract ShareDao shareDao();

}
