/*
 * Searchable contact list with an alphabet side bar and a watermark. The stored role (isCun) and
 * the selected tab (tag) choose between the GetTongxunlu and GetCunTongxunlu endpoints. Every text
 * change, Enter press, tab click or setContent call stores the query in searchStr and calls
 * GetTongxunlu, which sends it from a background thread. A reply is applied only if its query
 * still equals searchStr; GetTongxunluResult then rebuilds list and a fresh SortAdapter on the UI
 * thread.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.SortAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.TxlBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.utils.Watermark;
import com.garteno.nthm.zhfq.view.SideBar;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TxlActivity extends BaseActivity {

    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    private String searchStr = "";
    /**
     * Rebuilt in full on each successful reply; the side bar callback scans it for the first
     * matching letter.
     */
    List<TxlBean> list = new ArrayList<>();
    /**
     * True when the stored role is one of the first two checked in initView; it forces the
     * GetCunTongxunlu endpoint and hides the tabs.
     */
    private boolean isCun = false;
    /**
     * 1 for the tv_zw tab and 2 for the tv_csq tab; it matters only when isCun is false.
     */
    private int tag = 1;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_csq)
    TextView tvCsq;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_tabbar)
    LinearLayout llTabbar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.actvity_txl);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * MD5 摘要（十六进制）
     */

    public static String md5(String string) {
        // Empty or null input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so -1 becomes "ff"; a value such as
                // 10 gives "a", which is padded to "0a", giving 32 hex characters in all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    private void initView() {
        // The stored role decides whether the tab bar shows and whether the GetCunTongxunlu
        // endpoint is forced.
        String rolex = Helper.getFromSP(mContext, Const.User_Info, Const.U_RoleXZ);
        if (!SPUtils.isEmpty(rolex)) {
            if (rolex.equals("村委会") || rolex.equals("社区居委会")) {

                llTabbar.setVisibility(View.GONE);
                isCun = true;
            } else {
                // These roles hide the tab bar but keep isCun false, so tag stays 1 and they
                // always get GetTongxunlu.
                if (rolex.equals("市委书记") || rolex.equals("市长") || rolex.equals("副市长") || rolex.equals("组织部领导") ||
                        rolex.equals("政法委领导") || rolex.equals("宣传部领导") || rolex.equals("统战部领导") ||
                        rolex.equals("纪委办领导") || rolex.equals("人武部领导") || rolex.equals("市委领导市委书记")) {
                    llTabbar.setVisibility(View.GONE);
                } else {
                    llTabbar.setVisibility(View.VISIBLE);
                }
            }
        }
        // The watermark text is the MD5 of the user name joined to the phone number, and it is
        // shown for every role except this one.
        if (!rolex.equals("市长")) {

            String uname = Helper.getFromSP(mContext, Const.User_Info, Const.username);
            String tel = Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
            Watermark.getInstance().show(this, md5(uname + tel));

        }


        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled; returning true consumes it so the key is not
                // processed further.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == event.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    searchStr = edittext.getText().toString().trim();
                    GetTongxunlu(searchStr);

                    return true;
                }
                return false;
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = edittext.getText().toString();
                searchStr = str;
                // Each keystroke sends a request; replies to queries the user has typed past are
                // dropped in GetTongxunlu.
                GetTongxunlu(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Case-insensitive scan that jumps to the first entry with that first letter; with
                // no match the list does not move.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    private void initData() {
        // The dialog is dismissed in the callbacks of GetTongxunlu, including on failure.
        showProgressDialog("数据加载中...");
        GetTongxunlu(searchStr);
    }

    public void setContent(String ss) {
        searchStr = ss;
        GetTongxunlu(ss);
    }

    private void GetTongxunluResult(String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> stringBaseMsg = JsonGet.user(response);
                    if (stringBaseMsg.isSuccess()) {
                        // The list is cleared only on a success flag; otherwise the previous
                        // entries stay on screen.
                        list.clear();
                        List<TxlBean> datas = JsonGet.txldatas(response);
                        for (TxlBean m : datas) {
                            list.add(new TxlBean(m.getUname(), m.getUphone(), m.getFenzuname(), m.getUtel(), m.getUrolename(), m.getPinYin()));
                        }
                        // A new adapter is set on every reply, which returns the list to its top.
                        SortAdapter adapter = new SortAdapter(mContext, list);
                        listView.setAdapter(adapter);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * Picks the endpoint, then sends the query from a new thread; the progress dialog is dismissed
     * on every outcome.
     */
    public void GetTongxunlu(final String str) {
        String addressurl;
        if (isCun) {
            addressurl = "http://web.cityportal.example/APPService.asmx/GetCunTongxunlu";
        } else {
            if (tag == 1) {
                addressurl = "http://web.cityportal.example/APPService.asmx/GetTongxunlu";
            } else {
                addressurl = "http://web.cityportal.example/APPService.asmx/GetCunTongxunlu";
            }
        }
        final String url = addressurl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request identifies the user by the stored phone number, not by the user
                    // id.
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
                    UtilOkhttp.getTongxunlu(uid, str, url, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            if (response.code() == 200) {
                                String responseData = response.body().string();//获取服务器返回的数据
                                // str is the query this request carried; if searchStr has changed
                                // since, the reply is ignored but the dialog is still dismissed.
                                if (str.equals(searchStr)) GetTongxunluResult(responseData);
                            }
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @OnClick({R.id.tv_zw, R.id.tv_csq})
    public void onViewClicked(View clickedView) {
        // Each tab sets tag, swaps label colours and underline, and reloads with the current
        // search text.
        switch (clickedView.getId()) {
            case R.id.tv_zw:
                tag = 1;
                tvZw.setTextColor(getResources().getColor(R.color.lightblue));
                tvCsq.setTextColor(getResources().getColor(R.color.black));
                view.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                showProgressDialog("数据加载中...");
                GetTongxunlu(searchStr);
                break;
            case R.id.tv_csq:
                tag = 2;
                tvCsq.setTextColor(getResources().getColor(R.color.lightblue));
                tvZw.setTextColor(getResources().getColor(R.color.black));
                view1.setVisibility(View.VISIBLE);
                view.setVisibility(View.INVISIBLE);
                showProgressDialog("数据加载中...");
                GetTongxunlu(searchStr);
                break;
        }
    }
}
