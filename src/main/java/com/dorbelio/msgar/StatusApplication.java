package com.dorbelio.msgar;

import android.app.Application;

import com.dorbelio.msgar.db.StatusAppDatabase;

import factory.ComponentFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.preference.PreferenceManager;

import com.dorbelio.msgar.db.SharesAppDatabase;

import app.repo.StatusMessageRepository;

import androidx.appcompat.app.AppCompatDelegate;

public final class StatusApplication extends Application {
    private final Lazy database;
    private final Lazy repository;
    public final Lazy<SharesAppDatabase> analytics;

    public StatusApplication() {
        // Each value is created on first access; the index selects what the factory builds
        this.database = LazyKt.lazy(new ComponentFactory(this, 0));
        this.repository = LazyKt.lazy(new ComponentFactory(this, 1));
        this.analytics = LazyKt.lazy(new ComponentFactory(this, 2));
    }

    /**
     * The cast relies on factory index 0 building a StatusAppDatabase; any other type throws
     * ClassCastException here.
     */
    public final StatusAppDatabase getDatabase() {
        return (StatusAppDatabase) this.database.getValue();
    }

    public final StatusAppDatabase getStatus_database() {
        return getDatabase();
    }

    public final StatusMessageRepository getRepository() {
        return (StatusMessageRepository) this.repository.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Preferences are opened in private mode (0), and NIGHT_MODE falls back to 1 when the key
        // has never been written.
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0).getInt("NIGHT_MODE", 1));
    }
}
