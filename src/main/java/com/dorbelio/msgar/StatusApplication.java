package com.dorbelio.msgar;

import android.app.Application;

import com.dorbelio.msgar.db.StatusAppDatabase;

import factory.ComponentFactory;

import fc.k_2;

import prefs.PreferenceKeys;

import app.repo.StatusMessageRepository;

import result.ResultUtils;

import theme.NightMode;

public final class StatusApplication extends Application {
    public final k_2 database;
    public final k_2 repository;
    public final k_2 analytics;

    public StatusApplication() {
        ResultUtils.init(z8.k_2.c());
        // Each value is created on first access; the index selects what the factory builds
        this.database = new k_2(new ComponentFactory(this, 0));
        this.repository = new k_2(new ComponentFactory(this, 1));
        this.analytics = new k_2(new ComponentFactory(this, 2));
    }

    /**
     * The cast relies on factory index 0 building a StatusAppDatabase; any other type throws
     * ClassCastException here.
     */
    public final StatusAppDatabase getDatabase() {
        return (StatusAppDatabase) this.database.getValue();
    }

    public final StatusMessageRepository getRepository() {
        return (StatusMessageRepository) this.repository.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Preferences are opened in private mode (0), and NIGHT_MODE falls back to 1 when the key
        // has never been written.
        NightMode.apply(getSharedPreferences(PreferenceKeys.getPrefsName(this), 0).getInt("NIGHT_MODE", 1));
    }
}
