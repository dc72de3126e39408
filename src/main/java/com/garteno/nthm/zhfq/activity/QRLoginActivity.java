/*
 * Confirms a scanned-code login. The code and uid arrive as extras on the launching intent, and
 * tapping login sends both to the log_check endpoint through UtilOkhttp, starting the request from
 * a new thread. The HTTP callback reads the body only for a 200 response and passes it to
 * qrLoginResult, which moves to the UI thread to show the outcome. A body of exactly "1" counts as
 * success and closes the screen. Tapping cancel only finishes.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QRLoginActivity extends BaseActivity {


    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private String code;
    private String uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is applied only from KITKAT upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.act_qrlogin);
        // Binding has to follow setContentView, so that the annotated TextViews resolve to views
        // inflated from act_qrlogin.
        ButterKnife.bind(this);
        // Either extra is null if the caller did not supply it, and both values go into the
        // request unchanged.
        code = getIntent().getStringExtra("code");
        uid = getIntent().getStringExtra("uid");
    }

    @OnClick({R.id.tv_login, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                qrLogin(code,uid);
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * 扫码登录
     */
    private void qrLogin(final String code, final String uid) {

        // The Callback may run on a thread other than the main one, which is why qrLoginResult
        // switches back with runOnUiThread before touching the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.qrLogin(code,uid, "http://web.app.example/APPService.asmx/log_check", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            showErrorMsg();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            BaseActivity.dismissProgressDialog();
                            // A non-200 response is dropped without a message, and the screen
                            // stays open.
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                String responseData = response.body().string();
                                qrLoginResult(responseData);
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void qrLoginResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The comparison is exact, so a body such as " 1" or "\"1\"" falls into the
                    // failure branch.
                    if ("1".equals(response)) {
                        showMsg("登录成功！");
                        finish();
                    } else {
                        showMsg("登录失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
