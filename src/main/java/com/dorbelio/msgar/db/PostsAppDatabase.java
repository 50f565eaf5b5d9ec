/*
 * Declares a version-1 Room database over the UserPostModel and PostUser entities. It exposes
 * postDao and one shared instance, which getDatabase creates on the first call and returns on
 * later calls.
 */
package com.dorbelio.msgar.db;

import android.content.Context;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import com.dorbelio.msgar.data.PostUser;
import com.dorbelio.msgar.data.UserPostModel;

import dao.UserPostDao;

@Database(version = 1, exportSchema = false, entities = {UserPostModel.class, PostUser.class})
public abstract class PostsAppDatabase extends RoomDatabase {
    public static final Object LOCK = new Object();
    public static volatile PostsAppDatabase INSTANCE;

    public abstract UserPostDao postDao();

    public static PostsAppDatabase getDatabase(Context context) {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                // Built from the application context so the stored instance never holds the
                // caller's context. When Room finds no migration path for a version change, it
                // drops and recreates "posts-db".
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PostsAppDatabase.class, "posts-db").fallbackToDestructiveMigration().build();
            }
            return INSTANCE;
        }
    }

}
