/*
 * Applies a picked colour to the draw fragment's editor style and records the pre-change style on
 * the undo stack first; action 0 sets the background colour and any other action sets the text
 * colour.
 */
package app.messages

import app.color.ColorValue
import app.picker.ColorPickerListener
import com.dorbelio.msgar.frg.DrawFragment

internal class DrawColorListener(
    private val fragment: DrawFragment,
    private val action: Int
) : ColorPickerListener {

    override fun onColorSelected(color: ColorValue?) {
        color?.let {
            val editor = fragment.editor
            val selectedColor = it.argb
            val styleData = editor.styleData
            try {
                val current = styleData.value
                val updated = current?.copy()
                // The pushed copy is taken before the colour is set, so it keeps the old values.
                editor.undoStack.push(updated?.copy())
                when (action) {
                    0 -> updated?.setBackgroundColor(selectedColor)
                    else -> updated?.setTextColor(selectedColor)
                }
                // With no current style, updated is null and this throws into the catch, leaving
                // styleData unchanged.
                styleData.value = updated!!
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
