package app.viewmodel;

import androidx.lifecycle.x1_2;
import androidx.lifecycle.z0_2;

/**
 * status is the very same object as mutableStatus, not a separate read-only view.
 */
public final class StatusViewModel extends x1_2 {
    public final z0_2 mutableStatus = new z0_2();
    public final z0_2 status = mutableStatus;
}
