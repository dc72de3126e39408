/*
 * Splits the view's height into 27 equal bands, one per entry of LETTERS. onDraw and onTouchEvent
 * use the same band arithmetic, so the letter under a finger is the one reported. The listener is
 * set through setOnStrSelectCallBack.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: draws A-Z and # top to bottom and reports the letter under the finger.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal band; the baseline sits a quarter band above the band's
        // bottom, so on a 540 px bar (h = 20) "A" is drawn at y 15.
        float h = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 1) - h / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The band index is clamped to 0..26, so touches above or below the bar report "A" or "#";
        // on a 540 px bar, y 450 gives 450*27/540 = 22.5, which truncates to 22, "W".
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() * LETTERS.length / getHeight())));
        // Down and move events report a letter; lifting the finger does not. Returning true keeps
        // the move events coming.
        if (callBack != null && event.getAction() != MotionEvent.ACTION_UP) {
            callBack.onSelectStr(index, LETTERS[index]);
        }
        return true;
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
