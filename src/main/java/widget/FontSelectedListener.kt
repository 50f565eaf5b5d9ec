package widget

import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import com.dorbelio.msgar.data.AppFont
import com.dorbelio.msgar.frg.DrawFragment

/** The text-to-image screen's font spinner: the chosen AppFont becomes the drawn text's font. */
class FontSelectedListener(private val fragment: DrawFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val style = fragment.currentStyle
        // The spinner's first selection (the default font) leaves the default typeface as it is.
        if (position == 0 && style.textFont == Typeface.DEFAULT) return
        val font = AppFont.values()[position].getFont(fragment.requireContext())
        if (style.textFont != font) fragment.getEditor().applyStyle(style.copy(textFont = font))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
