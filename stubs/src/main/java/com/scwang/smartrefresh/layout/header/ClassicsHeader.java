// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.header.ClassicsHeader:
// a text line that tells the pull-down state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }

    /** Shows the text for a drag that has (or has not) passed the trigger, or for a running refresh. */
    public void onState(boolean refreshing, boolean release) {
        setText(refreshing ? "正在刷新..." : release ? "释放立即刷新" : "下拉可以刷新");
    }
}
