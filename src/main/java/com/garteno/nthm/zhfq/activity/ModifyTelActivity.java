/*
 * Lets a user change the phone number bound to the account. The form requires a non-empty SMS code
 * field, an 11-character new number and an 18-character ID number. Tapping send requests a code
 * for the number stored in preferences and starts a 60-second countdown that disables the button.
 * Tapping commit validates the inputs, compares the ID with the one saved in preferences and asks
 * for confirmation. It then submits the new number and ID, encrypted with AesUtil, through
 * UtilOkhttp.ChangeUserInfo. Replies arrive in okhttp Callbacks and reach the views through
 * runOnUiThread, and the new number is written to preferences only after the server reports
 * success.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.utils.AesUtil;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ModifyTelActivity extends BaseActivity {


    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_newtel)
    EditText etNewtel;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.send)
    TextView send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifytel);
        ButterKnife.bind(this);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), hence the version check; older
        // devices keep the default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void sendData(final String psd1, final String psd2, final String yzm) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.modifypaddword( "",psd1,psd2,
                            "http://web.cityapp.example/APPService.asmx/sendYzm", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    final String responseData = response.body().string();
                                    showResponse(responseData);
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
                System.out.println("123456777" + response);
            }
        });
    }

    @OnClick({R.id.routine_fh, R.id.commit, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
            case R.id.commit:
                // The ID number that login saved. An empty one means no ID is bound to the account,
                // and the comparison below is skipped.
                String userCardId = Helper.getFromSP(mContext,Const.User_Info,Const.m_cardid);
                // Read before validation and compared with String.equals further down, so any
                // difference in spacing or letter case counts as a mismatch.
                String etId = etSfz.getText().toString();
                //先判断手机号和身份证号 验证码是否为空
                if ("".equals(etYzm.getText().toString())) {
                    showMsg("请输入验证码！");
                    return;
                } else if ("".equals(etNewtel.getText().toString()) || etNewtel.length() != 11) {
                    showMsg("请输入正确的手机号！");
                    return;
                }
                if (etSfz.equals("") || etSfz.length() != 18) {
                    showMsg("请输入正确的身份证号！");
                    return;
                }
                //再判断输入的身份证号是否与本地保存一致
                // 账号已绑定身份证号时，需对比是否与输入的号码一致
                if (!"".equals(userCardId)) {
                    if (!userCardId.equals(etId)) {
                        showMsg("输入的身份证号与当前绑定的账号不符！");
                        return;
                    }
                }
                // Passing every check only opens a confirmation dialog; nothing is sent until the
                // user confirms.
                saveTel();
                break;
            case R.id.send:
                // The code is requested for the number saved in preferences, not for the new
                // number typed into the form.
                String tel = Helper.getFromSP(mContext,Const.User_Info,Const.UserTel);
                // An empty or wrong-length stored number shows an error and starts neither the
                // request nor the countdown.
                if ("".equals(tel) || tel.length() != 11) {
                    showMsg("获取手机号码异常，请稍后再试！");
                } else {
                    sendYzm(tel);
                    //倒计时
                    Observable
                            .interval(0, 1, TimeUnit.SECONDS)
                            .take(61)//60秒倒计时 0开始
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Long aLong) {
                                    countTime(60 - aLong);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }

    /**
     * A positive count disables the button and shows the seconds left; zero or less restores the
     * original label and enables it; nothing happens while the send view is null.
     */
    public void countTime(long i) {
        if (send != null) {
            if (i > 0) {
                send.setEnabled(false);
                send.setText(i + "秒后重试");
            } else {
                send.setEnabled(true);
                send.setText("获取验证码");
            }
        }
    }


    /*
     *发送短信验证码
     */
    private void sendYzm(final String tel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.sendYzm(tel, "http://web.cityapp.example/APPService.asmx/sendYzm", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissProgressDialog();
                            // Only a 200 response is read and passed on; any other status shows no
                            // message.
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                sendYzmResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * 发送短信验证码结果
     */
    private void sendYzmResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // JsonGet.user turns the body into a BaseMsg; a body it cannot parse ends in
                    // the catch below and the user sees no message.
                    BaseMsg<String> bm = JsonGet.user(response);
                    if (bm.isSuccess()) {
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

    private void saveTel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示：");
        builder.setMessage("您确定修改手机号码？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The new number and ID are read from the fields at the moment the user
                        // confirms.
                        changeTel(etNewtel.getText().toString(), etSfz.getText().toString());
                    }
                });
        // A null listener on the negative button just dismisses the dialog, leaving the form as it
        // was.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /*
     * 修改手机号：照片和昵称按已保存的提交
     */
    private void changeTel(final String tel, final String sfz) {
        try {
            // The ID and new number are encrypted with AesUtil under the same key before sending;
            // an exception from encryption or from starting the request ends in the outer catch
            // and nothing is shown.
            UtilOkhttp.ChangeUserInfo(SPUtils.getUidorTelid(mContext), Helper.getFromSP(mContext, Const.User_Info, Const.m_zhaopian),
                    AesUtil.encrypt("AES_KEY_PLACEHOLDER", sfz), AesUtil.encrypt("AES_KEY_PLACEHOLDER", tel),
                    Helper.getFromSP(mContext, Const.User_Info, Const.m_nickname), Constant.ChangeUserInfo_URL, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread before switching to the main
                            // thread, because string() may do network reads, which Android forbids
                            // on the main thread.
                            final String responseData = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (JsonGet.user(responseData).isSuccess()) {
                                            // Only a success reply replaces the stored number that
                                            // the send button reads; the screen then closes, while
                                            // a failure keeps it open with the form intact.
                                            Helper.saveToSP(mContext, Const.User_Info, Const.UserTel, tel);
                                            showMsg("修改成功！");
                                            finish();
                                        } else {
                                            showMsg("修改失败！");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
