/*
 * Drives the profile tab. Each time the tab resumes, it reads the stored user id, level and phone
 * from shared preferences, decides which menu rows to show, and asks the server for fresh profile
 * data. Each request runs on a new thread that makes an OkHttp call. Its callback reads the body
 * and passes it to a matching result method, which switches to the UI thread before it parses
 * JSON, writes values back to preferences and updates views. UserDateSet applies a profile both
 * after getUserInfo and when an account is picked in the switch dialog, which reads the accounts
 * that getUserInfoResult stored in userlist.
 */
package com.garteno.nthm.zhfq.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.BackActivity;
import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.MorningReportActivity;
import com.garteno.nthm.zhfq.activity.MyConcernActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.activity.UserEditActivity;
import com.garteno.nthm.zhfq.activity.UserSzActivity;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.UserDetailBean;
import com.garteno.nthm.zhfq.utils.AesUtil;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class MimeFragment extends BaseFragment {


    /**
     * The view is inflated once and kept across view recreation, so a later onCreateView reuses
     * the same view tree and only binds the fields again.
     */
    View mView;
    /**
     * Holds the binding from the latest ButterKnife.bind call; onDestroyView releases it, so the
     * bound views must not be used after that.
     */
    Unbinder unbinder;

    @BindView(R.id.tx)
    CircleImageView tx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.wdgzlayout)
    RelativeLayout wdgzlayout;
    @BindView(R.id.wddblayout)
    RelativeLayout wddblayout;
    @BindView(R.id.wdsblayout)
    RelativeLayout wdsblayout;
    @BindView(R.id.wdhyayout)
    RelativeLayout wdhyayout;
    @BindView(R.id.wdqjlayout)
    RelativeLayout wdqjlayout;
    @BindView(R.id.wdcblayout)
    RelativeLayout wdcblayout;
    @BindView(R.id.bzfk)
    RelativeLayout bzfk;
    @BindView(R.id.userset)
    RelativeLayout userset;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mine, null);
        }
        // Binding runs on every call, even when mView is reused, because onDestroyView clears the
        // bound fields.
        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    /**
     * The path depends on whether a user id is stored. With one, the rows follow the stored level
     * and the full profile is requested. Without one, all member rows and the title are hidden,
     * and the lighter phone-based profile is requested only if a phone number is stored.
     */
    public void initView() {
        String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
        if ((uid != null) && (!"".equals(uid))) {
            String level = Helper.getFromSP(mContext, Const.User_Info, Const.U_Level);
            if (!SPUtils.isEmpty(level)) {
                // Level is compared as a number. "3" or higher shows the two extra rows and asks
                // the server whether wdcblayout should appear; "2" or lower hides all three. An
                // empty level leaves their current visibility unchanged.
                if (Integer.parseInt(level) > 2) {
                    wdhyayout.setVisibility(View.VISIBLE);
                    wdqjlayout.setVisibility(View.VISIBLE);
                    getChenBao();
                } else {
                    wdhyayout.setVisibility(View.GONE);
                    wdqjlayout.setVisibility(View.GONE);
                    wdcblayout.setVisibility(View.GONE);
                }
            }
            wdgzlayout.setVisibility(View.VISIBLE);
            zwxx.setVisibility(View.VISIBLE);
            // The id is read again from preferences here; it is the same value checked above.
            getUserInfo(Helper.getFromSP(mContext, Const.User_Info, Const.UserID));
        } else {
            wdhyayout.setVisibility(View.GONE);
            wdqjlayout.setVisibility(View.GONE);
            wdgzlayout.setVisibility(View.GONE);
            wdcblayout.setVisibility(View.GONE);
            zwxx.setVisibility(View.GONE);
            if (!SPUtils.isEmpty(Helper.getFromSP(mContext, Const.User_Info, Const.UserTel))) {
                getMobileUserInfo(Helper.getFromSP(mContext, Const.User_Info, Const.UserTel));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the edit or settings screens rereads
        // preferences and refreshes the rows, name and photo.
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

    }

    @BindView(R.id.zwxx)
    TextView zwxx;
    @BindView(R.id.glzh)
    TextView glzh;

    /**
     * Runs the request on a new thread. The response goes to getUserInfoResult, which moves back
     * to the UI thread before touching views.
     */
    private void getUserInfo(final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getUserInfo(uid, "http://web.cityservice.example/APPService.asmx/getUserInfo", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read only on status 200, and string() consumes it; any
                            // other status closes the response explicitly. onFailure does nothing,
                            // so the screen keeps what it already showed.
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                // An empty body is dropped here, so parsing is never tried on it.
                                if (!SPUtils.isEmpty(responseData))
                                    getUserInfoResult(responseData);
                            } else {
                                response.close();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Returns true only when the text before the first "§" has more than three comma-separated
     * parts. For example, "a,b,c,d§x" gives four parts and true, "a,b§x" gives false, and text
     * without "§" gives false.
     */
    private boolean isZj(String U_Machinery) {
        boolean flag = false;
        if (!SPUtils.isEmpty(U_Machinery) && U_Machinery.contains("§")) {
            try {
                // Any exception from splitting is swallowed and the result stays false.
                String U_Archives = U_Machinery.split("§")[0];

                if (U_Archives.split(",").length > 3) {
                    flag = true;
                }
            } catch (Exception e) {

            }
        }

        return flag;
    }

    private void setUserJs(String zw, String U_Machinery) {
        if (isZj(U_Machinery))
            zwxx.setText(zw);
        else
            zwxx.setText(zw);
    }

    /**
     * Applies one user record to preferences and views. It is called both after a successful
     * profile fetch and when another account is chosen, so choosing an account overwrites the
     * stored identity with that entry's values.
     */
    private void UserDateSet(UserDetailBean data) {

        // The host activity must be a MainActivity, or this cast throws before anything is saved.
        // The notice refresh is started before the new values below are written.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.getNoticeData();
        Helper.saveToSP(mContext, Const.User_Info, Const.UserID, data.getU_ID());
        Helper.saveToSP(mContext, Const.User_Info, Const.m_nickname, data.getNickname());
        Helper.saveToSP(mContext, Const.User_Info, Const.ULoginName, data.getU_LoginName());
        // The card id and phone come from the server encrypted, and are stored only after
        // AesUtil.decrypt.
        Helper.saveToSP(mContext, Const.User_Info, Const.m_cardid, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getCardid()));
        Helper.saveToSP(mContext, Const.User_Info, Const.roleid, data.getU_RoleID());
        Helper.saveToSP(mContext, Const.User_Info, Const.U_Level, data.getU_Level());
        Helper.saveToSP(mContext, Const.User_Info, Const.U_Block, data.getU_Block());

        // Uses the same level rule as initView, except that wdcblayout is not touched here.
        String level = data.getU_Level();
        if (!SPUtils.isEmpty(level)) {
            if (Integer.parseInt(level) > 2) {
                wdhyayout.setVisibility(View.VISIBLE);
                wdqjlayout.setVisibility(View.VISIBLE);
            } else {
                wdhyayout.setVisibility(View.GONE);
                wdqjlayout.setVisibility(View.GONE);
            }
        }
        Helper.saveToSP(mContext, Const.User_Info, Const.username, data.getU_Name());
        Helper.saveToSP(mContext, Const.User_Info, Const.m_zhaopian, data.getZhaopian());
        // An empty name leaves the previous text in place.
        if (!SPUtils.isEmpty(data.getU_Name()))
            name.setText(data.getU_Name());

        // The phone is saved only when present, so an empty value keeps the previously stored
        // number.
        if (!(data.getU_Tel() == null) && !"".equals(data.getU_Tel()))
            Helper.saveToSP(mContext, Const.User_Info, Const.UserTel, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getU_Tel()));

        try {

            // U_Post takes priority over U_RoleXZ for the title. When U_Post is empty it is stored
            // as "", so an old post is not carried over. When neither value is set, the title is
            // hidden.
            if (!SPUtils.isEmpty(data.getU_Post())) {
                zwxx.setVisibility(View.VISIBLE);
                setUserJs(data.getU_Post(), data.getU_Machinery());

                Helper.saveToSP(mContext, Const.User_Info, Const.U_Post, data.getU_Post());
            } else {
                Helper.saveToSP(mContext, Const.User_Info, Const.U_Post, "");

                if (!SPUtils.isEmpty(data.getU_RoleXZ())) {
                    zwxx.setVisibility(View.VISIBLE);
                    setUserJs(data.getU_RoleXZ(), data.getU_Machinery());

                    Helper.saveToSP(mContext, Const.User_Info, Const.U_RoleXZ, data.getU_RoleXZ());
                } else {
                    Helper.saveToSP(mContext, Const.User_Info, Const.U_RoleXZ, "");
                    zwxx.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while setting the title hides it rather than leaving it half updated.
            zwxx.setVisibility(View.GONE);
        }


        // The first eight characters of the photo name become three folder levels. For example,
        // "ABCDEFGH.jpg" maps to ".../ABCD/EF/GH/ABCDEFGH.jpg". A name shorter than eight
        // characters throws in substring, and the exception is swallowed, so the current image
        // stays.
        if (data.getZhaopian() != null && !"".equals(data.getZhaopian())) {

            try {
                String picname = data.getZhaopian();
                String y = picname.substring(0, 4);
                String m = picname.substring(4, 6);
                String d = picname.substring(6, 8);
                String picpath = "http://web.cityservice.example/Resources/Uploaded/" + y + "/" + m + "/" + d + "/" + picname;
                // The same fallback image is used while loading, for a null model and on load
                // errors.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.txl_tx)
                        .fallback(R.mipmap.txl_tx)
                        .error(R.mipmap.txl_tx);
                Glide.with(mContext).load(picpath).apply(options).into(tx);

            } catch (Exception e) {
            }
        }

    }

    /**
     * Accounts from the last successful getUserInfo response. The switch dialog indexes into this
     * list, so it must not change while the dialog is open.
     */
    private List<UserDetailBean> userlist = new ArrayList<>();

    private void getUserInfoResult(final String response) {
        // Returns when the fragment is no longer attached, because there is no activity to run the
        // update on.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The success flag is checked before the detail is parsed. A failed result
                    // leaves everything unchanged, and parse exceptions are only printed.
                    BaseMsg<String> user = JsonGet.user(response);


                    if (user.isSuccess()) {
                        UserDetailBean data = JsonGet.Userdetail(response);

                        UserDateSet(data);

                        userlist = JsonGet.userlist(response);
                        // The switch entry appears only when more than one account came back. With
                        // one account or none it is hidden.
                        if (userlist.size() > 1)
                            glzh.setVisibility(View.VISIBLE);
                        else
                            glzh.setVisibility(View.GONE);

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Every bound row or view click lands here and is dispatched by view id. Most cases open
     * another screen; glzh opens the account chooser instead.
     */
    @OnClick({R.id.userset, R.id.tx, R.id.rl_wsxx, R.id.wdsblayout, R.id.wdhyayout, R.id.wdqjlayout, R.id.wdcblayout, R.id.glzh,
            R.id.bzfk, R.id.wdgzlayout, R.id.wddblayout})
    public void onViewClicked(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.glzh://切换

                // Each dialog label is the user name followed by the role in brackets. The three
                // suffixes are removed from the role unless isZj is true for that entry. An empty
                // role adds no brackets at all.
                CharSequence[] ss = new CharSequence[userlist.size()];
                for (int i = 0; i < userlist.size(); i++) {
                    UserDetailBean detailBean = userlist.get(i);
                    String name = detailBean.getU_Name();
                    String role = (SPUtils.isEmpty(detailBean.getU_RoleXZ())
                            ? "" : "[" + (isZj(detailBean.getU_Machinery())
                            ? detailBean.getU_RoleXZ() :
                            detailBean.getU_RoleXZ().replace("办公室", "")
                                    .replace("科室", "")
                                    .replace("领导", "")) + "]");
                    ss[i] = name + role;
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                // The cancel listener does nothing, so cancelling the dialog changes nothing.
                alertDialog.setOnCancelListener(new ReOnCancelListener());
                alertDialog.setTitle("请选择要切换的账号");
                alertDialog.setItems(ss, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        //保存用户信息
                        UserDateSet(userlist.get(which));

                    }
                });
                alertDialog.setNegativeButton("取消", null);
                alertDialog.show();

                break;
            case R.id.wdgzlayout://我的关注
                intent = new Intent(getActivity(), MyConcernActivity.class);
                startActivity(intent);
                break;
            case R.id.wdsblayout://我的申报
                // The web-based rows all open ProgressWebviewActivity, passing the page address in
                // the "url" extra.
                intent = new Intent(getActivity(), ProgressWebviewActivity.class);
                intent.putExtra("url", "http://app.cityservice.example/#/pages/me/meOrder/meOrder");
                startActivity(intent);
                break;
            case R.id.rl_wsxx:
                intent = new Intent(getActivity(), UserEditActivity.class);
                startActivity(intent);
                break;
            case R.id.wddblayout://我的督办
                intent = new Intent(getActivity(), ProgressWebviewActivity.class);
                intent.putExtra("url", "http://app.cityservice.example/#/pages/check/search");
                startActivity(intent);
                break;

            case R.id.wdhyayout://我的会议
                intent = new Intent(getActivity(), ProgressWebviewActivity.class);
                intent.putExtra("url", "http://app.cityservice.example/#/pages/meet/meetlist");
                startActivity(intent);
                break;
            case R.id.wdqjlayout://我的请假
                intent = new Intent(getActivity(), ProgressWebviewActivity.class);
                intent.putExtra("url", "http://app.cityservice.example/#/pages/leave/leavelist");
                startActivity(intent);
                break;
            case R.id.wdcblayout://我的晨报
                intent = new Intent(getActivity(), MorningReportActivity.class);
                startActivity(intent);
                break;

            case R.id.bzfk://帮助反馈
                intent = new Intent(getActivity(), BackActivity.class);
                startActivity(intent);
                break;
            case R.id.userset://个人设置
                intent = new Intent(getActivity(), UserSzActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles dialog cancel with no action.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {

        }
    }

    /**
     * Same thread-and-callback pattern as getUserInfo, but keyed by phone number.
     */
    private void getMobileUserInfo(final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getMobileUserInfo(phone, "http://web.cityservice.example/APPService.asmx/getMobileUserInfo", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                // Unlike getUserInfo, an empty body is still passed on. Parsing it
                                // fails inside the result method, where the exception is caught.
                                getMobileUserInfoResult(responseData);
                            } else {
                                response.close();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Applies the phone-based profile on the UI thread. This path saves m_uid rather than UserID,
     * and never fills userlist.
     */
    private void getMobileUserInfoResult(final String response) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    BaseMsg<String> user = JsonGet.user(response);


                    if (user.isSuccess()) {
                        UserDetailBean data = JsonGet.Userdetail(response);


                        // Card id and phone are decrypted with AesUtil before they are stored, as
                        // in UserDateSet.
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_cardid, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getCardid()));
                        if (!(data.getTel() == null) && !data.getTel().equals("")) {
                            Helper.saveToSP(mContext, Const.User_Info, Const.UserTel, AesUtil.decrypt("AES_KEY_PLACEHOLDER", data.getTel()));
                        }
                        Helper.saveToSP(mContext, Const.User_Info, Const.U_Level, data.getU_Level());
                        String level = data.getU_Level();
                        if (!SPUtils.isEmpty(level)) {
                            if (Integer.parseInt(level) > 2) {
                                wdhyayout.setVisibility(View.VISIBLE);
                                wdqjlayout.setVisibility(View.VISIBLE);
                            } else {
                                wdhyayout.setVisibility(View.GONE);
                                wdqjlayout.setVisibility(View.GONE);
                            }
                        }
                        Helper.saveToSP(mContext, Const.User_Info, Const.ULoginName, data.getU_LoginName());
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_uid, data.getUid());
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_zhaopian, data.getZhaopian());
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_nickname, data.getNickname());

                        // The name falls back in order. It shows the nickname if present.
                        // Otherwise, if a uid exists, the current text is left as is. Otherwise it
                        // shows the raw getTel value, not the decrypted phone saved above.
                        if (!(data.getNickname() == null) && !"".equals(data.getNickname())) {
                            name.setText(data.getNickname());
                        } else if (!(data.getUid() == null) && !"".equals(data.getUid())) {

                        } else {
                            name.setText(data.getTel());
                        }

                        // Without a photo name the method stops here, so the current image stays.
                        if (data.getZhaopian() == null)
                            return;
                        if ("".equals(data.getZhaopian()))
                            return;


                        try {
                            String picname = data.getZhaopian();
                            String y = picname.substring(0, 4);
                            String m = picname.substring(4, 6);
                            String d = picname.substring(6, 8);
                            String picpath = "http://web.cityservice.example/Resources/Uploaded/" + y + "/" + m + "/" + d + "/" + picname;
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.txl_tx)
                                    .fallback(R.mipmap.txl_tx)
                                    .error(R.mipmap.txl_tx);
                            Glide.with(mContext).load(picpath).apply(options).into(tx);
                        } catch (Exception e) {
                        }

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server for morning report data. The result only decides whether wdcblayout is
     * shown; initView calls this only for level above 2.
     */
    private void getChenBao() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getChenBao("http://web.cityservice.example/APPService.asmx/getChenBao", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                // The body is read once here and handed to getChenBaoResult.
                                String responseData = response.body().string();
                                getChenBaoResult(responseData);
                            } else {
                                response.close();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread after the detached check.
     */
    private void getChenBaoResult(final String response) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "data" is missing. That exception is caught below and
                    // the row's visibility stays as it was.
                    String data = jsonObject.getString("data");
                    // Only a non-null value other than the literal "[]" shows the row. For
                    // example, "[]" hides it, while a list with one item shows it.
                    if (data != null && !"[]".equals(data))
                        wdcblayout.setVisibility(View.VISIBLE);
                    else
                        wdcblayout.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
