package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbelio.msgar.data.DrawStyle
import java.util.Stack

/**
 * The style of the message being edited, with its undo and redo stacks. Every change but a text
 * load pushes the style it replaces onto the undo stack.
 */
class EditorViewModel : ViewModel() {
    @JvmField
    val drawStyle = MutableLiveData(DrawStyle())
    val styleData get() = drawStyle

    @JvmField
    val undoStack = Stack<DrawStyle>()
    @JvmField
    val redoStack = Stack<DrawStyle>()
    @JvmField
    val styleStack = redoStack

    fun applyStyle(style: DrawStyle) {
        drawStyle.value?.let { undoStack.push(it.copy()) }
        drawStyle.value = style
    }

    fun restoreStyle(style: DrawStyle) = applyStyle(style)

    fun undo() {
        if (undoStack.isEmpty()) return
        drawStyle.value?.let { redoStack.push(it.copy()) }
        drawStyle.value = undoStack.pop()
    }

    fun load(text: String) {
        drawStyle.value = (drawStyle.value ?: DrawStyle()).copy(text = text)
    }

    fun align(alignment: Int) = applyStyle(current().copy(alignment = alignment))

    fun setSize(size: Float) = applyStyle(current().copy(textSize = size))

    fun setSliderValue(value: Float) = setSize(value)

    private fun current() = drawStyle.value ?: DrawStyle()

    /** Starts editing [style]: it is shown as it is, with nothing to undo or redo yet. */
    fun setTextView(style: DrawStyle) {
        undoStack.clear()
        redoStack.clear()
        drawStyle.value = style
    }
}
