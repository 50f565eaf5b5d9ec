/*
 * Supplies the generated side of StatusAppDatabase; the first number passed to OpenHelperDelegate
 * is its schema version, 6. Besides the open helper and a single PostDao registration, it returns
 * three auto-migration objects from g. The table registry in e lists the seven @Database entities
 * in annotation order.
 */
package com.dorbelio.msgar.db;

import f2.h0_2;
import f2.h_2;
import f2.s_2;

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

import app.data.PostDao;
import app.data.StatusMessageDao;

import u9.e_2;

import schema.AutoMigrationStep;
import schema.SpecAutoMigration;
import schema.OpenHelperDelegate;

public final class StatusAppDatabase_Impl extends StatusAppDatabase {
    public static final int VERSION = 0;
    /**
     * The field is declared as StatusMessageDao yet returned from statusDao as PostDao, so
     * StatusMessageDao must be a PostDao subtype.
     */
    public volatile StatusMessageDao statusDao;

    @Override
    public final d_2 f(h_2 config) {
        final h0_2 openHelper = new h0_2(config, new OpenHelperDelegate(this, 6, 3), "63fe58318b31c611705ae6fc18acf779", "8aeef6bcd6433ad4e2188227448e370e");
        final b_2 builder = e_2.d(config.a);
        builder.b = config.b;
        builder.c = openHelper;
        final b_2 configuration = builder.a();
        return config.c.c(configuration);
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        ArrayList list = new ArrayList();
        list.add(new AutoMigrationStep(6));
        list.add(new AutoMigrationStep(7));
        list.add(new SpecAutoMigration(2));
        return list;
    }

    @Override
    public final Set i() {
        HashSet set = new HashSet();
        return set;
    }

    @Override
    public final s_2 e() {
        final HashMap shadowTablesMap = new HashMap(1);
        // Links the StatusMessageFts table to StatusMessage in the registry passed to s_2.
        shadowTablesMap.put("StatusMessageFts", "StatusMessage");
        final HashMap viewTables = new HashMap(1);
        final HashSet detailTables = new HashSet(2);
        detailTables.add("StatusMessage");
        detailTables.add("StatusMessageCategory");
        // The view is keyed by its lowercase name and mapped to the set of two tables it is tied
        // to. The view itself is not among the table names passed to s_2.
        viewTables.put("statusmessagedetail", detailTables);
        return new s_2(this, shadowTablesMap, viewTables, "StatusMessage", "StatusMessageCategory", "SearchTrendModel", "StatusMessageFts", "UserPostModel", "StatusMessageSubCategory", "BookmarkModel");
    }

    @Override
    public final Map j() {
        HashMap map = new HashMap();
        map.put(PostDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final PostDao statusDao() {
        // Follows the same pattern as the other databases: an unlocked volatile read, then a check
        // under the lock, giving one StatusMessageDao per database object.
        if (this.statusDao != null) {
            return this.statusDao;
        } else {
            synchronized(this) {
                if(this.statusDao == null) {
                    this.statusDao = new StatusMessageDao(this);
                }

                return this.statusDao;
            }
        }
    }
}
