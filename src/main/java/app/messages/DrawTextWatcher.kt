package app.messages

import android.text.Editable
import android.text.TextWatcher
import com.dorbelio.msgar.frg.DrawFragment

/** Watches the text-to-image editor: kind 0 draws the new text, any other kind marks the screen as changed. */
class DrawTextWatcher(private val fragment: DrawFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> fragment.getEditor().load(s.toString())
            else -> fragment.hasUnsavedChanges.set(true)
        }
    }
}
