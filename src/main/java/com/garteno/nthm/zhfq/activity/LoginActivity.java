/*
 * Login screen that signs a user in with either an account name and password or an 11-digit phone
 * number and SMS code. A click on the login view checks the inputs and the agreement checkbox,
 * then sendRequestWithOkHttp encrypts the credentials on a worker thread and showResponse handles
 * the reply on the UI thread. On success, showResponse stores the session in shared preferences,
 * starts getToken, and chains getUserInfo and getUserInfoResult before finishing with the caller's
 * result code. Each network step starts a new thread that makes an asynchronous OkHttp call, and a
 * helper then moves parsing back to the UI thread with runOnUiThread. The ButterKnife-bound views
 * are shared with those callbacks, so bind must run in onCreate before any click is handled.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.UserDetailBean;
import com.garteno.nthm.zhfq.bean.Userinfo;
import com.garteno.nthm.zhfq.utils.AesUtil;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.RotateAnimationZ;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description 登录页面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Account input: an 11-digit value is treated as a phone number, anything else as an account
     * name, and several branches below switch on this.
     */
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_face)
    LinearLayout llFace;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.send)
    TextView send;
    /**
     * Holds either the SMS code or the password, depending on what the name field contains; the
     * text watcher in onCreate masks or unmasks it to match.
     */
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.terms)
    TextView mTerms;
    /**
     * Agreement checkbox; login is refused while it is unchecked.
     */
    @BindView(R.id.cb)
    CheckBox mCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is only applied on KitKat and later, the level where the
        // flag was introduced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_login);
        // Binding has to happen after setContentView, or every @BindView field would stay null.
        ButterKnife.bind(this);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters is taken to mean a phone number, so the second field shows
                // its content as a visible code; any other length masks it as a password. For
                // example, typing the 11th digit unmasks it, and deleting one masks it again.
                if (s.toString().length() == 11) {
                    yzm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    yzm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.login, R.id.send, R.id.terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // 登录
                if (TextUtils.isEmpty(name.getText().toString())) {
                    // 判断输入框是否为空
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(yzm.getText().toString())) {
                    // The prompt wording follows the same phone-or-account split, asking for a
                    // code for a phone number and a password otherwise.
                    if (SPUtils.isPhoneNumber(name.getText().toString())) {
                        showMsg("请输入验证码");
                    } else {
                        showMsg("请输入密码");
                    }
                } else {
                    // Checks run in order: name, then code or password, then agreement. Only when
                    // all pass is the progress dialog shown; the network callbacks in
                    // sendRequestWithOkHttp are what dismiss it.
                    if (mCb.isChecked() == false) {
                        showMsg("请查看并同意条款！");
                    } else {
                        showProgressDialog("正在登录中...");
                        sendRequestWithOkHttp(name.getText().toString(), yzm.getText().toString());
                    }

                }
                break;
            case R.id.terms:
                // 隐私政策
                Intent intent = new Intent(this, NormalWebviewActivity.class);
                intent.putExtra("url", "http://web.app.example/sm.html");
                intent.putExtra("title", "隐私政策");
                // The islogin extra tells the web view screen that it was opened from the login
                // screen.
                intent.putExtra("islogin","1");
                startActivity(intent);
                break;

            case R.id.send:
                if ("".equals(name.getText().toString())) {
                    showMsg("请输入手机号");
                } else if (name.getText().toString().length() != 11) {
                    showMsg("请输入有效的手机号");
                } else {
                    sendYzm(name.getText().toString());
                    // interval(0, 1s).take(61) emits 0 through 60, once per second, starting
                    // immediately. countTime therefore receives 60, 59, … 0: the button shows
                    // "60秒后重试" at once, and after 60 seconds countTime(0) re-enables it. The
                    // observer ignores errors and completion.
                    Observable.interval(0, 1, TimeUnit.SECONDS).take(61)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                public void onSubscribe(Disposable d) {

                                }

                                public void onNext(Long aLong) {
                                    countTime(60 - aLong);

                                }

                                public void onError(Throwable e) {

                                }

                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }

    //计时
    public void countTime(long second) {
        // The null check keeps countdown ticks that arrive after the views are gone from touching
        // the button.
        if (send != null) {
            // Any positive value disables the button and shows the remaining seconds; zero or less
            // restores the original label and enables it.
            if (second > 0) {
                send.setEnabled(false);
                send.setText(second + "秒后重试");
            } else {
                send.setEnabled(true);
                send.setText("获取验证码");
            }
        }
    }

    private void sendYzm(final String tel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The phone number is AES-encrypted before it leaves the device;
                    // AesUtil.encrypt throwing is caught below and only logged.
                    final String encryptedTel = AesUtil.encrypt("AES_KEY_PLACEHOLDER", tel);
                    UtilOkhttp.sendYzm(encryptedTel, "http://web.app.example/APPService.asmx/sendYzm", new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            // The progress dialog is dismissed on any response, but only an HTTP
                            // 200 body is read and parsed; other codes and network failures show
                            // nothing to the user.
                            dismissProgressDialog();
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

    private void sendYzmResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //服务端返回数据
                    com.garteno.nthm.zhfq.bean.BaseMsg<String> user = JsonGet.user(response);
                    // Success is decided by the parsed message's flag, not by the HTTP code, which
                    // was already required to be 200.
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

    private void sendRequestWithOkHttp(final String Name, final String Pwd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Device details are gathered for the login request. The MAC address is only
                    // sent for a phone-number login; account logins send an empty string in its
                    // place.
                    final String macs = SPUtils.getMacAddress(mContext);
                    final String mVersionCode = Helper.getAppVersion(mContext);
                    final String model = Helper.getSystemModel();
                    final String version = Helper.getSystemVersion();
                    String encryptedName = AesUtil.encrypt("AES_KEY_PLACEHOLDER", Name);
                    String encryptedPwd = AesUtil.encrypt("AES_KEY_PLACEHOLDER", Pwd);
                    // The client description is built as "Android|" + model + "," + OS version +
                    // "," + app version, e.g. "Android|X1,10,2.3".
                    UtilOkhttp.sendLoginOkHttpRequest(encryptedName, encryptedPwd, SPUtils.isPhoneNumber(Name) ? macs : "", "Android|" + model + "," + version + "," + mVersionCode, "http://web.app.example/APPService.asmx/loginByYzm1", new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // 在这里对异常情况进行处理
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast must be posted to the UI thread because OkHttp
                                    // invokes onFailure on its own background thread.
                                    showMsg("网络异常，请稍后再试！");
                                }
                            });
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            dismissProgressDialog();
                            //服务器返回数据
                            if (response.code() == 200) {
                                // 得到服务器返回的具体内容
                                final String responseData = response.body().string();
                                // Every "[" and "]" in the body is removed before parsing, so a
                                // reply wrapped as a one-element array, [{...}], reaches the
                                // parser as the bare object {...}.
                                showResponse(responseData.replace("[", "").replace("]", ""));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Dismissing the dialog here covers failures that happen before the call is
                    // queued, such as an encryption error, which would otherwise leave it showing.
                    dismissProgressDialog();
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
                    //服务端返回数据
                    com.garteno.nthm.zhfq.bean.BaseMsg<String> user = JsonGet
                            .user(response);
                    if (user.isSuccess()) {
                        //赋值
                        Userinfo data = JsonGet.Userinfo(response);
                        // The returned uid is saved under three keys: the user id, the face-login
                        // user id and the login name. getUserInfoResult later overwrites the user
                        // id and login name with values from the detail record.
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.UserID, data.getUid());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.FaceUserID, data.getUid());
                        // The phone number arrives encrypted and is decrypted before it is stored;
                        // an empty or null value leaves any earlier stored number untouched.
                        if (data.getTel() != null && !"".equals(data.getTel())) {
                            Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                    Const.UserTel, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getTel()));
                        }
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.ULoginName, data.getUid());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.UToken, data.getToken());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.IsLogin, "true");
                        SPUtils.setParam(mContext, "isLogin", "true");
                        // The token request runs in parallel with the rest of this method, and its
                        // result is stored independently by tokenResponse.
                        getToken();
                        // This records which login mode succeeded, recomputed from the current
                        // text of the name field.
                        if (!SPUtils.isPhoneNumber(name.getText().toString())) {
                            SPUtils.setParam(mContext, Const.IsTelLogin,
                                    "false");
                        } else {
                            SPUtils.setParam(mContext, Const.IsTelLogin, "true");
                        }

                        // With no uid there is nothing to look up, so the screen finishes straight
                        // away. Otherwise it stays open until getUserInfoResult finishes it. The
                        // result code comes from the launching intent's "code" extra and defaults
                        // to 1.
                        if (SPUtils.isEmpty(data.getUid())) {
                            setResult(getIntent().getIntExtra("code", 1));
                            finish();
                        } else {
                            getUserInfo(data.getUid());
                        }
                    } else {
                        // For account logins the server's message is always shown. For phone
                        // logins, an empty message falls back to a generic prompt to check the
                        // verification code.
                        if (!SPUtils.isPhoneNumber(name.getText().toString())) {
                            showMsg(user.getData());
                        } else {
                            if (user.getData() != null && !"".equals(user.getData())) {
                                showMsg(user.getData());
                            } else {
                                showMsg("登录失败，请检查验证码是否正确！");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 获取token
     */
    private void getToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures and non-200 replies are silently ignored, so the stored "token"
                    // keeps whatever value it had before.
                    UtilOkhttp.senTokenResult("http://openapi.v1.guangdianyun.tv/openapi/v1/user/access_token?appid=APP_ID_PLACEHOLDER&appsecret=APP_SECRET_PLACEHOLDER", new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            //服务器返回数据
                            if (response.code() == 200) {
                                // 得到服务器返回的具体内容
                                final String responseData = response.body().string();
                                tokenResponse(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void tokenResponse(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //服务端返回数据
                    JSONObject object = new JSONObject(response).getJSONObject("data");
                    String access_token = object.getString("access_token");
                    SPUtils.setParam(mContext, "token", access_token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUserInfo(final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only an HTTP 200 reply is passed on. On network failure nothing happens and
                    // the login screen stays open with no message.
                    UtilOkhttp.getUserInfo(uid, "http://web.app.example/APPService.asmx/getUserInfo", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //服务器返回数据
                            if (response.code() == 200) {
                                // 得到服务器返回的具体内容
                                final String responseData = response.body().string();
                                getUserInfoResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getUserInfoResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //服务端返回数据
                    com.garteno.nthm.zhfq.bean.BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        UserDetailBean data = JsonGet.Userdetail(response);
                        Helper.saveToSP(LoginActivity.this,
                                Const.User_Info, Const.UserID,
                                data.getU_ID());
                        // U_Machinery is split on "§", the first segment is split on commas, and
                        // its last entry becomes mcid. For example, "3,7,12§5" gives the first
                        // segment "3,7,12" and mcid "12"; a value with no separators is stored
                        // whole.
                        String[] machineries = data.getU_Machinery().split("§");
                        String[] mcids = machineries[0].split(",");
                        Helper.saveToSP(LoginActivity.this, Const.User_Info, Const.mcid, mcids[mcids.length - 1]);
                        Helper.saveToSP(LoginActivity.this, Const.User_Info, Const.username, data.getU_Name());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info, Const.mcid, mcids[mcids.length - 1]);
                        Helper.saveToSP(LoginActivity.this,
                                Const.User_Info, Const.roleid,
                                data.getU_RoleID());
                        Helper.saveToSP(LoginActivity.this,
                                Const.User_Info, Const.rolename,
                                data.getU_Role());
                        Helper.saveToSP(LoginActivity.this,
                                Const.User_Info, Const.ULoginName,
                                data.getU_LoginName());

                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.U_Level, data.getU_Level());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.U_Post, data.getU_Post());

                        Helper.saveToSP(mContext, Const.User_Info,
                                Const.U_RoleXZ, data.getU_RoleXZ());

                        // As with the login reply, the phone number is decrypted only when
                        // present. The card id on the next step is decrypted unconditionally, and
                        // a decrypt error falls through to the failure toast in the catch.
                        if (data.getU_Tel() != null && !"".equals(data.getU_Tel())) {
                            Helper.saveToSP(mContext, Const.User_Info,
                                    Const.UserTel, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getU_Tel()));
                        }
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_cardid,
                                AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getCardid()));
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_zhaopian, data.getZhaopian());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.IsLogin, "true");
                        SPUtils.setParam(mContext, "isLogin", "true");
                        // Reaching this point is the normal successful end of a login with a uid.
                        // The caller receives the "code" extra from its intent, or 1 when none was
                        // supplied.
                        setResult(getIntent().getIntExtra("code", 1));
                        finish();
                    } else {
                        // On failure the screen stays open, so the user can try again.
                        ToastUtil.show(mContext, "数据获取失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据获取失败！");
                }
            }
        });
    }


    /**
     * Shows the face panel and spins its image. With a 2000 ms duration and one repeat, the
     * animation runs twice, about four seconds, before onAnimationEnd decides what to do next.
     */
    private void faceRe() {
        llFace.setVisibility(View.VISIBLE);
        RotateAnimationZ ra = new RotateAnimationZ();
        ra.isZhengfangxiang = true;
        ra.direction = 1;
        ra.setDuration(2000);
        ra.setRepeatCount(1);
        ra.setInterpolator(new AccelerateDecelerateInterpolator());
        ivFace.startAnimation(ra);
        ra.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // getFromSP is dereferenced directly here, so it must return a non-null string for
                // FaceID.
                if (Helper.getFromSP(mContext, Const.User_Info,
                        Const.FaceID).equals("true")) {
                    String faceuserid = Helper.getFromSP(mContext,
                            Const.User_Info, Const.FaceUserID);
                    // A stored face-login user id reuses the normal detail lookup, which finishes
                    // the screen on success. Without one, the FaceID flag is set and the screen
                    // finishes immediately.
                    if (!SPUtils.isEmpty(faceuserid)) {
                        getUserInfo(faceuserid);
                    } else {
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.FaceID, "true");
                        setResult(getIntent().getIntExtra("code", 1));
                        finish();
                    }
                } else {
                    Helper.saveToSP(LoginActivity.this,
                            Const.User_Info,
                            Const.FaceID, "true");
                    setResult(getIntent().getIntExtra("code", 1));
                    finish();
                }
            }
        });
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. When the resolver
     * returns no cursor, the URI's own path is used instead; otherwise the first row's value is
     * returned and the cursor is closed.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String result;
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    private void getMobileUserInfo(final String tel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The phone number is sent as given, without the AES encryption used by
                    // sendYzm.
                    UtilOkhttp.getMobileUserInfo(tel, "http://web.app.example/APPService.asmx/getMobileUserInfo", new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            //服务器返回数据
                            if (response.code() == 200) {
                                // 得到服务器返回的具体内容
                                final String responseData = response.body().string();
                                getMobileUserInfoResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getMobileUserInfoResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //服务端返回数据
                    com.garteno.nthm.zhfq.bean.BaseMsg<String> user = JsonGet.user(response);
                    // On success, card id (decrypted), phone, uid, photo and nickname are stored
                    // under the m_ keys, separate from the session keys that getUserInfoResult
                    // writes. A failed result stores nothing.
                    if (user.isSuccess()) {
                        UserDetailBean data = JsonGet.Userdetail(response);
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_cardid, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getCardid()));
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_tel, data.getTel());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_uid, data.getUid());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_zhaopian, data.getZhaopian());
                        Helper.saveToSP(LoginActivity.this, Const.User_Info,
                                Const.m_nickname, data.getNickname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the screen with result 1000, distinct from the success code taken from the
        // intent, so the caller can tell a cancelled login apart.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1000);
            finish();
        }
        // Returning true for every key code marks all key-down events as handled, not just Back.
        return true;

    }

    public void initTerms() {
        SpannableString spannableString = new SpannableString("我同意APP的《使用规范》和《隐私政策》");
        UnderlineSpan underlineSpan=new UnderlineSpan();
        // The underline spans the whole sentence, from index 0 to its length, and
        // SPAN_INCLUSIVE_INCLUSIVE would also extend it over text inserted at either end.
        spannableString.setSpan(underlineSpan,0,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTerms.setText(spannableString);
    }
}
