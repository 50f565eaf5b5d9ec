package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a bundled font resource; the default typeface when it cannot be read. */
object FontLoader {
    @JvmStatic
    fun load(context: Context, fontId: Int): Typeface =
        try {
            ResourcesCompat.getFont(context, fontId) ?: Typeface.DEFAULT
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
}
