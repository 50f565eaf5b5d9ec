package com.dorbelio.msgar.db;

import f2.d0_2;

import core.StatusDatabaseCompanion;

import app.data.PostDao;

public abstract class StatusAppDatabase extends d0_2 {

    public static final StatusDatabaseCompanion MIGRATIONS = new StatusDatabaseCompanion(18, 0);
    /**
     * Volatile, so a value set by one thread is visible to other threads.
     */
    public static volatile StatusAppDatabase INSTANCE;

    public abstract PostDao statusDao();

}
