/*
 * Returns the owning activity's default ViewModel creation extras when called as a Function0.
 * Every branch of both switches makes the same getDefaultViewModelCreationExtras call, so the
 * action value never changes the result.
 */
package app.home;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;
    public final int action;

    public ActivityExtrasProvider(ComponentActivity owner, int action) {
        super(0);
        this.action = action;
        this.owner = owner;
    }

    /**
     * Reads the extras from the activity each time it is called, so a caller always gets the
     * activity's current defaults.
     */
    public final CreationExtras getCreationExtras() {
        ComponentActivity activity = owner;
        switch (action) {
            case 1:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Function0 entry point; it only forwards to getCreationExtras.
     */
    @Override
    public final Object invoke() {
        switch (action) {
            case 1:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }
}
