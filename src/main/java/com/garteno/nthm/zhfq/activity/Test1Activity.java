/*
 * Full-screen screen whose one action is a tap on laytest1, which starts Test2Activity.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;

public class Test1Activity extends BaseActivity {

    @BindView(R.id.laytest1)
    LinearLayout laytest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out with the status bar hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.actvity_test1);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
    }


    @OnClick(R.id.laytest1)
    public void onViewClicked(View view) {
        // Only laytest1 is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.laytest1:
                Intent intent = new Intent(this, Test2Activity.class);
                startActivity(intent);
                break;
        }
    }
}
