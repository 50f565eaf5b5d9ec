/*
 * Builds one of StatusApplication's components when invoke is called, with the kind given at
 * construction deciding which. Kind 1 reads app.getDatabase(), so the repository depends on the
 * status database being reachable through the application.
 */
package factory;

import com.dorbelio.msgar.StatusApplication;
import com.dorbelio.msgar.db.SharesAppDatabase;
import com.dorbelio.msgar.db.StatusAppDatabase;

import app.repo.StatusMessageRepository;
import kotlin.jvm.functions.Function0;

/** Builds StatusApplication's lazy parts: 0 the status database, 1 the repository over it, 2 the shares database. */
public final class ComponentFactory implements Function0 {
    private final StatusApplication app;
    private final int kind;

    public ComponentFactory(StatusApplication app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return StatusAppDatabase.getInstance(app);
            case 1:
                return new StatusMessageRepository(app.getDatabase().statusDao(), "0");
            // Any kind other than 0 or 1, for example 2 or 7, lands here and returns the shares
            // database.
            default:
                return SharesAppDatabase.MIGRATIONS.getInstance(app);
        }
    }
}
