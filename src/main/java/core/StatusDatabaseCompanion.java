package core;

import android.content.Context;

import androidx.room.Room;

import com.dorbelio.msgar.db.StatusAppDatabase;

/** StatusAppDatabase's companion: builds "status-db" once, first copied from the shipped asset. The old auto-migrations cannot be rebuilt, so an older file is recreated. */
public final class StatusDatabaseCompanion {
    public StatusDatabaseCompanion(int unused, int unused2) {
    }

    public StatusAppDatabase getInstance(Context context) {
        synchronized (this) {
            if (StatusAppDatabase.INSTANCE == null) {
                StatusAppDatabase.INSTANCE = Room.databaseBuilder(context.getApplicationContext(), StatusAppDatabase.class, "status-db").createFromAsset("databases/status-db").fallbackToDestructiveMigration().build();
            }
            return StatusAppDatabase.INSTANCE;
        }
    }

    public StatusAppDatabase getDatabase(Context context) {
        return getInstance(context);
    }
}
