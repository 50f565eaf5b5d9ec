package app.viewmodel;

import androidx.lifecycle.x1_2;

import ed.e1_2;
import ed.o1_2;

public final class CounterViewModel extends x1_2 {
    /**
     * The counter starts at 0, and each increment adds 1 to the current value.
     */
    public final o1_2 counter = e1_2.b(0);

    public final void increment() {
        o1_2 stateFlow = counter;
        stateFlow.k(((Number) stateFlow.getValue()).intValue() + 1);
    }
}
