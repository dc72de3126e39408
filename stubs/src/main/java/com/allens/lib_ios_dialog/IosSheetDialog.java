// Stand-in for lib_ios_dialog's com.allens.lib_ios_dialog.IosSheetDialog: a plain Dialog listing
// the sheet items above a cancel line; a tap on an item closes it and calls the item's listener.
package com.allens.lib_ios_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IosSheetDialog {
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private final List<TextView> items = new ArrayList<>();
    private Dialog dialog;
    private TextView cancel;
    private int itemTextSize = 18;

    public IosSheetDialog(Context context) {
        this.context = context;
    }

    public IosSheetDialog builder() {
        dialog = new Dialog(context);
        cancel = line("取消", 0xFF037BFF, 18);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    private TextView line(String text, int color, float size) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 30, 0, 30);
        return tv;
    }

    public IosSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosSheetDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public IosSheetDialog setCancelTvMsg(String msg) {
        cancel.setText(msg);
        return this;
    }

    public IosSheetDialog setCancelTvColor(int color) {
        cancel.setTextColor(color);
        return this;
    }

    public IosSheetDialog setCancelTvSize(float size) {
        cancel.setTextSize(size);
        return this;
    }

    public IosSheetDialog setItemTextSize(int size) {
        itemTextSize = size;
        return this;
    }

    /** Items are numbered from 1, top to bottom. */
    public IosSheetDialog addSheetItem(String text, int color, final OnSheetItemClickListener listener) {
        final int which = items.size() + 1;
        TextView tv = line(text, color, itemTextSize);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        items.add(tv);
        return this;
    }

    public void show() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (TextView tv : items) {
            tv.setTextSize(itemTextSize);
            list.addView(tv);
        }
        list.addView(cancel);
        dialog.setContentView(list);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
