package com.garteno.nthm.zhfq.activity;

/** Opens a third-party article (extra "url") as NormalWebviewActivity does. */
public class NewsDetail_ThirdActivity extends NormalWebviewActivity {
}
