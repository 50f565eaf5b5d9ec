/*
 * Supplies the generated side of SharesAppDatabase: an open helper built around an
 * OpenHelperDelegate, a table registry that names only MsgUseModel, and a lazily created
 * CompositeHelper registered as its DAO. The first OpenHelperDelegate argument, 1, matches the
 * annotated version. g and i return new empty collections.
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

import app.data.CompositeHelper;

import schema.OpenHelperDelegate;

public final class SharesAppDatabase_Impl extends SharesAppDatabase {
    public static final int VERSION = 0;
    /**
     * The field is typed as CompositeHelper, and shareDao returns it for the abstract ShareDao
     * method. That override compiles only because CompositeHelper is a ShareDao subtype.
     */
    public volatile CompositeHelper shareDao;

    @Override
    public final d_2 f(h_2 config) {
        final h0_2 openHelper = new h0_2(config, new OpenHelperDelegate(this, 1, 2), "4d6414c2bc1cd38e99b0c7963fdbfd35", "e149df2d7c14dd745d512c2563d28d31");
        final b_2 builder = u9.e_2.d(config.a);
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
        return new s_2(this, shadowTablesMap, viewTables, "MsgUseModel");
    }

    @Override
    public final Map j() {
        HashMap map = new HashMap();
        map.put(CompositeHelper.class, Collections.emptyList());
        return map;
    }

    @Override
    public final CompositeHelper shareDao() {
        // Uses double-checked lazy creation: the volatile field is read without a lock, then
        // checked again inside synchronized(this). As a result, at most one CompositeHelper is
        // built per database object, even when threads race on the first call.
        if (this.shareDao != null) {
            return this.shareDao;
        } else {
            synchronized(this) {
                if(this.shareDao == null) {
                    this.shareDao = new CompositeHelper(this);
                }

                return this.shareDao;
            }
        }
    }
}
