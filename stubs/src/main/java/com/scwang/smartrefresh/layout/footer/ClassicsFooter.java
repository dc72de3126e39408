// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.footer.ClassicsFooter:
// a text line that tells the pull-up state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }

    /** Shows the text for a drag that has (or has not) passed the trigger, or for a running load. */
    public void onState(boolean loading, boolean release) {
        setText(loading ? "正在加载..." : release ? "释放立即加载" : "上拉加载更多");
    }
}
