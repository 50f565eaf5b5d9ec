/*
 * Loads pages of StatusMessageDetail rows for a paging source built from one i0_2 query and one
 * database. The r_2 observer is created over the given table names, with an a0_2 callback bound to
 * this source. d() starts page loading on a dispatcher taken from the database through e0_2.i.
 * runInTransaction wraps a load block in an f0_2 transaction block, and mapCursorToDetails turns
 * result rows into StatusMessageDetail objects.
 */
package app.data;

import android.database.Cursor;

import bd.e0_2;

import com.dorbelio.msgar.data.StatusMessageDetail;

import d.a0_2;

import f2.d0_2;
import f2.f0_2;
import f2.i0_2;
import f2.k0_2;
import f2.r_2;

import i.t0_2;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import p8.m1_2;

import app.paging.a4_2;
import app.paging.t3_2;
import app.paging.z3_2;

public final class StatusMessagePagingSource extends z3_2 {
    public final d0_2 database;
    public final i0_2 query;
    public final r_2 observer;
    public final AtomicInteger lastKey = new AtomicInteger(-1);

    public StatusMessagePagingSource(i0_2 query, d0_2 database, String... tables) {
        super();
        this.query = query;
        this.database = database;
        this.observer = new r_2(tables, new a0_2(this, 5));
    }

    @Override // w1.z3_2
    public final boolean a() {
        return true;
    }

    @Override // w1.z3_2
    public final Integer b(a4_2 state) {
        // Example: anchor 30 with state.c.d of 20 gives 30 - 10 = 20, and anchor 5 gives max(0,
        // -5) = 0. When there is no anchor, null is returned.
        Integer anchorPosition = state.b;
        if (anchorPosition == null) {
            return null;
        }
        // Start the refresh half a page before the anchor, never below zero.
        return Integer.valueOf(Math.max(0, anchorPosition.intValue() - (state.c.d / 2)));
    }

    @Override // w1.z3_2
    public final Object d(t3_2 params, jc.e_2 continuation) {
        return c6.a_2.U(continuation, e0_2.i(this.database), new h2.b_2(this, params, null));
    }

    public static final Object runInTransaction(StatusMessagePagingSource source, t3_2 params, jc.e_2 continuation) {
        h2.a_2 block = new h2.a_2(source, params, null);
        d0_2 database = source.database;
        f0_2 transactionBlock = new f0_2(database, block, null);
        // When the caller's context carries a k0_2 element, its dispatcher runs the transaction
        // block directly through c6.a_2.U.
        k0_2 transactionElement = (k0_2) continuation.getContext().K(k0_2.c);
        jc.g_2 transactionDispatcher = transactionElement != null ? transactionElement.a : null;
        if (transactionDispatcher != null) {
            return c6.a_2.U(continuation, transactionDispatcher, transactionBlock);
        }
        // No transaction in the current context: run the block on the database's transaction executor.
        jc.j_2 context = continuation.getContext();
        // t() is called on the cancellable continuation before the work is queued on database.c.
        bd.l_2 cancellable = new bd.l_2(1, m1_2.u(continuation));
        cancellable.t();
        try {
            t0_2 executor = database.c;
            executor.execute(new n.g_2(context, cancellable, database, transactionBlock, 1, 0));
        } catch (RejectedExecutionException e) {
            // A rejected submission is reported by failing the continuation with an
            // IllegalStateException that wraps the cause, rather than by throwing from this
            // method.
            cancellable.g(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        // The value of cancellable.r() is returned on both the queued and the rejected path.
        return cancellable.r();
    }

    public static ArrayList mapCursorToDetails(Cursor cursor) {
        // Column indexes are looked up once by name, so the row loop reads by index and does not
        // depend on the query's column order.
        int idIndex = com.bumptech.glide.c_2.n(cursor, "Id");
        int textIndex = com.bumptech.glide.c_2.n(cursor, "Text");
        int categoryCodeIndex = com.bumptech.glide.c_2.n(cursor, "CategoryCode");
        int subCategoryCodeIndex = com.bumptech.glide.c_2.n(cursor, "SubCategoryCode");
        int isFavoriteIndex = com.bumptech.glide.c_2.n(cursor, "IsFavorite");
        int isBookmarkedIndex = com.bumptech.glide.c_2.n(cursor, "IsBookmarked");
        int isNewIndex = com.bumptech.glide.c_2.n(cursor, "IsNew");
        int extra3Index = com.bumptech.glide.c_2.n(cursor, "Extra3");
        int extra2Index = com.bumptech.glide.c_2.n(cursor, "Extra2");
        int nameIndex = com.bumptech.glide.c_2.n(cursor, "Name");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // Reading starts from the cursor's current position. IsFavorite, IsBookmarked and IsNew
        // become true for any non-zero value.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            String text = cursor.getString(textIndex);
            String categoryCode = cursor.getString(categoryCodeIndex);
            String subCategoryCode = cursor.getString(subCategoryCodeIndex);
            boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
            boolean isBookmarked = cursor.getInt(isBookmarkedIndex) != 0;
            boolean isNew = cursor.getInt(isNewIndex) != 0;
            // Name is passed fourth, between categoryCode and subCategoryCode, unlike the column
            // order above.
            arrayList.add(new StatusMessageDetail(id, text, categoryCode, cursor.getString(nameIndex), subCategoryCode, isFavorite, isBookmarked, isNew, cursor.getString(extra3Index), cursor.getString(extra2Index)));
        }
        return arrayList;
    }
}
