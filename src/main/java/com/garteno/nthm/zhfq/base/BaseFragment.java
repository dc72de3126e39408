package com.garteno.nthm.zhfq.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base for the app's fragments: mContext and the hosting BaseActivity (for its progress dialog)
 * are set in onAttach, so they can already be used in onCreateView.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected BaseActivity mBaseContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mBaseContext = (BaseActivity) getActivity();
    }
}
