/*
 * Supplies the generated side of PostsAppDatabase: the open-helper wiring, the table and DAO
 * registries, and a lazily built UserPostDao. The two table names given to s_2 in e match the two
 * entities in the @Database annotation. g and i each return a new empty collection on every call.
 */
package com.dorbelio.msgar.db;

import f2.h0_2;
import f2.h_2;
import f2.s_2;

import util.PostStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l2.b_2;
import l2.d_2;

import dao.PostEntityAdapter;
import dao.UserPostDao;

import u9.e_2;

import schema.OpenHelperDelegate;

public final class PostsAppDatabase_Impl extends PostsAppDatabase {
    public static final int VERSION = 0;
    public volatile UserPostDao postDao;

    @Override
    public final d_2 f(h_2 config) {
        // The first OpenHelperDelegate argument equals the annotated version, 1. The b_2 assembled
        // from config.a, config.b and this helper is handed to config.c.
        final h0_2 openHelper = new h0_2(config, new OpenHelperDelegate(this, 1, 1), "4d259f16b35c1aa8894279bd4cda03f6", "56eca0b727f5148ec802e61edc3a8fe8");
        final b_2 builder = e_2.d(config.a);
        builder.b = config.b;
        builder.c = openHelper;
        final b_2 configuration = builder.a();
        return config.c.c(configuration);
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        ArrayList list = new ArrayList();
        return list;
    }

    @Override
    public final Set i() {
        HashSet set = new HashSet();
        return set;
    }

    @Override
    public final s_2 e() {
        final HashMap shadowTablesMap = new HashMap(0);
        final HashMap viewTables = new HashMap(0);
        return new s_2(this, shadowTablesMap, viewTables, "UserPostModel", "PostUser");
    }

    @Override
    public final Map j() {
        HashMap map = new HashMap();
        map.put(UserPostDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final UserPostDao postDao() {
        // The first read takes no lock, so once the dao has been published, later calls never
        // enter the monitor.
        if (this.postDao != null) {
            return this.postDao;
        } else {
            // The field is checked again under the lock, so two threads that both saw null still
            // build only one dao.
            synchronized(this) {
                if(this.postDao == null) {
                    UserPostDao dao = new UserPostDao();
                    dao.database = this;
                    dao.insertionAdapter = new PostEntityAdapter(this, 0);
                    dao.deletionAdapter = new PostEntityAdapter(this, 1);
                    dao.statement = new PostStatement(dao, this, 1);
                    // The field is assigned only after all four fields of the dao are wired. A
                    // thread taking the unlocked volatile path therefore never sees a half-built
                    // dao.
                    this.postDao = dao;
                }

                return this.postDao;
            }
        }
    }
}
