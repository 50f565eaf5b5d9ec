package com.dorbelio.msgar.db;

import f2.d0_2;

import app.share.MessageActions;

import dao.UserPostDao;

public abstract class PostsAppDatabase extends d0_2 {
    public static final MessageActions MIGRATIONS = new MessageActions(17, 0);
    /**
     * Volatile, so a value set by one thread is visible to other threads.
     */
    public static volatile PostsAppDatabase INSTANCE;

    public abstract UserPostDao postDao();

}
