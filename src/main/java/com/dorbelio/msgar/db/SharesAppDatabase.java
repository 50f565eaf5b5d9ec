package com.dorbelio.msgar.db;

import f2.d0_2;

import common.SharesDatabaseCompanion;

import app.data.CompositeHelper;

public abstract class SharesAppDatabase extends d0_2 {
    public static final SharesDatabaseCompanion MIGRATIONS = new SharesDatabaseCompanion(18, 0);
    /**
     * Volatile, so a value set by one thread is visible to other threads.
     */
    public static volatile SharesAppDatabase INSTANCE;

    public abstract CompositeHelper shareDao();

}
