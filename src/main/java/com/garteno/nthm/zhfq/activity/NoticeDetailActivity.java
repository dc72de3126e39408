/*
 * onCreate takes the NoticeBean from extra "data" and fills in the title, the creator and time
 * line, and the content. It then sends the read update without waiting for it, and tapping the
 * back view finishes the screen.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.NoticeBean;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 通知详情: shows the notice passed as extra "data" and marks it read.
 */
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status is set only from API 19, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.actvity_noticedetail);
        ButterKnife.bind(this);
        // The extra is required: if it is missing, data is null and the setText below throws.
        NoticeBean data = (NoticeBean) getIntent().getSerializableExtra("data");
        tvTitle.setText(data.getTitle());
        // The creator and the formatted time share one line, separated by two spaces.
        tvTime.setText(data.getCreateuser() + "  " + SPUtils.getDate(data.getAdddate(), "yyyy-MM-dd HH:mm:ss"));
        tvContent.setText(data.getNeirong());
        // The result is not used: a failure is ignored, and a response is only closed to release
        // its connection.
        UtilOkhttp.UpdateNoticeRead(data.getId(), Constant.UpdateNoticeRead_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    @OnClick(R.id.news_fh)
    public void onViewClicked() {
        finish();
    }
}
