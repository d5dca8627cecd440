/*
 * Stand-in for the NanoTeX library, which no registry here serves: MathView (also a stand-in)
 * renders nothing, so there is nothing to set up.
 */
package io.nano.tex;

import android.content.Context;

public final class LaTeX {

    private static final LaTeX INSTANCE = new LaTeX();

    public static LaTeX instance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
