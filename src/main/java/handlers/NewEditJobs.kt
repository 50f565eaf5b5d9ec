package handlers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.dorbelio.msgar.frg.NewEditFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The editor's start-up job: it has nothing to do. */
@Suppress("UNUSED_PARAMETER")
fun NewEditStartJob(kind: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}

/** Focuses the message editor and opens the keyboard for it. */
@Suppress("UNUSED_PARAMETER")
fun NewEditViewJob(fragment: NewEditFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    fragment.binding?.msgEditor?.let { editor ->
        editor.requestFocus()
        (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT)
    }
}
