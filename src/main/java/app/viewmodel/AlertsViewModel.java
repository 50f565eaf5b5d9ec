package app.viewmodel;

import androidx.lifecycle.x1_2;
import androidx.lifecycle.z0_2;

/**
 * alerts is the very same object as mutableAlerts, not a separate read-only view.
 */
public final class AlertsViewModel extends x1_2 {
    public final z0_2 mutableAlerts = new z0_2();
    public final z0_2 alerts = mutableAlerts;
}
