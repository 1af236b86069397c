/*
 * Stand-in for the AutoLayout library (com.zhy:autolayout, not served by any registry), written
 * from the app's calls: the app only casts inflated views to this type and uses the inherited
 * RelativeLayout API (setVisibility, setOnClickListener). No px scaling is done: sizes stay as written.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
