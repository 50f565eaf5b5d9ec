/*
 * Creates the shares Room database on first request and stores it in SharesAppDatabase.INSTANCE,
 * so later calls through this companion return the same instance. getDatabase only forwards to
 * getInstance.
 */
package common;

import android.content.Context;

import androidx.room.Room;

import com.dorbelio.msgar.db.SharesAppDatabase;

/** SharesAppDatabase's companion: builds "shares-db" once. */
public final class SharesDatabaseCompanion {
    public SharesDatabaseCompanion(int unused, int unused2) {
    }

    public SharesAppDatabase getInstance(Context context) {
        synchronized (this) {
            if (SharesAppDatabase.INSTANCE == null) {
                // Built from the application context, so the database does not keep a reference to
                // an activity.
                SharesAppDatabase.INSTANCE = Room.databaseBuilder(context.getApplicationContext(), SharesAppDatabase.class, "shares-db").build();
            }
            return SharesAppDatabase.INSTANCE;
        }
    }

    public SharesAppDatabase getDatabase(Context context) {
        return getInstance(context);
    }
}
