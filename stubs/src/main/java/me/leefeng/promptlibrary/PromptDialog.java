// Stand-in for promptlibrary's me.leefeng.promptlibrary.PromptDialog (loading only): a label laid
// over the activity's content while loading.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Builder builder = new Builder();
    private FrameLayout overlay;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String msg) {
        if (overlay == null) {
            overlay = new FrameLayout(activity);
            TextView label = new TextView(activity);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(builder.round * activity.getResources().getDisplayMetrics().density);
            label.setBackground(bg);
            label.setTextColor(Color.WHITE);
            label.setPadding(40, 30, 40, 30);
            overlay.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Not touchable: the overlay takes the touches meant for the screen below it.
        overlay.setClickable(!builder.touchAble);
        ((TextView) overlay.getChildAt(0)).setText(msg);
        if (overlay.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    public static class Builder {
        boolean touchAble;
        float round;

        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder round(float round) {
            this.round = round;
            return this;
        }

        /** Times the spinner's turn; this stand-in shows no spinner. */
        public Builder loadingDuration(long duration) {
            return this;
        }
    }
}
