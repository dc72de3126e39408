/*
 * Lets the signed-in user change their password. The commit handler checks the fields in order:
 * old password present and well formed, new password present and well formed, old and new
 * different, and new equal to the confirmation. Only then does it call sendData. sendData encrypts
 * both passwords with AesUtil on a background thread and posts them with the stored login name
 * through UtilOkhttp. A 200 reply body goes to showResponse, which parses it on the UI thread and
 * shows the outcome. sendYzm and sendYzmResult form a separate request-and-report pair for an SMS
 * code.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseBean;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.handle.GetResultSAXParse;
import com.garteno.nthm.zhfq.utils.AesUtil;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.RegexUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class PasswordSzActivity extends BaseActivity {

    @BindView(R.id.routine_fh)
    ImageView routineFh;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.passwordsz_psw1)
    EditText passwordszPsw1;
    @BindView(R.id.passwordsz_psw2)
    EditText passwordszPsw2;
    @BindView(R.id.passwordsz_psw3)
    EditText passwordszPsw3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_password_sz);
        ButterKnife.bind(this);
    }


    /**
     * psd1 is the old password and psd2 is the new one; onViewClicked has already validated both.
     */
    private void sendData(final String psd1, final String psd2) {
        // The login-name read and the encryption run off the UI thread. The reply may also arrive
        // off the UI thread, which is why showResponse switches back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String loginname = Helper.getFromSP(mContext, Const.User_Info, Const.ULoginName);
                    // Both passwords are encrypted with the same key before sending. An exception
                    // from encryption or from setting up the request is caught below and only
                    // logged, so the user sees no message.
                    String psd11 = AesUtil.encrypt("YOUR_32_CHAR_AES_KEY_PLACEHOLDER",psd1);
                    String psd22=AesUtil.encrypt("YOUR_32_CHAR_AES_KEY_PLACEHOLDER",psd2);

                    UtilOkhttp.modifypaddword(loginname, psd11, psd22, "http://web.service.example/WebService.asmx/ChangePassword", new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only a 200 reply is read; other status codes and onFailure show
                            // nothing to the user.
                            if (response.code() == 200) {
                                // OkHttp's body().string() reads and closes the body, so it is
                                // read once here and passed on as a String.
                                final String responseData = response.body().string();
                                showResponse(responseData);
                            }

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void showResponse(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply content is parsed here. Content "1" means success and closes the
                    // screen. Any other non-empty value is reported as a wrong old password, and
                    // null or empty content is reported as a failure.
                    BaseBean bean = new GetResultSAXParse(response).getBean();
                    if (bean.getContent() != null && !("").equals(bean.getContent())) {
                        if ("1".equals(bean.getContent())) {
                            showMsg("修改成功！");
                            finish();
                        } else {
                            showMsg("旧密码错误，请确定输入正确！");
                        }
                    } else {
                        showMsg("修改失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.routine_fh,R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
            case R.id.commit:
                String pad1 = passwordszPsw1.getText().toString();
                String pad2 = passwordszPsw2.getText().toString();
                String pad3 = passwordszPsw3.getText().toString();
                // The checks run in order, and the first one that fails shows its message and
                // returns, so the user sees one error at a time.
                if (pad1.length() == 0) {
                    Toast.makeText(this,"请输入旧密码！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // RegexUtils.isPassword alone decides whether the format is acceptable.
                if (!RegexUtils.isPassword(pad1)){
                    Toast.makeText(this,"输入的密码必须是包含字母、数字、特殊符号的8位以上组合！",Toast.LENGTH_SHORT).show();

                    return;
                }
                if (pad2.length() == 0) {
                    Toast.makeText(this,"请输入新密码！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegexUtils.isPassword(pad2)){
                    Toast.makeText(this,"输入的密码必须是包含字母、数字、特殊符号的8位以上组合！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation field gets no format check of its own. It must equal pad2, so
                // it passes the same rule whenever it matches.
                if (pad1.equals(pad2)) {
                    showMsg("旧密码和新密码不能相同！");
                } else {
                    if (pad2.equals(pad3)) {
                        sendData(pad1, pad2);
                    } else {
                        Toast.makeText(this,"两次新密码输入不一致",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void sendYzm(final String tel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.sendYzm(tel, "http://web.service.example/APPService.asmx/sendYzm", new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The progress dialog is dismissed as soon as any response arrives,
                            // before the status code is checked.
                            dismissProgressDialog();
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                sendYzmResult(responseData);
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void sendYzmResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // JsonGet.user parses the JSON reply, and isSuccess alone decides which
                    // message is shown.
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        showMsg("短信发送成功，请注意查收！");
                    } else {
                        showMsg("短信发送失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



}
