/*
 * Base screen that registers each created activity with ActivityController and removes it on
 * destroy, tints the status bar white and builds the progress dialog. The dialog sits in one
 * static field, so showProgressDialog and the static dismissProgressDialog act on the dialog of
 * the most recently created activity. Subclasses also get a reused toast, a one-off toast, a
 * two-button confirm dialog, and showErrorMsg, which routes a fixed network-error toast through a
 * Handler.
 */
package com.garteno.nthm.zhfq.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.utils.ActivityController;
import com.githang.statusbar.StatusBarCompat;

public class BaseActivity extends FragmentActivity {
    private int count=0;
    private int i=0;
    private String temp="";
    protected String baseName = "";
    /**
     * Static, so one dialog is shared by every BaseActivity. Each onCreate rebuilds it against the
     * newest activity, closing the one it replaces, and dismissProgressDialog acts on whichever was
     * built last.
     */
    public static ProgressDialog dialog;
    public ProgressDialog progressDialog;
    /**
     * Set to this activity in onCreate and used by errorhandler as the toast context.
     */
    public Context mContext;
    /**
     * Created lazily by showToast and reused, so quick successive calls replace the visible text
     * rather than stacking new toasts.
     */
    private Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Paired with removeActivity in onDestroy; a subclass that overrides either method must
        // call super to keep the two calls paired.
        ActivityController.addActivity(this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white),true);
        // Runs on every create, so the shared static dialog is rebound to this activity; an older
        // activity that calls showProgressDialog afterwards shows this one's dialog.
        initDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
    }

    public void showMsg(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * The positive button runs the caller's listener and the negative button only dismisses; a new
     * dialog is built and shown on each call, and nothing is kept.
     */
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

    protected void initDialog() {
        // Closed here, since no later dismissProgressDialog reaches the dialog being replaced.
        if (dialog != null) dismissProgressDialog();
        dialog = new ProgressDialog(this);
        dialog.setTitle("操作提示");
        dialog.setMessage("正在读取数据,请稍候...");
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
    }
    public void showProgressDialog(String message) {
        try {
            // When the dialog is already showing the call does nothing, so a second message does
            // not replace the first.
            if (!dialog.isShowing()) {
                dialog.setMessage(message);
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rebuilds the dialog for this activity and calls itself again with the same message,
            // unless this activity is closing, where the new dialog would fail the same way.
            if (isFinishing() || isDestroyed()) return;
            initDialog();
            showProgressDialog(message);
        }
    }

    /**
     * Static, so it needs no activity; any exception, including the NullPointerException from a
     * null dialog before the first onCreate, is printed and swallowed.
     */
    public static void dismissProgressDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String text) {
        if (toast == null) {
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

    /**
     * Posts an empty message, so a caller on a background thread still gets the toast on the
     * handler's thread.
     */
    public void showErrorMsg() {
        errorhandler.sendMessage(new Message());
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and ignores the message contents.
     */
    Handler errorhandler = new Handler() {
        public void handleMessage(Message msg) {
            Toast.makeText(mContext, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    };
}
