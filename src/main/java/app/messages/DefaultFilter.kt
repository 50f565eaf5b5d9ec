package app.messages

import android.text.Editable
import android.text.TextWatcher

/** The message editor's text watcher. The program gives it no work on a change: typed text stays as typed. */
class DefaultFilter(private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
