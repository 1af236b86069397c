/*
 * Stand-in for the AutoLayout library's AutoUtils, written from the app's calls: HotHouseAdapter
 * calls autoSize(itemView) on each inflated row. The stand-in does not scale px sizes, so the
 * view keeps the sizes its layout gave it.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    /** Would scale the view's px sizes to the screen; sizes are kept as inflated. */
    public static void autoSize(View view) {
    }
}
