package com.dorbelio.msgar;

import android.app.Application;

import com.dorbelio.msgar.db.StatusAppDatabase;

import factory.ComponentFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.dorbelio.msgar.utils.AppPrefs;

import com.dorbelio.msgar.db.SharesAppDatabase;

import app.repo.StatusMessageRepository;

import androidx.appcompat.app.AppCompatDelegate;

public final class StatusApplication extends Application {
    private final Lazy database;
    private final Lazy repository;
    public final Lazy<SharesAppDatabase> sharesDatabase;

    public StatusApplication() {
        // Each value is created on first access; the index selects what the factory builds
        this.database = LazyKt.lazy(new ComponentFactory(this, 0));
        this.repository = LazyKt.lazy(new ComponentFactory(this, 1));
        this.sharesDatabase = LazyKt.lazy(new ComponentFactory(this, 2));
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
        // NIGHT_MODE falls back to 1 when the key has never been written.
        // Read through AppPrefs, which also keeps the application context for the server host setting.
        AppCompatDelegate.setDefaultNightMode(AppPrefs.getInt(this, "NIGHT_MODE", 1));
    }
}
