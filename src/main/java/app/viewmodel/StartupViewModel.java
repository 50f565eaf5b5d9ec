/*
 * Calls e1_2.b with TRUE on construction and keeps no reference to what it returns.
 */
package app.viewmodel;

import androidx.lifecycle.x1_2;

import ed.e1_2;

public final class StartupViewModel extends x1_2 {
    public StartupViewModel() {
        e1_2.b(Boolean.TRUE);
    }
}
