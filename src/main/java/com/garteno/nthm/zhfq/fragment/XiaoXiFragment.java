/*
 * Hosts two child pages in a swipeable pager under two tab labels, each with its own underline
 * view, plus one shared text field. The tag field records the current page, 1 for the first and 2
 * for the second. Label clicks and page swipes both set it, along with the label colours and
 * underline visibility. Text from the field goes to the current page's setContent: the first page
 * gets it only when Enter is pressed, while the second also gets it on every change while current.
 * The page fragments are created or recovered once per kept view, and the pager's selection
 * callback calls into the page it shows.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.garteno.nthm.zhfq.adapter.ViewpagerAdapter;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class XiaoXiFragment extends Fragment {

    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.tv_txl)
    TextView tvTxl;
    @BindView(R.id.vp)
    CustomScrollViewPager vp;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    Unbinder unbinder;
    View mView;

    List<Integer> images = new ArrayList<>();
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.xx_bj)
    TextView xxBj;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.edittext)
    EditText edittext;


    /**
     * Pages in pager order, index 0 for the first and 1 for the second; an empty list marks that
     * initView has not yet run.
     */
    private List<Fragment> list_fragments = new ArrayList<>();
    private XiaoXi_1Fragment xiaoXi_1Fragment;
    /**
     * Holds 1 while the first page is current and 2 for the second; set by label clicks and
     * onPageSelected, read by the key and text listeners.
     */
    private int tag = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_xiaoxi, null);
        }
        // Binding runs on every call, rebinding the kept view after onDestroyView has unbound it.
        unbinder = ButterKnife.bind(this, mView);
        // The kept view keeps its pages and listeners; set them up once.
        if (list_fragments.isEmpty()) initView();
        return mView;
    }

    private void initView() {
        // After a recreation the pager shows the pages restored under its adapter's tags: use them.
        Fragment page0 = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        Fragment page1 = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        xiaoXi_1Fragment = page0 != null ? (XiaoXi_1Fragment) page0 : new XiaoXi_1Fragment();
        // The second page is held only in this local variable; the listeners below capture it and
        // keep using this instance.
        XiaoXi_2Fragment xiaoXi_2Fragment = page1 != null ? (XiaoXi_2Fragment) page1 : new XiaoXi_2Fragment();
        list_fragments.add(xiaoXi_1Fragment);
        list_fragments.add(xiaoXi_2Fragment);
        // Calls delMsg on the first page, whichever page is currently shown.
        xxBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoXi_1Fragment.delMsg();
            }
        });
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, and returning true consumes it so the
                // field never receives that Enter; every other key event passes on.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from the activity's focused view, and the keyboard is
                    // closed before the text is handed to a page.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String str = edittext.getText().toString();
                    if (tag == 1) {
                        xiaoXi_1Fragment.setContent(str);

                    } else {
                        xiaoXi_2Fragment.setContent(str);
                    }
                    return true;

                } else {
                    return false;
                }

            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // On the second page each keystroke resends the whole text, so typing ab sends a
                // and then ab; the first page ignores changes until Enter.
                if (tag == 2) {
                    String str = edittext.getText().toString();
                        xiaoXi_2Fragment.setContent(str);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The adapter receives list_fragments, so the list order fixes the positions used in the
        // switch statements.
        ViewpagerAdapter viewpagerAdapter = new ViewpagerAdapter(getChildFragmentManager(), list_fragments);
        vp.setAdapter(viewpagerAdapter);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change made by onViewClicked also arrives here, so the tab state is set
                // again on each selection.
                switch (position) {
                    case 0:
                        tag = 1;
                        xiaoXi_1Fragment.update();
                        tvXx.setTextColor(getResources().getColor(R.color.lightblue));
                        tvTxl.setTextColor(getResources().getColor(R.color.black));
                        view.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.INVISIBLE);
                        vp.setCurrentItem(0);

                        break;
                    case 1:
                        tag = 2;
                        // Entering the second page calls GetTongxunlu with an empty string.
                        xiaoXi_2Fragment.GetTongxunlu("");
                        tvTxl.setTextColor(getResources().getColor(R.color.lightblue));
                        tvXx.setTextColor(getResources().getColor(R.color.black));
                        view1.setVisibility(View.VISIBLE);
                        view.setVisibility(View.INVISIBLE);
                        vp.setCurrentItem(1);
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
        unbinder.unbind();
    }


    @OnClick({R.id.tv_xx, R.id.tv_txl, R.id.img, R.id.add})
    public void onViewClicked(View view) {
        // Label clicks set the same tag, colours and underline as onPageSelected. They also show
        // xxBj for the first label and hide it for the second, which a swipe does not do.
        switch (view.getId()) {
            case R.id.tv_xx:
                xxBj.setVisibility(View.VISIBLE);
                tag = 1;
                tvXx.setTextColor(getResources().getColor(R.color.lightblue));
                tvTxl.setTextColor(getResources().getColor(R.color.black));
                this.view.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                vp.setCurrentItem(0);
                break;
            case R.id.tv_txl:
                xxBj.setVisibility(View.GONE);
                tag = 2;
                tvTxl.setTextColor(getResources().getColor(R.color.lightblue));
                tvXx.setTextColor(getResources().getColor(R.color.black));
                view1.setVisibility(View.VISIBLE);
                this.view.setVisibility(View.INVISIBLE);
                vp.setCurrentItem(1);

                break;
        }
    }

    public void updateNotice() {
        // Needs initView to have run, because xiaoXi_1Fragment is assigned there.
        xiaoXi_1Fragment.update();
    }

}
