/*
 * Binds MyConcernDetailActivity's back image, WebView, frame, name, time, commit and like texts,
 * and an image container. It routes the commit, back and like ids to target.onViewClicked through
 * debouncing listeners that ignore rapid repeat taps. unbind clears the eight fields, then removes
 * each listener and empties views. Every lookup is required, so the layout must hold all these ids
 * with matching widget types or the constructor throws.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class MyConcernDetailActivity_ViewBinding implements Unbinder {
  /**
   * The order is commit, back, like, and views keeps the found View at the same index. All three
   * are also fields, so the field and the listener share one View.
   */
  private static final int[] IDS = {R.id.commit, R.id.news_fh, R.id.dzan};

  private MyConcernDetailActivity target;

  private View[] views = new View[IDS.length];

  @UiThread
  public MyConcernDetailActivity_ViewBinding(MyConcernDetailActivity target) {
    // Searches the whole window, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcernDetailActivity_ViewBinding(final MyConcernDetailActivity target, View source) {
    this.target = target;

    target.newsFh = Utils.findRequiredViewAsType(source, R.id.news_fh, "field 'newsFh'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.dzan = Utils.findRequiredViewAsType(source, R.id.dzan, "field 'dzan'", TextView.class);
    target.imagelayout = Utils.findRequiredViewAsType(source, R.id.imagelayout, "field 'imagelayout'", LinearLayout.class);
    for (int i = 0; i < IDS.length; i++) {
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onViewClicked'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernDetailActivity target = this.target;
    // Throws on a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsFh = null;
    target.webView = null;
    target.framelayout = null;
    target.tvName = null;
    target.tvTime = null;
    target.commit = null;
    target.dzan = null;
    target.imagelayout = null;
    // Listeners come off only after the fields are null. This uses the views array, which does not
    // depend on those fields.
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
