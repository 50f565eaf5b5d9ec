/*
 * Keeps an integer counter in a state flow that starts at 0 and rises by one on each increment
 * call.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterViewModel extends ViewModel {
    public final MutableStateFlow<Integer> counter = StateFlowKt.MutableStateFlow(0);

    public final void increment() {
        counter.setValue(counter.getValue() + 1);
    }
}
