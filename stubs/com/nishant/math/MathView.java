/*
 * Stand-in for the MathView library, which no registry here serves: the TeX renderer is not
 * rebuilt, so this TextView shows the TeX source as plain text.
 */
package com.nishant.math;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
