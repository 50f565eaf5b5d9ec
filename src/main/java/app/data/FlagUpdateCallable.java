/*
 * Sets the IsFavorite or IsBookmarked flag of one StatusMessage row. Kind 0 uses the owner's
 * markFavoriteStatement and any other kind uses markBookmarkedStatement. The flag is bound as 1 or
 * 0 at position 1 and value at position 2, which those statements use as the id in their where
 * clause. The statement is acquired and bound before the transaction starts. Its release t() sits
 * in the outer finally, so it runs after k() has closed the transaction, even on failure.
 */
package app.data;

import f2.d0_2;

import java.util.concurrent.Callable;

public final class FlagUpdateCallable implements Callable {
    public final boolean flag;
    public final int kind;
    public final StatusMessageDao owner;
    public final int value;

    public FlagUpdateCallable(StatusMessageDao statusMessageDao, boolean flag, int value, int kind) {
        this.kind = kind;
        this.owner = statusMessageDao;
        this.flag = flag;
        this.value = value;
    }

    public final fc.n_2 execute() {
        fc.n_2 unit = fc.n_2.a;
        int kind = this.kind;
        int value = this.value;
        // Example: flag true with value 42 binds 1 and 42, so the row whose id is 42 gets the flag
        // set; flag false binds 0 instead.
        int flagValue = this.flag ? 1 : 0;
        StatusMessageDao statusMessageDao = this.owner;
        switch (kind) {
            case 0:
                n.d_2 favoriteStatement = statusMessageDao.markFavoriteStatement;
                d0_2 favoriteDatabase = statusMessageDao.database;
                l2.g_2 favoriteBound = favoriteStatement.c();
                favoriteBound.J(1, flagValue);
                favoriteBound.J(2, value);
                try {
                    favoriteDatabase.c();
                    try {
                        favoriteBound.s();
                        favoriteDatabase.p();
                        return unit;
                    } finally {
                        favoriteDatabase.k();
                    }
                } finally {
                    favoriteStatement.t(favoriteBound);
                }
            default:
                n.d_2 bookmarkedStatement = statusMessageDao.markBookmarkedStatement;
                d0_2 bookmarkedDatabase = statusMessageDao.database;
                l2.g_2 bookmarkedBound = bookmarkedStatement.c();
                bookmarkedBound.J(1, flagValue);
                bookmarkedBound.J(2, value);
                try {
                    bookmarkedDatabase.c();
                    try {
                        bookmarkedBound.s();
                        bookmarkedDatabase.p();
                        return unit;
                    } finally {
                        bookmarkedDatabase.k();
                    }
                } finally {
                    bookmarkedStatement.t(bookmarkedBound);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches call execute(), which reads the kind again to pick the statement.
        switch (this.kind) {
            case 0:
                return execute();
            default:
                return execute();
        }
    }
}
