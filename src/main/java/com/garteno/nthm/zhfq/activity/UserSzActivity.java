/*
 * Drives the personal settings screen, where one click handler routes the back arrow and four
 * rows. The password and phone rows open their screens directly, while unbinding and logging out
 * go through ShowDialog with a listener that does the work. Unbinding posts the user id to
 * JIEBANG_URL and gets its reply on OkHttp's background thread. The reply is parsed back on the UI
 * thread, and on success it runs the same logout the logout row uses. Logout wipes the User_Info
 * preferences, sets both login flags to "false" and closes the screen.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 个人设置: 修改密码, 修改手机号, 移动人大账号解绑 and 退出登录.
 */
public class UserSzActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep an opaque status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_user_sz);
        // Binding must come after setContentView, because the generated binder looks the rows up
        // in the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.routine_fh, R.id.xgmmlayout, R.id.xgsjlayout, R.id.jblayout, R.id.tcdl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
            case R.id.xgmmlayout://修改密码
                startActivity(new Intent(this, PasswordSzActivity.class));
                break;
            case R.id.xgsjlayout://修改手机号
                startActivity(new Intent(this, ModifyTelActivity.class));
                break;
            case R.id.jblayout://账号解绑
                // The listener runs only when the dialog button is pressed; until then nothing is
                // sent or cleared.
                ShowDialog("确定解除账号绑定？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jiebang();
                    }
                });
                break;
            case R.id.tcdl://退出登录
                ShowDialog("确定退出登录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                break;
        }
    }

    private void jiebang() {
        String uid = SPUtils.getUid(mContext);
        // When SPUtils reports no uid, the uid saved under m_uid in the User_Info store is sent
        // instead.
        if (SPUtils.isEmpty(uid)) uid = Helper.getFromSP(mContext, Const.User_Info, Const.m_uid);
        UtilOkhttp.yonghujiebang(uid, Constant.JIEBANG_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showErrorMsg();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 200 reply is read; any other status leaves the screen as it is and shows
                // no message.
                if (response.code() == 200) {
                    jiebangResult(response.body().string());
                }
            }
        });
    }

    private void jiebangResult(final String response) {
        // OkHttp calls back off the main thread, so the toasts and the finish() in logout are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> msg = JsonGet.user(response);
                    if (msg.isSuccess()) {
                        showMsg("解绑成功！");
                        // On success this reuses logout, so the stored login is wiped and the
                        // screen closes just as with the logout row.
                        logout();
                    } else {
                        showMsg("解绑失败！");
                    }
                } catch (Exception e) {
                    // If JsonGet cannot parse the reply, the error is only printed and the user
                    // sees neither message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears what login saved: the User_Info store and the login flags.
     */
    private void logout() {
        // commit() writes synchronously, so the store is already empty when the flags are set and
        // the screen finishes.
        getSharedPreferences(Const.User_Info, MODE_PRIVATE).edit().clear().commit();
        SPUtils.setParam(mContext, "isLogin", "false");
        SPUtils.setParam(mContext, Const.IsTelLogin, "false");
        finish();
    }
}
