/*
 * Adds nothing to MyPagerAdapter and pages the given fragments in the same way.
 */
package com.garteno.nthm.zhfq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class ViewpagerAdapter extends MyPagerAdapter {
    public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
