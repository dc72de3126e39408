/*
 * Shows a daily report screen: a greeting with the date, a one-line weather summary, and four
 * sections filled from a server response. onCreate starts two background requests, one for the
 * report data and one for the weather, then sets the greeting and date locally, so the views fill
 * in whatever order the replies arrive. Each reply is parsed on the main thread, and a section
 * whose title or body is empty is hidden. The two list sections are built from delimited strings
 * into tappable rows that open NormalWebviewActivity with the row's address and the section title.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.CbDataBean;
import com.garteno.nthm.zhfq.bean.WeatherBean;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.CbListCellView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class MorningReportActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.dbld_layout)
    LinearLayout dbldLayout;
    @BindView(R.id.tv_dbldbt)
    TextView tvDbldbt;
    @BindView(R.id.tv_dbldry)
    TextView tvDbldry;
    @BindView(R.id.tv_dbldnr)
    TextView tvDbldnr;
    @BindView(R.id.zyhd_layout)
    LinearLayout zyhdLayout;
    @BindView(R.id.tv_zyhdbt)
    TextView tvZyhdbt;
    @BindView(R.id.tv_zyhdnr)
    TextView tvZyhdnr;
    @BindView(R.id.mryw_layout)
    LinearLayout mrywLayout;
    @BindView(R.id.tv_mrywbt)
    TextView tvMrywbt;
    @BindView(R.id.layout_mryw)
    LinearLayout layoutMryw;
    @BindView(R.id.tszs_layout)
    LinearLayout tszsLayout;
    @BindView(R.id.tv_tszsbt)
    TextView tvTszsbt;
    @BindView(R.id.layout_tszs)
    LinearLayout layoutTszs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_morningreport);
        ButterKnife.bind(this);
        // Both requests run on their own threads and post results to the main thread, so these
        // calls return at once and the greeting and date below are set before any data arrives.
        getChenBao();
        //获取天气
        getWeather();
        //时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String sd = "";
        // The greeting follows the hour from Date.getHours in the device's time zone: hours 0 to
        // 10 give the morning greeting, 11 and 12 midday, 13 to 17 afternoon and 18 to 23 evening.
        // For example, at 12:40 the hour 12 fails the first test and matches the second. getHours
        // never exceeds 23, so the last branch catches every remaining hour and sd is never left
        // empty.
        if (curDate.getHours() < 11) {
            sd = "早上好";
        } else if (curDate.getHours() < 13) {
            sd = "中午好";
        } else if (curDate.getHours() < 18) {
            sd = "下午好";
        } else if (curDate.getHours() < 24) {
            sd = "晚上好";
        }
        tvWeek.setText(sd + "  " + SPUtils.getWeekDay());
        String date = formatter.format(curDate);
        tvDate.setText(date);
    }

    private void getWeather() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The city is fixed in the query string, so the summary always describes that
                    // one place.
                    UtilOkhttp.getWeather("http://wthrcdn.etouch.cn/weather_mini?city=%E7%A6%8F%E6%B8%85", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A non-200 status leaves the weather line as the layout set it.
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                getWeatherResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getWeatherResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The forecast list sits inside the data object; getString returns that
                    // object's JSON text, which is parsed again, and a missing key throws
                    // JSONException into the catch so no weather is shown.
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONObject object = new JSONObject(data);
                    String forecastJson = object.getString("forecast");
                    Gson gson = new Gson();
                    List<WeatherBean> forecasts = gson.fromJson(forecastJson, new TypeToken<List<WeatherBean>>() {
                    }.getType());
                    // Only the first forecast entry is used, and the low and high values lose
                    // their label prefixes before joining, so a low of 低温 X, a high of 高温 Y and a
                    // type T give "X~Y T". An empty list leaves the line unchanged, and a null
                    // field throws into the catch with the same result.
                    if (forecasts.size() > 0)
                        tvWeather.setText(forecasts.get(0).getLow().replace("低温 ", "") + "~" + forecasts.get(0).getHigh().replace("高温 ", "") + " " + forecasts.get(0).getType());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getChenBao() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getChenBao("http://web.cityapp.example/APPService.asmx/getChenBao", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                getChenBaoResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getChenBaoResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Gson maps the report fields from data into CbDataBean; a null bean leaves
                    // every section as laid out.
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    final CbDataBean bean = gson.fromJson(data, CbDataBean.class);
                    if (bean != null) {
                        // Every section follows one rule: an empty title hides the whole section
                        // container, and an empty body hides only the body view, so a title can
                        // show without content.
                        if (SPUtils.isEmpty(bean.getCB_DBLDBT())) {
                            dbldLayout.setVisibility(View.GONE);
                        } else {
                            dbldLayout.setVisibility(View.VISIBLE);
                            tvDbldbt.setText(bean.getCB_DBLDBT());
                        }
                        if (SPUtils.isEmpty(bean.getCB_DBLDMC())) {
                            tvDbldry.setVisibility(View.GONE);
                        } else {
                            tvDbldry.setVisibility(View.VISIBLE);
                            // Each full stop in this text becomes a line break, so each sentence
                            // starts on its own line.
                            tvDbldry.setText(bean.getCB_DBLDMC().replace("。", "\n"));
                        }
                        if (SPUtils.isEmpty(bean.getCB_DBLDJJ())) {
                            tvDbldnr.setVisibility(View.GONE);
                        } else {
                            tvDbldnr.setVisibility(View.VISIBLE);
                            tvDbldnr.setText(bean.getCB_DBLDJJ());
                        }

                        if (SPUtils.isEmpty(bean.getCB_ZYHDBT())) {
                            zyhdLayout.setVisibility(View.GONE);
                        } else {
                            zyhdLayout.setVisibility(View.VISIBLE);
                            tvZyhdbt.setText(bean.getCB_ZYHDBT());
                        }
                        if (SPUtils.isEmpty(bean.getCB_ZYHDNR())) {
                            tvZyhdnr.setVisibility(View.GONE);
                        } else {
                            tvZyhdnr.setVisibility(View.VISIBLE);
                            tvZyhdnr.setText(bean.getCB_ZYHDNR());
                        }

                        if (SPUtils.isEmpty(bean.getCB_MRYWBT())) {
                            mrywLayout.setVisibility(View.GONE);
                        } else {
                            mrywLayout.setVisibility(View.VISIBLE);
                            tvMrywbt.setText(bean.getCB_MRYWBT());
                        }
                        if (SPUtils.isEmpty(bean.getCB_MRYWNR())) {
                            layoutMryw.setVisibility(View.GONE);
                        } else {
                            layoutMryw.setVisibility(View.VISIBLE);
                            // The body holds entries separated by the character б, each a title
                            // and an address separated by й; entries that are empty or lack й make
                            // no row. For example, AйB, then б, then CйD yields two rows: A
                            // opening B and C opening D.
                            String[] strings = bean.getCB_MRYWNR().split("б");
                            for (final String s : strings) {
                                if (!SPUtils.isEmpty(s) && s.contains("й")) {
                                    // The title is the text before the first й.
                                    String title = s.split("й")[0];
                                    CbListCellView cellView = new CbListCellView(mContext, title);
                                    cellView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The address is split again at tap time with limit -1
                                            // so a trailing empty part survives. For Aй, split(й)
                                            // yields only [A] and index 1 would throw, while
                                            // split(й, -1) yields [A, ""] and toH5View returns at
                                            // once on the empty address. With more than one й,
                                            // only the text between the first and second is used.
                                            toH5View(s.split("й", -1)[1], bean.getCB_MRYWBT());
                                        }
                                    });
                                    // Rows are appended to whatever the container already holds.
                                    layoutMryw.addView(cellView);
                                }
                            }
                        }
                        if (SPUtils.isEmpty(bean.getCB_TSZSBT())) {
                            tszsLayout.setVisibility(View.GONE);
                        } else {
                            tszsLayout.setVisibility(View.VISIBLE);
                            tvTszsbt.setText(bean.getCB_TSZSBT());
                        }
                        if (SPUtils.isEmpty(bean.getCB_TSZSNR())) {
                            layoutTszs.setVisibility(View.GONE);
                        } else {
                            layoutTszs.setVisibility(View.VISIBLE);
                            String[] strings = bean.getCB_TSZSNR().split("б");
                            for (final String s : strings) {
                                if (!SPUtils.isEmpty(s) && s.contains("й")) {
                                    String title = s.split("й")[0];
                                    CbListCellView cellView = new CbListCellView(mContext, title);
                                    cellView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Parsed the same way as the list above, but the
                                            // opened page is titled with this section's title.
                                            toH5View(s.split("й", -1)[1], bean.getCB_TSZSBT());
                                        }
                                    });
                                    layoutTszs.addView(cellView);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void toH5View(String url, String titlestr) {
        if (null == url || "".equals(url)) {
            return;
        }

        if (SPUtils.isFastClick()) {
            return;
        }

        Intent intent = new Intent(mContext, NormalWebviewActivity.class);
        if (url.contains("http")) {
            intent.putExtra("url", url);
        } else {
            intent.putExtra("url", "http://" + url);
        }
        intent.putExtra("backtag", "CID201108181425531211");
        intent.putExtra("title", titlestr);

        startActivity(intent);
    }

    @OnClick(R.id.routine_fh)
    public void onViewClicked() {
        finish();
    }
}
