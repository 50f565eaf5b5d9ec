/*
 * Gives PostDao access to the StatusMessage tables through one d0_2 database. The constructor
 * builds insert adapters and SQL statements, each chosen by a kind number, and keeps the ones that
 * get used in fields. BatchWriteCallable and FlagUpdateCallable read those fields from outside.
 * Write methods call b() first, then call c(), run the work, call p() once it succeeds and call
 * k() in finally. Reads take one of three forms: they run at once and return a value, they go
 * through m1_2.o with a continuation and a CancellationSignal, or they return a c3.g_2 from m1_2.m
 * built with the queried table names.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.repo.CountContinuation;

import f2.d0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import p8.m1_2;

import y2.i0_2;

public final class StatusMessageDao implements PostDao {
    public final d0_2 database;
    public final MessageInsertAdapter messageInsertAdapter;
    /**
     * Kind 4 does INSERT OR REPLACE into BookmarkModel.
     */
    public final MessageInsertAdapter bookmarkInsertAdapter;
    /**
     * Kind 5 does INSERT OR REPLACE into UserPostModel, and BatchWriteCallable kind 0 uses it.
     */
    public final MessageInsertAdapter userPostInsertAdapter;
    /**
     * StatusMessageWriter kind 4, which BatchWriteCallable binds with UserPostModel rows for any
     * non-zero kind.
     */
    public final StatusMessageWriter categoryUpdateAdapter;
    /**
     * Kinds 0 and 1 set IsFavorite or IsBookmarked for one id, and FlagUpdateCallable binds them.
     */
    public final MessageStatement markFavoriteStatement;
    public final MessageStatement markBookmarkedStatement;
    /**
     * Kind 4 sets NewCount to 0 for one category id.
     */
    public final MessageStatement resetNewCountStatement;
    /**
     * Kind 11 recomputes NewCount for every category from the messages with IsNew=1.
     */
    public final MessageStatement refreshCountStatement;
    /**
     * Kind 15 clears IsNew on rows with IsNew=1 and ID above 0; it deletes no rows.
     */
    public final MessageStatement deleteAllMessagesStatement;
    /**
     * Kind 16 sets BookmarkedId for one category id.
     */
    public final MessageStatement updateBookmarkedIdStatement;
    /**
     * Kind 18 falls to the default and rebuilds the StatusMessageFts index.
     */
    public final MessageStatement ftsRebuildStatement;
    /**
     * Pairs the plain-INSERT category adapter (kind 2) with StatusMessageWriter kind 1.
     */
    public final g3.c_2 categoryUpsertAdapter;
    /**
     * Pairs the subcategory insert adapter (kind 3) with StatusMessageWriter kind 2.
     */
    public final g3.c_2 subCategoryUpsertAdapter;

    public StatusMessageDao(d0_2 database) {
        this.database = database;
        this.messageInsertAdapter = new MessageInsertAdapter(database, 0);
        new MessageInsertAdapter(database, 1);
        this.bookmarkInsertAdapter = new MessageInsertAdapter(database, 4);
        this.userPostInsertAdapter = new MessageInsertAdapter(database, 5);
        new MessageInsertAdapter(database, 6);
        new StatusMessageWriter(database, 3);
        this.categoryUpdateAdapter = new StatusMessageWriter(database, 4);
        new StatusMessageWriter(database, 5);
        new StatusMessageWriter(database, 6);
        new StatusMessageWriter(database, 0);
        this.markFavoriteStatement = new MessageStatement(database, 0);
        this.markBookmarkedStatement = new MessageStatement(database, 1);
        new MessageStatement(database, 2);
        new MessageStatement(database, 3);
        this.resetNewCountStatement = new MessageStatement(database, 4);
        new MessageStatement(database, 5);
        new MessageStatement(database, 6);
        new MessageStatement(database, 7);
        new MessageStatement(database, 8);
        new MessageStatement(database, 9);
        new MessageStatement(database, 10);
        this.refreshCountStatement = new MessageStatement(database, 11);
        new MessageStatement(database, 12);
        new MessageStatement(database, 13);
        new MessageStatement(database, 14);
        this.deleteAllMessagesStatement = new MessageStatement(database, 15);
        this.updateBookmarkedIdStatement = new MessageStatement(database, 16);
        new MessageStatement(database, 17);
        this.ftsRebuildStatement = new MessageStatement(database, 18);
        this.categoryUpsertAdapter = new g3.c_2(new MessageInsertAdapter(database, 2), new StatusMessageWriter(database, 1));
        this.subCategoryUpsertAdapter = new g3.c_2(new MessageInsertAdapter(database, 3), new StatusMessageWriter(database, 2));
    }

    /**
     * Runs the kind 15 statement, so it clears IsNew rather than deleting anything. The inner
     * catch calls k() before rethrowing, so k() also runs when s() or p() throws. The outer catch
     * returns the statement with t() on any failure.
     */
    public final void resetAllNewItems() {
        d0_2 db = this.database;
        db.b();
        n.d_2 sharedStatement = this.deleteAllMessagesStatement;
        l2.g_2 statement = sharedStatement.c();
        try {
            db.c();
            try {
                statement.s();
                db.p();
                db.k();
                sharedStatement.t(statement);
            } catch (Throwable innerError) {
                db.k();
                throw innerError;
            }
        } catch (Throwable outerError) {
            sharedStatement.t(statement);
            throw outerError;
        }
    }

    public final void deleteMessages(List list) {
        d0_2 db = this.database;
        db.b();
        // The loop below binds positions 1 to list.size(), so the text appended by i0_2.b must
        // hold that many placeholders. For example, ids [4, 9] bind 4 at position 1 and 9 at
        // position 2.
        StringBuilder builder = new StringBuilder();
        builder.append("delete from StatusMessage where id in (");
        i0_2.b(list.size(), builder);
        builder.append(")");
        l2.g_2 statement = db.d(builder.toString());
        int index = 1;
        // A null element throws NullPointerException here, before the transaction starts.
        for (Integer id : (List<Integer>) list) {
            statement.J(index, id.intValue());
            index++;
        }
        db.c();
        try {
            statement.s();
            db.p();
        } finally {
            db.k();
        }
    }

    public final void insertCategories(ArrayList arrayList) {
        d0_2 db = this.database;
        db.b();
        db.c();
        try {
            // The whole list goes through categoryUpsertAdapter inside one transaction, so a
            // failure skips p() for every row.
            this.categoryUpsertAdapter.u(arrayList);
            db.p();
        } finally {
            db.k();
        }
    }

    public final void insertMessages(ArrayList arrayList) {
        d0_2 db = this.database;
        db.b();
        db.c();
        try {
            MessageInsertAdapter adapter = this.messageInsertAdapter;
            l2.g_2 statement = adapter.c();
            try {
                // Each entity reuses the one acquired statement: z() binds its nine values, then
                // W() runs it. Kind 0 uses INSERT OR IGNORE, so a row that hits a uniqueness
                // constraint is skipped instead of failing the batch.
                for (Object entity : arrayList) {
                    adapter.z(statement, entity);
                    statement.W();
                }
            } finally {
                adapter.t(statement);
            }
            db.p();
        } finally {
            db.k();
        }
    }

    public final void insertSubCategories(List list) {
        d0_2 db = this.database;
        db.b();
        db.c();
        try {
            this.subCategoryUpsertAdapter.u(list);
            db.p();
        } finally {
            db.k();
        }
    }

    public final Object getBookmarks(String category, jc.e_2 continuation) {
        TreeMap queryPool = f2.i0_2.w;
        // The first argument to ka.b_2.c equals the number of ? placeholders: 1 here, 0 in
        // getMaxMessageId and 2 in countMessagesFrom.
        f2.i0_2 query = ka.b_2.c(1, "select * from  BookmarkModel  where Cat=? ");
        query.n(1, category);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 11);
        return m1_2.o(this.database, signal, callable, continuation);
    }

    public final Object getCategory(String id, jc.e_2 continuation) {
        TreeMap queryPool = f2.i0_2.w;
        f2.i0_2 query = ka.b_2.c(1, "SELECT * FROM StatusMessageCategory where id= ?");
        query.n(1, id);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 5);
        return m1_2.o(this.database, signal, callable, continuation);
    }

    /**
     * Unlike getCategory, this returns a c3.g_2 built with the StatusMessageCategory table name
     * instead of suspending for one result.
     */
    public final c3.g_2 observeCategory(String id) {
        TreeMap queryPool = f2.i0_2.w;
        f2.i0_2 query = ka.b_2.c(1, "SELECT * FROM StatusMessageCategory where id= ?");
        query.n(1, id);
        String[] tables = {"StatusMessageCategory"};
        QueryCallable callable = new QueryCallable(this, query, 8);
        return m1_2.m(this.database, tables, callable);
    }

    public final int getMaxMessageId() {
        TreeMap queryPool = f2.i0_2.w;
        int fallback = 0;
        // Without GROUP BY, MAX always returns one row, which holds NULL when StatusMessage is
        // empty. The fallback 0 therefore applies only if the cursor has no rows at all.
        f2.i0_2 query = ka.b_2.c(0, "SELECT  MAX(ID) FROM StatusMessage");
        d0_2 db = this.database;
        db.b();
        Cursor cursor = com.bumptech.glide.d_2.A(db, query, false);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
            query.j();
        }
    }

    public final Object countMessagesFrom(int id, String category, CountContinuation continuation) {
        TreeMap queryPool = f2.i0_2.w;
        // Counts the StatusMessageDetail rows of one category whose id is at or above the given
        // one. For example, id 100 counts Ids 100, 101 and up in that category.
        f2.i0_2 query = ka.b_2.c(2, "select count(Id) from StatusMessageDetail where id>=? and CategoryCode = ?");
        query.J(1, id);
        query.n(2, category);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 10);
        return m1_2.o(this.database, signal, callable, continuation);
    }

    public final c3.g_2 observeMessagesByCategory(String category) {
        TreeMap queryPool = f2.i0_2.w;
        f2.i0_2 query = ka.b_2.c(1, "SELECT * FROM StatusMessageDetail WHERE CategoryCode = ? order by Id");
        query.n(1, category);
        String[] tables = {"StatusMessageDetail"};
        QueryCallable callable = new QueryCallable(this, query, 14);
        return m1_2.m(this.database, tables, callable);
    }

    public final c3.g_2 observeMessagesByCategoryDesc(String category) {
        TreeMap queryPool = f2.i0_2.w;
        f2.i0_2 query = ka.b_2.c(1, "SELECT * FROM StatusMessageDetail WHERE CategoryCode = ? order by Id desc");
        query.n(1, category);
        String[] tables = {"StatusMessageDetail"};
        QueryCallable callable = new QueryCallable(this, query, 13);
        return m1_2.m(this.database, tables, callable);
    }

    public final c3.g_2 observeMessagesByCategoryRandom(String category) {
        TreeMap queryPool = f2.i0_2.w;
        // Random() orders the rows afresh each time the query runs.
        f2.i0_2 query = ka.b_2.c(1, "SELECT * FROM StatusMessageDetail WHERE CategoryCode = ? order by Random()");
        query.n(1, category);
        String[] tables = {"StatusMessageDetail"};
        QueryCallable callable = new QueryCallable(this, query, 15);
        return m1_2.m(this.database, tables, callable);
    }
}
