/*
 * Hosts two pages in a CustomScrollViewPager, switched by the rk and sj labels. Page 0 is a
 * workbench chosen by the user's role, and page 1 is ZhiShiKuFragment. isLeader reads the role
 * from shared preferences on every call. A listed role puts GongZuoTaiFragment on page 0;
 * otherwise GongZuoTai_Mlfq_Fragment goes there. The adapter reads pages from the fragments list
 * and writes back the instance it actually shows. This keeps the list and the oneFragment and
 * twoFragment fields in step with the pages on screen. updateView rebuilds the pages when the role
 * no longer matches page 0, then refreshes oneFragment.
 */
package com.garteno.nthm.zhfq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GztFragment extends Fragment {


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rk)
    TextView rk;
    @BindView(R.id.sj)
    TextView sj;
    @BindView(R.id.vp)
    CustomScrollViewPager vp;
    Unbinder unbinder;
    View mView;

    /**
     * Pages in pager order: index 0 is the workbench and index 1 is the ZhiShiKuFragment page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    GongZuoTai_Mlfq_Fragment oneFragment;
    ZhiShiKuFragment twoFragment;
    int currenttab = -1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gzt, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        // The list and both children are rebuilt on every view creation; oneFragment and
        // twoFragment point at the newest instances, or at the restored ones the pager shows.
        fragments = new ArrayList<>();
        oneFragment = new GongZuoTai_Mlfq_Fragment();
        twoFragment = new ZhiShiKuFragment();
        // Leaders get a new GongZuoTaiFragment on page 0. oneFragment is still created, so the
        // field is not null when update() is called on it.
        fragments.add(isLeader() ? new GongZuoTaiFragment() : oneFragment);
        fragments.add(twoFragment);
        // The child fragment manager makes the pages belong to this fragment, so they are saved
        // and restored along with it.
        vp.setAdapter(new MyFrageStatePagerAdapter(getChildFragmentManager()));
    }

    // 领导（角色同 TxlActivity 的判断）看领导工作台
    private boolean isLeader() {
        // The stored role must exactly equal one entry in the list. Any other value gives false.
        return Arrays.asList("市委书记", "市长", "副市长", "组织部领导", "政法委领导", "宣传部领导", "统战部领导", "纪委办领导",
                "人武部领导", "市委领导市委书记").contains(Helper.getFromSP(getContext(), Const.User_Info, Const.U_RoleXZ));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * FragmentStatePagerAdapter saves and destroys pages that leave the window. Because of this,
     * instantiateItem may return a restored instance rather than the one getItem built.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager fm){
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation the pager shows the restored pages; the list and the two fields
            // follow them, so update() reaches the pages on screen.
            Fragment page = (Fragment) super.instantiateItem(container, position);
            // For example, after a rotation, position 0 can return the restored
            // GongZuoTai_Mlfq_Fragment. Storing it at index 0 and in oneFragment makes a later rk
            // tap refresh that page, not the newly built one.
            fragments.set(position, page);
            if (page instanceof GongZuoTai_Mlfq_Fragment) oneFragment = (GongZuoTai_Mlfq_Fragment) page;
            if (page instanceof ZhiShiKuFragment) twoFragment = (ZhiShiKuFragment) page;
            return page;
        }
        @Override
        public int getCount() {
            // The count is 2 after initView, because set() in instantiateItem replaces an entry
            // without changing the size.
            return fragments.size();
        }
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            int currentItem = vp.getCurrentItem();
            if(currentItem == currenttab){
                return;
            }
        }
    }

    @OnClick({R.id.rk, R.id.sj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rk:
                // rk selects page 0 and refreshes oneFragment. sj selects page 1 and refreshes
                // twoFragment. Each tap swaps the colours and background shapes of both labels.
                rk.setTextColor(getResources().getColor(R.color.lightblue));
                rk.setBackground(getResources().getDrawable(R.drawable.tv_bg_shape_1));
                sj.setTextColor(getResources().getColor(R.color.white));
                sj.setBackground(getResources().getDrawable(R.drawable.tv_bg_shape_3));
                vp.setCurrentItem(0);
                oneFragment.update();
                break;
            case R.id.sj:
                sj.setTextColor(getResources().getColor(R.color.lightblue));
                sj.setBackground(getResources().getDrawable(R.drawable.tv_bg_shape_4));
                rk.setTextColor(getResources().getColor(R.color.white));
                rk.setBackground(getResources().getDrawable(R.drawable.tv_bg_shape_5));
                vp.setCurrentItem(1);
                twoFragment.update();
                break;
        }
    }
    public void updateView(){
        // 登录的角色变了（领导与否）就先换上该看的工作台
        if (vp != null && (fragments.get(0) instanceof GongZuoTaiFragment) != isLeader()) {
            // For example, a user who became a leader while GongZuoTai_Mlfq_Fragment is shown gets
            // a new adapter with a GongZuoTaiFragment. vp is null before binding and after
            // onDestroyView unbinds it, and then no rebuild happens.
            initView();
        }
        // oneFragment is refreshed even when page 0 holds a GongZuoTaiFragment.
        oneFragment.update();
    }
}
