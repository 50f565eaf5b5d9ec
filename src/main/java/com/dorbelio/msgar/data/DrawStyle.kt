/*
 * Bundles mutable settings for rendering styled text: alignment, content, colours, typeface and
 * size.
 */
package com.dorbelio.msgar.data

import android.graphics.Color
import android.graphics.Typeface

/**
 * Every field has a default, so DrawStyle() alone is valid.
 */
data class DrawStyle(var alignment: Int = 4,
                     var text: String = "",
                     var textColor: Int = Color.WHITE,
                     var backgroundColor: Int = Color.WHITE,
                     var textFont: Typeface = Typeface.DEFAULT,
                     var textSize: Float=22f)
