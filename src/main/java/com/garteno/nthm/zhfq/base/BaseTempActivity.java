/*
 * Same base-screen setup as BaseActivity, except the loading indicator is a PromptDialog held per
 * activity rather than in a static field. onCreate registers the activity with ActivityController,
 * tints the status bar and builds the dialog; both showProgressDialog forms and
 * dismissProgressDialog then act only on this activity's own dialog. Toasts and the confirm dialog
 * work as in BaseActivity.
 */
package com.garteno.nthm.zhfq.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.utils.ActivityController;
import com.githang.statusbar.StatusBarCompat;

import me.leefeng.promptlibrary.PromptDialog;

public class BaseTempActivity extends FragmentActivity {
    private int count=0;
    private int i=0;
    private String temp="";
    protected String baseName = "";
    /**
     * Rebuilt by initDialog; each activity owns its own, so showing or dismissing it never reaches
     * another screen.
     */
    public PromptDialog dialog;
    public ProgressDialog progressDialog;
    public Context mContext;
    private Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        ActivityController.addActivity(this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white),true);
        // Builds the dialog before any subclass code after super.onCreate can call
        // showProgressDialog.
        initDialog();
    }

    public void showMsg(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    protected void initDialog() {
        dialog = new PromptDialog(this);
        // Configures the new dialog's default builder once, before any showLoading call uses it.
        dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(0);

    }

    public void ShowDialog(String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    public void showProgressDialog(String message) {
        try {
            // Calls showLoading every time, with no isShowing check, so each new message is passed
            // on even if loading is already shown.
            dialog.showLoading(message);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, rebuilds the dialog and calls itself again with the same message, unless
            // this activity is closing, where the new dialog would fail the same way.
            if (isFinishing() || isDestroyed()) return;
            initDialog();
            showProgressDialog(message);
        }
    }
    /**
     * The boolean is not read; this shows loading like the one-argument form but drops any
     * exception with no log and no rebuild or retry.
     */
    public void showProgressDialog(String message,boolean iscanle) {
        try {
            dialog.showLoading(message);
        } catch (Exception e) {

        }
    }

    /**
     * Any exception from dismiss is printed and swallowed.
     */
    public void dismissProgressDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String text) {
        if (toast == null) {
            // Built once and reused; later calls only change its text.
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {

                dismissProgressDialog();
            }
            return false;
        }
    };
}
