/*
 * Supplies one of two database singletons for a posts screen through a no-argument function. Kind
 * 0 returns the status database from StatusAppDatabase.MIGRATIONS.getInstance. Every other kind
 * returns the posts database, which is built on first use and then reused. The kind is fixed at
 * construction, so each provider instance always yields the same database.
 */
package app.messages;

import android.content.Context;

import app.share.MessageActions;
import com.dorbelio.msgar.db.PostsAppDatabase;
import com.dorbelio.msgar.db.StatusAppDatabase;
import com.dorbelio.msgar.frg.PostsFragment;
import functions.NoArgFunction;
import lambdas.LambdaBase;
import roombuilder.DatabaseBuilder;
import roomfactory.RoomFactory;

public final class DatabaseProvider extends LambdaBase implements NoArgFunction {
    public final int kind;
    public final PostsFragment fragment;

    public DatabaseProvider(PostsFragment postsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = postsFragment;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        PostsFragment postsFragment = this.fragment;
        switch (i) {
            case 0:
                return StatusAppDatabase.MIGRATIONS.getInstance(postsFragment.X());
            default:
                MessageActions messageActions = PostsAppDatabase.LOCK;
                Context contextX = postsFragment.X();
                PostsAppDatabase instance = PostsAppDatabase.INSTANCE;
                // Double-checked locking: the unlocked read skips the lock once the instance
                // exists. The second read inside the lock stops two threads from both building the
                // database.
                if (instance == null) {
                    synchronized (messageActions) {
                        instance = PostsAppDatabase.INSTANCE;
                        if (instance == null) {
                            DatabaseBuilder builder = RoomFactory.h(contextX, PostsAppDatabase.class, "posts-db");
                            builder.l = false;
                            builder.m = true;
                            instance = (PostsAppDatabase) builder.b();
                            // INSTANCE is published before the lock is released, so later callers
                            // take the unlocked path.
                            PostsAppDatabase.INSTANCE = instance;
                        }
                    }
                }
                return instance;
        }
    }
}
