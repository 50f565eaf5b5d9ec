// Plain stand-in for Play services' Tasks: stand-in tasks are already finished.
package com.google.android.gms.tasks;

import java.util.concurrent.TimeUnit;

public final class Tasks {
    private Tasks() {
    }

    public static <T> T await(Task<T> task, long timeout, TimeUnit unit) {
        return task.getResult();
    }
}
