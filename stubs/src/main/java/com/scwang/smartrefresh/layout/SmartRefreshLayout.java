// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.SmartRefreshLayout: a
// FrameLayout around one content child; dragging down at the top (or up at the end) by the trigger
// distance and letting go starts a refresh (or load-more) and calls the listener the code set.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private ScrollBoundaryDecider boundary;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loading;
    private final int touchSlop, trigger;
    private float downY;
    private int drag; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger here is a fixed 60 dp. The library takes its trigger distance from the
        // header's height.
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        removeView(this.header);
        this.header = header;
        addEdge(header, Gravity.TOP);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        removeView(this.footer);
        this.footer = footer;
        addEdge(footer, Gravity.BOTTOM);
        return this;
    }

    /**
     * The edge view is only shown or hidden over the content. The library slides it in and moves
     * the content along with the finger.
     */
    private void addEdge(View edge, int gravity) {
        edge.setVisibility(GONE);
        addView(edge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        this.boundary = boundary;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header at once. The library's finishRefresh scrolls it back with an animation.
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private boolean canPull(int direction) {
        View content = content();
        if (refreshing || loading || content == null || !(direction > 0 ? enableRefresh : enableLoadmore)) return false;
        if (boundary != null) return direction > 0 ? boundary.canRefresh(content) : boundary.canLoadmore(content);
        return !content.canScrollVertically(-direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Load-more starts only from a pull-up past the trigger. By default the library also starts it
     * on its own when the list is scrolled to its end.
     */
    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0 && Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) drag = dy > 0 ? 1 : -1;
                boolean release = drag * dy >= trigger;
                if (drag == 1 && header != null) {
                    header.onState(false, release);
                    header.setVisibility(VISIBLE);
                } else if (drag == -1 && footer != null) {
                    footer.onState(false, release);
                    footer.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = drag;
                drag = 0;
                boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP && was * dy >= trigger;
                if (was == 1 && fire) {
                    refreshing = true;
                    if (header != null) header.onState(true, false);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (was == -1 && fire) {
                    loading = true;
                    if (footer != null) footer.onState(true, false);
                    if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
                } else if (was == 1) {
                    finishRefresh();
                } else if (was == -1) {
                    finishLoadmore();
                }
                return was != 0;
        }
        return drag != 0;
    }
}
