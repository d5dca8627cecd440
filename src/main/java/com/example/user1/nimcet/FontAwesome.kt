/*
 * A TextView whose typeface is replaced, as each instance is built, by the font file read from the
 * app's assets.
 */
package com.example.user1.nimcet

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView drawn with the asset font fontawesome-webfont.ttf.
 */
class FontAwesome(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
    }
}
