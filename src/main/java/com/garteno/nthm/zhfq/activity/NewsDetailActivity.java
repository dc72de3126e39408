package com.garteno.nthm.zhfq.activity;

/** Shows an own-backend article (extra "data" Newsinfo) as MyConcernDetailActivity does, follow and like included. */
public class NewsDetailActivity extends MyConcernDetailActivity {
}
