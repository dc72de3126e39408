/*
 * Shows the actvity_test2 layout full screen and binds its laytest1 LinearLayout through
 * ButterKnife.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;

/**
 * Full-screen page that Test1Activity's tap opens; the end of the tap-through.
 */
public class Test2Activity extends BaseActivity {

    @BindView(R.id.laytest1)
    LinearLayout laytest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so the window opens without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.actvity_test2);
        // Runs after setContentView so laytest1 can be found in the layout.
        ButterKnife.bind(this);
    }
}
