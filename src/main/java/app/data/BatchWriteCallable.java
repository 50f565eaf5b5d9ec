/*
 * Writes a batch of UserPostModel rows to the owner's database inside one transaction and returns
 * the unit value fc.n_2.a. The kind chosen at construction picks the path. Kind 0 passes the whole
 * array to the owner's user-post insert adapter. Any other kind binds and runs the owner's
 * categoryUpdateAdapter statement once per entity. On both paths c() is called before writing and
 * p() only after every write has returned, while k() sits in a finally block, so an exception
 * skips p() but still reaches k().
 */
package app.data;

import com.dorbelio.msgar.data.UserPostModel;

import f2.d0_2;

import java.util.concurrent.Callable;

public final class BatchWriteCallable implements Callable {
    public final UserPostModel[] entities;
    public final int kind;
    public final StatusMessageDao owner;

    public BatchWriteCallable(StatusMessageDao statusMessageDao, UserPostModel[] userPostModels, int kind) {
        this.kind = kind;
        this.owner = statusMessageDao;
        this.entities = userPostModels;
    }

    /**
     * Both branches return the same unit value, so callers learn of a failure only through a
     * thrown exception.
     */
    public final fc.n_2 execute() {
        fc.n_2 unit = fc.n_2.a;
        int kind = this.kind;
        UserPostModel[] userPostModels = this.entities;
        StatusMessageDao statusMessageDao = this.owner;
        switch (kind) {
            case 0:
                d0_2 database = statusMessageDao.database;
                database.c();
                try {
                    statusMessageDao.userPostInsertAdapter.B(userPostModels);
                    database.p();
                    return unit;
                } finally {
                    database.k();
                }
            default:
                d0_2 writeDatabase = statusMessageDao.database;
                writeDatabase.c();
                try {
                    // One statement is acquired from the writer and reused for every entity. t()
                    // in the inner finally hands it back even when a bind or execute throws, and
                    // this happens before k() runs in the outer finally.
                    StatusMessageWriter writer = statusMessageDao.categoryUpdateAdapter;
                    l2.g_2 statement = writer.c();
                    try {
                        for (UserPostModel userPostModel : userPostModels) {
                            writer.z(statement, userPostModel);
                            statement.s();
                        }
                    } finally {
                        writer.t(statement);
                    }
                    writeDatabase.p();
                    return unit;
                } finally {
                    writeDatabase.k();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return execute();
            default:
                return execute();
        }
    }
}
