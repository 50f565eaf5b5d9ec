package handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.dorbelio.msgar.frg.NewEditFragment

/** Removes [observer] from the back-stack entry's lifecycle when the observed view is destroyed. */
class RemoveObserverOnDestroy(
    private val entry: NavBackStackEntry,
    private val observer: LifecycleObserver
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(observer)
    }
}

/**
 * Puts the text handed to the editor's back-stack entry (its "text" argument, or a result set
 * under that key or, from the decorate dialog, "format") into the message editor when the entry resumes, once.
 */
class EditorTextObserver(
    private val entry: NavBackStackEntry,
    private val fragment: NewEditFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        val handle = entry.savedStateHandle
        // The entry's "text" argument is handed on once, as if it were a result.
        if (handle.get<Boolean>("argumentRead") != true) {
            handle["argumentRead"] = true
            entry.arguments?.getString("text")?.let { handle["text"] = it }
        }
        val text = handle.remove<String>("text") ?: handle.remove<String>("format") ?: return
        fragment.binding?.msgEditor?.setText(text)
    }
}
