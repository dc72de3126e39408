/*
 * Shows two news pages in a swipeable pager, with two tab labels and a search box above them. Each
 * onCreateView reuses the first inflated view, binds the widgets again and rebuilds the page list,
 * adapter and listeners in initView. Pressing Enter in the search box hides the keyboard, stores
 * the typed text and starts a request on a new thread. The reply is parsed on the UI thread, and
 * its news list is passed to ZiXunSearchActivity. Tab taps and page swipes stay in step: a tap
 * selects a page, and the page-change listener recolours the tabs and moves the underline.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.ZiXunSearchActivity;
import com.garteno.nthm.zhfq.adapter.ViewpagerAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZiXunFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.sousuo)
    ImageView sousuo;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.yuyin)
    ImageView yuyin;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_zwzx)
    TextView tvZwzx;
    @BindView(R.id.tv_fqyw)
    TextView tvFqyw;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.vp)
    CustomScrollViewPager vp;
    /**
     * Holds the inflated layout for the fragment's whole life, so later onCreateView calls return
     * the same view tree.
     */
    View mView;
    private List<Fragment> list_fragments = new ArrayList<>();
    /**
     * Read once per initView from the stored "token" parameter, with an empty string as the
     * default, and sent with every search request.
     */
    private String token = "";
    /**
     * Written on the UI thread by the Enter handler and read on the request thread when the URL is
     * built.
     */
    private String searchStr = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation happens only the first time; after onDestroyView the same widget objects are
        // handed back.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_xixun, null);
        }
        // Binding is repeated on every call because onDestroyView unbinds, and ButterKnife then
        // nulls the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        initView();

        return mView;
    }


    private void initView() {
        token = (String) SPUtils.getParam(mContext, "token", "");
        // A rebuilt view lists the two pages again, not two more.
        list_fragments.clear();
        // Page 0 is ZiXun_2Fragment and page 1 is ZiXun_1Fragment; the tab handling below relies
        // on this order.
        ZiXun_2Fragment zx2 = new ZiXun_2Fragment();
        list_fragments.add(zx2);
        list_fragments.add(new ZiXun_1Fragment());

        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search; returning true consumes it so the
                // EditText does not handle it, and every other key or action falls through with
                // false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchStr = edittext.getText().toString();
                    // An empty category is passed, so category_id is blank in the URL and only the
                    // title text narrows the query.
                    getNews_Third("");

                    return true;
                }
                return false;
            }
        });


        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        ViewpagerAdapter viewpagerAdapter = new ViewpagerAdapter(getChildFragmentManager(), list_fragments);
        vp.setAdapter(viewpagerAdapter);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The selected tab turns light blue and the other black, and only the selected
                // tab's underline stays visible; INVISIBLE keeps the hidden underline's space in
                // the layout.
                switch (position) {
                    case 0:
                        tvZwzx.setTextColor(getResources().getColor(R.color.lightblue));
                        tvFqyw.setTextColor(getResources().getColor(R.color.black));
                        view.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvFqyw.setTextColor(getResources().getColor(R.color.lightblue));
                        tvZwzx.setTextColor(getResources().getColor(R.color.black));
                        view1.setVisibility(View.VISIBLE);
                        view.setVisibility(View.INVISIBLE);
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are nulled here, while mView itself is kept for the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_zwzx, R.id.tv_fqyw, R.id.img, R.id.yuyin})
    public void onViewClicked(View view) {
        // A tab tap only changes the page; onPageSelected then does the recolouring. The img and
        // yuyin cases do nothing.
        switch (view.getId()) {
            case R.id.tv_zwzx:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_fqyw:
                vp.setCurrentItem(1);
                break;
            case R.id.img:
                break;
            case R.id.yuyin:
                break;
        }
    }


    /**
     * 新闻查询
     */
    private void getNews_Third(String type) {


        // The request is started on a new thread; the callbacks hand their results on to
        // getNewsResultThird, which moves the work to the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // searchStr is URL-encoded as UTF-8, so a query of "a b" is sent as title=a+b.
                    String url = "http://openapi.v1.guangdianyun.tv/openapi/v1/cms/article/list?category_id=" +
                            type
                            + "&title=" + URLEncoder.encode(searchStr, "UTF-8");

                    UtilOkhttp.getNews_Third(token, url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mBaseContext.dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            mBaseContext.dismissProgressDialog();
                            // Only status 200 is read; any other code ends after the dialog is
                            // dismissed, and nothing is shown.
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                getNewsResultThird(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached for exceptions from building the URL or starting the call, such as
                    // an encoding error, but not from inside the callbacks.
                    mBaseContext.dismissProgressDialog();
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 新闻查询结果
     */
    private void getNewsResultThird(final String response) {

        // A detached fragment has no activity, so the reply is dropped before anything is posted.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    JsonGet.user(response);
                    // The cast to ArrayList selects the Serializable putExtra overload; if a
                    // different List type were returned, the ClassCastException would be caught
                    // below and no screen would open.
                    ArrayList<Newsinfo> newsinfolist = (ArrayList<Newsinfo>) JsonGet.newsinfos(response);

                    Intent intent = new Intent(mContext, ZiXunSearchActivity.class);
                    // The whole result list travels in the Intent under the key "list" for
                    // ZiXunSearchActivity to read.
                    intent.putExtra("list", newsinfolist);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
