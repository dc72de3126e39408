/*
 * Shows a searchable list of entries fetched from a web service. On start, and each time Enter is
 * pressed in the search box, it reads the stored user id and sends it, encrypted, with the trimmed
 * search text. The request runs on a worker thread, and the reply is parsed back on the UI thread.
 * The `list` field is shared by the adapter and the result handler. It is refilled in place, so
 * `notifyDataSetChanged` is enough to redraw the RecyclerView.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.TxlGgAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.TxlBean;
import com.garteno.nthm.zhfq.utils.AesUtil;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TxlSearchActivity extends BaseActivity {

    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.rv)
    RecyclerView recycler;
    /**
     * The adapter holds this same instance, so it must be cleared and refilled rather than
     * replaced, or the view would keep showing the old list.
     */
    List<TxlBean> list = new ArrayList<>();
    TxlGgAdapter mAdapter;
    /**
     * Starts empty, so the first fetch from `initView` runs with no filter.
     */
    private String searchStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar is only applied from API 19 up.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        setContentView(R.layout.actvity_txlsearchlist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press, which sends both down and up,
                // starts one search. Returning true consumes the key.
                if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so "  ab " searches for "ab", and only spaces searches with an
                    // empty filter.
                    searchStr = edittext.getText().toString().trim();
                    GetTongxunlu();
                    return true;
                }
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdapter = new TxlGgAdapter(list, this);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The first load runs before any text is typed, using the empty `searchStr`.
        GetTongxunlu();
    }

    /**
     * The list is emptied first, so the screen is blank while the request is pending. It stays
     * blank if the reply is not a 200.
     */
    private void GetTongxunlu() {
        list.clear();
        mAdapter.notifyDataSetChanged();
        new Thread(new Runnable() {
            public void run() {
                try {
                    final String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    UtilOkhttp.getTongxunlu(AesUtil.encrypt("AES_KEY_PLACEHOLDER",uid), searchStr,
                            "http://portal.example/APPService.asmx/GetGongZhongTongxunlu", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Any status other than 200 is ignored and leaves the list
                                    // empty.
                                    if (response.code() == 200) {
                                        final String responseData = response.body().string();
                                        GetTongxunluResult(responseData);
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
     * Switches to the UI thread because `list` and `mAdapter` belong to the RecyclerView. The
     * status is parsed first, and entries are read only when it reports success.
     */
    private void GetTongxunluResult(final String response) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        List<TxlBean> datas = JsonGet.txldatas(response);
                        // Cleared again so each reply replaces the contents. Without this, two
                        // overlapping searches would both append their results.
                        list.clear();
                        list.addAll(datas);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The back icon simply closes the screen.
     */
    @OnClick(R.id.news_fh)
    public void onViewClicked() {
        finish();
    }
}
