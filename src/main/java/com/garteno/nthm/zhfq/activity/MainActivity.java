/*
 * Hosts the five main pages in a ViewPager driven by a bottom tab bar. Tab clicks go through
 * onViewClicked to selectTab, which moves the pager and recolours the tabs. The message, workbench
 * and mine tabs also check the stored login flag and, when the user is logged out, start the login
 * screen with request code 100. onActivityResult refreshes the visible page after that login, and
 * onResume fetches the unread notice count again for the badge.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.MyPagerAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.NoticeBean;
import com.garteno.nthm.zhfq.fragment.BianMingFragment;
import com.garteno.nthm.zhfq.fragment.BianMingOldFragment;
import com.garteno.nthm.zhfq.fragment.GztFragment;
import com.garteno.nthm.zhfq.fragment.MimeFragment;
import com.garteno.nthm.zhfq.fragment.XiaoXiFragment;
import com.garteno.nthm.zhfq.fragment.ZiXunFragment;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 主界面：消息、资讯、便民、工作台、我的 五个页签
 */
public class MainActivity extends BaseActivity {
    CustomScrollViewPager vp;
    ImageView imgXx, imgZx, imgBm, imgGzt, imgWd;
    TextView textXx, textZx, textBm, textGzt, textWd;
    RelativeLayout lXx, lZx, lBm, lGzt, lWd;
    TextView tvXxnum;
    LinearLayout bottem;

    private XiaoXiFragment xiaoXiFragment = new XiaoXiFragment();
    private GztFragment gztFragment = new GztFragment();
    /**
     * Icons are indexed by tab position 0 to 4: iconN holds the unselected icons and iconY the
     * selected ones. The order must match both the fragments list and the view arrays in
     * selectTab.
     */
    private int[] iconN = {R.mipmap.main_xx_n, R.mipmap.main_zx_n, R.mipmap.main_bm_n, R.mipmap.main_gzt_n, R.mipmap.main_wd_n};
    private int[] iconY = {R.mipmap.main_xx_y, R.mipmap.main_zx_y, R.mipmap.main_bm_y, R.mipmap.main_gzt_y, R.mipmap.main_wd_y};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 重建后 ViewPager 显示的是按标签恢复的页面：消息、工作台两页沿用它们
        Fragment page0 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        Fragment page3 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":3");
        if (page0 != null) xiaoXiFragment = (XiaoXiFragment) page0;
        if (page3 != null) gztFragment = (GztFragment) page3;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(xiaoXiFragment);
        fragments.add(new ZiXunFragment());
        // 老系统（5.0以下）用旧版便民页
        fragments.add(SPUtils.isOldSys() ? new BianMingOldFragment() : new BianMingFragment());
        fragments.add(gztFragment);
        fragments.add(new MimeFragment());
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 5 keeps every page alive beside the current one, so switching tabs never
        // destroys a page or its state.
        vp.setOffscreenPageLimit(fragments.size());
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNoticeData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l_xx:
                // The tab switches before the login check, so a logged-out user gets this page
                // behind the login screen, and onActivityResult refreshes it on return.
                selectTab(0);
                if (isLogin()) xiaoXiFragment.updateNotice();
                else toLogin();
                break;
            case R.id.l_zx:
                selectTab(1);
                break;
            case R.id.l_bm:
                selectTab(2);
                break;
            case R.id.l_gzt:
                selectTab(3);
                if (isLogin()) gztFragment.updateView();
                else toLogin();
                break;
            case R.id.l_wd:
                selectTab(4);
                if (!isLogin()) toLogin();
                break;
        }
    }

    private void selectTab(int index) {
        // false skips the page-scroll animation. For index 2, imgBm gets main_bm_y and a lightblue
        // label, and the other four tabs get their _n icon and black text.
        vp.setCurrentItem(index, false);
        ImageView[] imgs = {imgXx, imgZx, imgBm, imgGzt, imgWd};
        TextView[] texts = {textXx, textZx, textBm, textGzt, textWd};
        for (int i = 0; i < imgs.length; i++) {
            imgs[i].setImageResource(i == index ? iconY[i] : iconN[i]);
            texts[i].setTextColor(getResources().getColor(i == index ? R.color.lightblue : R.color.black));
        }
    }

    private boolean isLogin() {
        return Helper.getFromSP(this, Const.User_Info, Const.IsLogin).equals("true");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录后（1000 为返回键）刷新当前页签，未读数由 onResume 刷新
        if (requestCode == 100 && resultCode != 1000) {
            if (vp.getCurrentItem() == 0) xiaoXiFragment.updateNotice();
            if (vp.getCurrentItem() == 3) gztFragment.updateView();
        }
    }

    public void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), 100);
    }

    /**
     * 未读消息数
     */
    public void getNoticeData() {
        String uid = Helper.getFromSP(this, Const.User_Info, Const.UserID);
        // When the user is not logged in or the user id is empty, the badge is hidden and no
        // request is sent.
        if (!isLogin() || uid.equals("")) {
            tvXxnum.setVisibility(View.GONE);
            return;
        }
        try {
            UtilOkhttp.getNoticeData("0", "1000", uid, "", Constant.NoticeData_URL, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread, and only the finished string is
                    // passed to the UI thread, where the views change.
                    final String responseData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BaseMsg<String> msg = JsonGet.user(responseData);
                                int count = 0;
                                if (msg.isSuccess()) {
                                    // Notices with isread 0 count as unread. For three notices
                                    // with isread 0, 1 and 0, the badge shows "2". An unsuccessful
                                    // reply gives a count of 0 and hides the badge.
                                    for (NoticeBean bean : JsonGet.noticedatas(responseData)) {
                                        if (bean.getIsread() == 0) count++;
                                    }
                                }
                                tvXxnum.setText(count + "");
                                tvXxnum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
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
