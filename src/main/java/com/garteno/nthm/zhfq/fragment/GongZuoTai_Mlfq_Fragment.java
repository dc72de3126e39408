/*
 * Drives a workbench screen. On resume, when the stored login flag is "true", it starts background
 * requests for a leave count, three event counts, a notice headline and a shortcut menu, and
 * writes each result into bound views on the UI thread. Every request follows one pattern: a new
 * Thread calls a UtilOkhttp method with a Callback, a 200 response body is read once as a string,
 * and a matching result method posts the parsing and view updates through runOnUiThread. The menu
 * path is chained: showGetTongxunlu sets isHavetxl and triggers GetKuaijieMemu, whose result
 * rebuilds the GridLayout through searchresult unless the entries are unchanged. The leave count
 * and the menu share leavecount and leaveViewID, so the badge reaches the right cell whichever
 * response arrives first.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.activity.TaskListActivity;
import com.garteno.nthm.zhfq.activity.TxlActivity;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.bean.ZhkTabbarBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.Server2View;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 功能描述：工作台
 */
public class GongZuoTai_Mlfq_Fragment extends BaseFragment {
    /**
     * ButterKnife fills these fields in onCreateView; they are usable only between that bind and
     * the unbind in onDestroyView.
     */
    @BindView(R.id.tv_db)
    TextView tvDb;
    @BindView(R.id.tv_cq)
    TextView tvCq;
    @BindView(R.id.tv_wysb)
    TextView tvWysb;
    @BindView(R.id.tv_tzgg)
    TextView tvTzgg;
    @BindView(R.id.qlayout)
    GridLayout qlayout;
    @BindView(R.id.imgtitle2)
    TextView imgtitle2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.yyzx)
    TextView yyzx;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    /**
     * Root view kept across view recreations; onCreateView inflates only while it is null and
     * rebinds the fields to it each time.
     */
    View mView;
    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_hz)
    TextView tvHz;
    @BindView(R.id.tv_bj)
    TextView tvBj;
    @BindView(R.id.mydc)
    TextView mydc;
    /**
     * Badge views for the pending, done and overdue event counts, filled by getEventDataResult
     * according to its tag.
     */
    @BindView(R.id.tv_dbnum)
    TextView tvDbnum;
    @BindView(R.id.tv_bjnum)
    TextView tvBjnum;
    @BindView(R.id.tv_zanban)
    TextView tvZanban;
    @BindView(R.id.tv_csnum)
    TextView tvCsnum;
    @BindView(R.id.xcrw)
    TextView xcrw;
    @BindView(R.id.lwgd)
    TextView lwgd;
    @BindView(R.id.splb)
    TextView splb;
    @BindView(R.id.swlb)
    TextView swlb;
    @BindView(R.id.tjfx)
    TextView tjfx;

    @BindView(R.id.textView5)
    TextView textView5;


    /**
     * Set from the first parsed article in getNewsResult(String).
     */
    private  String url1;

    /**
     * Loaded from SPUtils under the key "token" in initView and sent with the getNews_Third
     * request.
     */
    private String token = "";//第三方token
    /**
     * Latest total from the leave-count request; searchresult reads it to show the badge when the
     * menu is built after the count has arrived.
     */
    private int leavecount = 0;
    /**
     * Child index of the leave-approval cell in qlayout, or -1 while no such cell has been placed;
     * lets getLeaveCountResult find the cell when the count arrives after the menu.
     */
    private int leaveViewID=-1;
    /**
     * Menu entries as the server returned them on the last rebuild, without the inserted
     * address-book entry or padding; used to skip rebuilding when a fresh response has the same
     * entries.
     */
    private ArrayList<ZhkTabbarBean> oldInfos = new ArrayList<>();

    /**
     * Starts true and changes only when the address-book query returns success, so a failed or
     * skipped query keeps the previous value.
     */
    private boolean isHavetxl=true;//    判断是否有通讯录功能，  true有，   false没有


    /**
     * Inflates the layout once and reuses it, reads the token, then binds the ButterKnife fields
     * so that the click handlers and bound views work.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gongzuotai_new, null);
        }
        initView();
        // Binding on every view creation pairs with the unbind in onDestroyView, because the kept
        // mView outlives each binding.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Loads only the third-party token; it runs before binding, so it must not touch bound views.
     */
    private void initView() {
        token= (String) SPUtils.getParam(mContext,"token","");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin).equals("true")) {
            // The leave-count request and the three event requests run on separate threads and may
            // finish in any order; each one updates only its own views.
            getLeaveCount();
            getEventData("1");
            getEventData("2");
            getEventData("3");
            // Users whose role is either of the two committee role names skip the address-book
            // query and load the menu at once, keeping isHavetxl's current value; an empty role or
            // any other role queries the address book first, and that query then loads the menu.
            String rolex=Helper.getFromSP(mContext, Const.User_Info, Const.U_RoleXZ);
            if(!SPUtils.isEmpty(rolex)){
                if(rolex.equals("村委会")|| rolex.equals("社区居委会")){
                    GetKuaijieMemu("");
                }else {
                    showGetTongxunlu();
                }
            }else{
                showGetTongxunlu();
            }
            // Fetches the notice headline for the type code that also appears in the detail link
            // built in getNewsResult(String, String).
            getNews("NT00000000000004");
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings; the next onCreateView rebinds them to the kept mView.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each fixed entry opens a web page in ProgressWebviewActivity. The pending, overdue, receipt
     * and finished entries share one work-order page and differ only in the type query value 1, 2,
     * 0 and 3, while the two report entries open the same page.
     */
    @OnClick({R.id.tv_db, R.id.tv_cq, R.id.tv_wysb, R.id.tv_hz, R.id.tv_bj, R.id.yyzx, R.id.tv_sb, R.id.mydc, R.id.xcrw, R.id.lwgd, R.id.splb, R.id.swlb, R.id.tjfx,R.id.textView5, R.id.tzgglayout})
    public void onViewClicked(View views) {
        switch (views.getId()) {
            case R.id.tv_db:     //    待办
                Intent intent=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent.putExtra("url","http://app.workbench.example/#/pages/workOrder/workOrder?type=1");
                startActivity(intent);
                break;
            case R.id.tv_cq:     //  超期
                Intent intent1=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent1.putExtra("url","http://app.workbench.example/#/pages/workOrder/workOrder?type=2");
                startActivity(intent1);
                break;
            case R.id.tv_wysb://    我要上报
                Intent intent2=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent2.putExtra("url","http://app.workbench.example/#/pages/upNewAllMain/upNewAllMain");
                startActivity(intent2);
                break;
            case R.id.yyzx:     //    营业中心
                Intent intent3=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent3.putExtra("url","http://app.workbench.example/#/");
                startActivity(intent3);

                break;
            case R.id.tv_sb:   //    事件上报
                Intent intent4=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent4.putExtra("url","http://app.workbench.example/#/pages/upNewAllMain/upNewAllMain");
                startActivity(intent4);
                break;
            case R.id.tv_hz:  //    回执
                Intent intent5=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent5.putExtra("url","http://app.workbench.example/#/pages/workOrder/workOrder?type=0");
                startActivity(intent5);
                break;
            case R.id.tv_bj:     //    办结
                Intent intent6=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent6.putExtra("url","http://app.workbench.example/#/pages/workOrder/workOrder?type=3");
                startActivity(intent6);
                break;
            case R.id.mydc:     //    我的订单
                Intent intent7=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent7.putExtra("url","http://app.workbench.example/#/pages/me/meOrder/meOrder");
                startActivity(intent7);
                break;
            case R.id.xcrw:     //    巡查任务
                Intent intent8=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent8.putExtra("url","http://app.workbench.example/#/pages/fq/index/index");
                startActivity(intent8);
                break;
            case R.id.lwgd:    //      劳务工单
                Intent intent9=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent9.putExtra("url","http://app.workbench.example/#/pages/ducha/duchagongdan/list");
                startActivity(intent9);
                break;
            case R.id.splb:    //       审批列表
                Intent intent10=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent10.putExtra("url","http://app.workbench.example/#/pages/leave/leavelist");
                startActivity(intent10);
                break;
            case R.id.swlb:   //     事务列表
                Intent intent11=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent11.putExtra("url","http://app.workbench.example/#/pages/meet/meetlist");
                startActivity(intent11);
                break;
            case R.id.tjfx:    //     统计分析
                Intent intent12=new Intent(getActivity(),ProgressWebviewActivity.class);
                intent12.putExtra("url","http://app.workbench.example/#/pages/ducha/tongjifenxi/overview");
                startActivity(intent12);
                break;
            default:
                break;
        }
    }


    //  获取官方头条新闻
    private void getNewsResult(final String response) {
        // Parses on the UI thread and shows only the first article: its title, its first cover
        // image loaded with Glide into image2, and its link stored in url1. An empty list leaves
        // the views unchanged, and any parse or index error is caught and printed. The getActivity
        // null check drops the result once the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseMsg<String> baseMsg = JsonGet.user(response);
                        List<Newsinfo> newsinfos = JsonGet.newsinfos(response);
                        if (newsinfos.size() > 0) {
                            imgtitle2.setText(newsinfos.get(0).getTitle());
                            Glide.with(mContext).load(newsinfos.get(0).getCoverImg()[0]).into(image2);
                            url1 = newsinfos.get(0).getUrl();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //  获取第三方头条新闻
    private void getNews_Third(final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The category id is appended unchanged to the query string.
                    String url="http://openapi.v1.guangdianyun.tv/openapi/v1/cms/article/list?category_id="+type;
                    // Sends the stored token with the request; only a 200 response is read, and a
                    // failed call changes nothing.
                    UtilOkhttp.getNews_Third(token, url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                // The body is read once here on the callback thread; getNewsResult
                                // moves the view work to the UI thread.
                                final String responseData = response.body().string();
                                getNewsResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //  获取通知公告
    private void getNews(final String type) {
        // Asks for notices of the given type; a 200 body goes to getNewsResult(String, String),
        // and a failure leaves the headline as it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getNews(type,"0","2","", "http://web.workbench.example/APPService.asmx/getNews", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                // Passing the type selects the two-argument notice handler rather
                                // than the single-argument article handler.
                                getNewsResult(type, responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows the first notice only when the response's success flag is set. The click listener is
     * replaced on every refresh, so it opens the notice currently displayed.
     */
    private void getNewsResult(final String type, final String response) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        try {
                            BaseMsg<String> baseMsg = JsonGet.user(response);
                            if (baseMsg.isSuccess()) {
                                final List<Newsinfo> newsinfos = JsonGet.newsinfos(response);
                                if (newsinfos.size() > 0) {
                                    tvTzgg.setText(newsinfos.get(0).getNN_title());
                                    //    详情跳转
                                    tvTzgg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The id is read at click time from the list captured
                                            // by this listener, which is the list the displayed
                                            // title came from.
                                            String tid = newsinfos.get(0).getNN_ID();
                                            String url = "http://app.workbench.example/#/pages/newInfo/newInfo?id=" + tid + "&type=NT00000000000004";
                                            toH5View(url);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            });
        }
    }

    /**
     * Requests the leave-approval count for the stored user id; getLeaveCountResult stores it and
     * updates the menu badge if the cell already exists.
     */
    private void getLeaveCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);      //    userid
                    UtilOkhttp.getLeaveCount(uid, "http://web.workbench.example/YXFWWebService.asmx/LeaveCount_DaiBan", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                getLeaveCountResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Stores the total even before the menu is built, so searchresult can show it later. If the
     * grid has children and leaveViewID is set, the cell at that index shows a badge for a
     * positive count and hides it otherwise: a total of 3 reads "3", and 0 hides the badge.
     */
    private void getLeaveCountResult(final String response) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseMsg<String> baseMsg = JsonGet.user(response);
                        leavecount = baseMsg.getTotal();
                        if (qlayout.getChildCount() > 0 && leaveViewID!=-1) {
                            // The cast holds because searchresult adds only Server2View children,
                            // at the same index it records in leaveViewID.
                            Server2View textView=(Server2View)qlayout.getChildAt(leaveViewID);
                            if(leavecount>0) {
                                textView.tv_right.setVisibility(View.VISIBLE);
                                textView.tv_right.setText(leavecount + "");
                            }
                            else {
                                textView.tv_right.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //    获取快捷菜单的事件数量      1   待办事件    2    已办事件     3   超期事件
    private void getEventData(final String selecttag) {
        // Maps the tag to the event status sent to the server: "1" gives pending, "2" gives done,
        // and any other value gives overdue. The request also carries the stored user id and the
        // fixed values "0" and "1". The tag itself travels to getEventDataResult so the reply
        // reaches the right badge.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String overByID="";
                    if(selecttag.equals("1")) {
                        overByID="待办";
                    }else if(selecttag.equals("2")) {
                        overByID="已办";
                    }else {
                        overByID="超期";
                    }
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    UtilOkhttp.getEventData( "0", "1",uid, overByID, "http://web.workbench.example/APPService.asmx/getEventData", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only a 200 response is read; a failed call leaves that badge in its
                            // last state.
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                getEventDataResult(responseData, selecttag);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Only a successful response changes a badge. The badge chosen by the tag then gets a click
     * listener that opens TaskListActivity with the tag; a nonzero count shows the badge and zero
     * hides it.
     */
    private void getEventDataResult(final String response, final String selecttag) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseMsg<String> baseMsg = JsonGet.user(response);
                        if (baseMsg.isSuccess()) {
                            // The listener is attached to the badge chosen by the tag, following
                            // the same tag mapping as getEventData.
                            int count=baseMsg.getTotal();
                            (selecttag.equals("1") ? tvDbnum : selecttag.equals("2") ? tvZanban : tvCsnum).setOnClickListener(
                                    v -> startActivity(new Intent(mContext, TaskListActivity.class).putExtra("tag", selecttag)));
                            // Counts above 99 are capped for display: 150 becomes "99+", while 42
                            // stays "42".
                            String counts = "";
                            if (count > 99) {
                                counts = "99+";
                            } else {
                                counts = count + "";
                            }
                            if (selecttag.equals("1")) {    //   待办
                               if(count!=0) {
                                   tvDbnum.setText(counts);
                                   tvDbnum.setVisibility(View.VISIBLE);
                               }else {
                                   tvDbnum.setVisibility(View.GONE);
                               }
                            } else if (selecttag.equals("2")) {       //    已办
                                if(count!=0) {
                                    tvZanban.setVisibility(View.VISIBLE);
                                }else {
                                    tvZanban.setVisibility(View.GONE);
                                }
                            } else {                                 //    超期
                                if (count != 0) {
                                    tvCsnum.setText(counts);
                                    tvCsnum.setVisibility(View.VISIBLE);
                                }else {
                                    tvCsnum.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // When the server reports failure, the pending and overdue badges are
                            // hidden and the done badge keeps its last state.
                            if (selecttag.equals("1")) {    //   待办
                                tvDbnum.setVisibility(View.GONE);
                            } else if (selecttag.equals("2")) {       //    已办：不处理
                            } else {                                 //    超期
                                tvCsnum.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Asks whether the user, identified by the stored phone number, has address-book access; the
     * answer sets isHavetxl. The menu load is posted on a failed call, on any response whatever
     * its status, and when starting the request throws.
     */
    private void showGetTongxunlu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String tel=Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
                    UtilOkhttp.showGetTongxunlu(tel, "http://web.workbench.example/APPService.asmx/showGetTongxunlu", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        GetKuaijieMemu("");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Posts the menu load before reading the body, so that load is
                            // requested even when the status is not 200 or parsing fails.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        GetKuaijieMemu("");
                                    }
                                });
                            }
                            if (response.code() == 200) {
                                final String s = response.body().string();
                                try {
                                    BaseMsg<String> baseMsg = JsonGet.user(s);
                                    if (baseMsg.isSuccess()) {
                                        // A positive total enables the address-book cell and a
                                        // successful reply with total 0 disables it; an
                                        // unsuccessful reply leaves the flag unchanged.
                                        if(baseMsg.getTotal()>0){
                                            isHavetxl= true;
                                        }else {
                                            isHavetxl= false;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // If starting the request throws, the menu still loads on the UI thread with
                    // the current isHavetxl.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GetKuaijieMemu("");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    //    顶部快捷菜单
    private void GetKuaijieMemu(final String type) {
        // Requests the shortcut menu for the stored user id and role id; the type argument is only
        // passed through to the result handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    String roleid = Helper.getFromSP(mContext, Const.User_Info, Const.roleid);
                    UtilOkhttp.GetzhengwuMemu(uid, roleid, "http://web.workbench.example/APPService.asmx/GetzhengwuMemu", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only a 200 body reaches the result handler; a failed call keeps the
                            // current grid.
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                GetKuaijieMemuResult(type, responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //    刷新快捷菜单数据
    private void GetKuaijieMemuResult(final String type, final String response) {
        // Rebuilds the grid only for a successful response whose entries differ from oldInfos. The
        // server list is stored before the address-book entry is inserted, so the next comparison
        // works on lists of the same kind.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        try {
                            BaseMsg<String> baseMsg = JsonGet.user(response);
                            if (baseMsg.isSuccess()) {
                                ArrayList<ZhkTabbarBean> newsinfos = JsonGet.tabbarinfos(response);
                                // The sameness test is equal size plus the same class names joined
                                // in order. Two entries named A and B both times give "AB" and
                                // "AB", so the method returns and the existing cells, badges and
                                // listeners stay.
                                if (oldInfos.size() == newsinfos.size()) {
                                    String oldname = "";
                                    String newname = "";
                                    for (ZhkTabbarBean olddata : oldInfos) {
                                        oldname += olddata.getClassName();
                                    }
                                    for (ZhkTabbarBean newdata : newsinfos) {
                                        newname += newdata.getClassName();
                                    }
                                    if (oldname.equals(newname)) {
                                        return;      //     当前菜单数据条目和名称与原先一样，则不刷新
                                    }
                                }
                                // Old cells are removed before oldInfos is replaced and
                                // searchresult adds the new cells.
                                qlayout.removeAllViews();
                                oldInfos.clear();
                                oldInfos.addAll(newsinfos);

                                // The address-book entry is inserted first, so when it is enabled
                                // it takes row 0, column 0.
                                if(isHavetxl) {
                                    ZhkTabbarBean data = new ZhkTabbarBean("政务通讯录", "政务通讯录", "0", "", "");
                                    newsinfos.add(0, data);
                                }
                                searchresult(newsinfos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

            });
        }
    }
    /**
     * Column count of the menu grid; it sets cell positions, the padding and, on older systems,
     * the cell width.
     */
    int count=2;
    /**
     * Lays the entries into a grid with count columns: cell i goes to row i / count and column i %
     * count, and the last row is padded with blank entries until it is full. With 5 entries and 2
     * columns, num is 1, one filler is added, the row count is set to 5 / 2 + 1 = 3, and entry 4
     * lands in row 2, column 0 beside the filler. An empty list adds nothing.
     */
    private void searchresult(ArrayList<ZhkTabbarBean> datalist) {
        if (datalist.size() > 0) {
            final int col = count;                                        //        列数
            final int row = datalist.size() / count + 1;                    //        行数
            final int num = datalist.size() % count;
            if (num != 0) {                                                //         判断最后一排是否有空缺
                for (int i = 0; i < col - num; i++) {
                    // Fillers use fixed marker values, and "xx" is among the values the icon check
                    // below leaves unprefixed.
                    ZhkTabbarBean bean = new ZhkTabbarBean("", "", "xx", "xxx", "");
                    datalist.add(bean);
                }
            }
            qlayout.setColumnCount(col);
            qlayout.setRowCount(row);
            for (int i = 0; i < datalist.size(); i++) {
                final ZhkTabbarBean bean = datalist.get(i);
                String imagepath = bean.getTuBiao();
                // Relative icon paths are prefixed with the app host; null, empty, and the markers
                // "xx", "gengduo" and "0" pass through unchanged.
                if(imagepath !=null && !"".equals(imagepath) && !"xx".equals(imagepath)  && !"gengduo".equals(imagepath)&& !"0".equals(imagepath)){
                    imagepath = "http://app.workbench.example/"+imagepath;
                }
                String name = "";
                name = bean.getClassValue();
                final Server2View textView = new Server2View(mContext,name, imagepath, "");
                // The class value serves as the view tag and as the test for the leave-approval
                // and address-book cells.
                textView.setTag(bean.getClassValue());
                if(bean.getClassValue().equals("请假审批")) leaveViewID=i;    //  请假数后到时也能标上
                // The badge is shown now only if a nonzero leave count is already stored; a count
                // that arrives later is placed through leaveViewID.
                if(bean.getClassValue().equals("请假审批") && leavecount!=0){
                    textView.tv_right.setVisibility(View.VISIBLE);
                    textView.tv_right.setText(leavecount+"");
                }else{
                    textView.tv_right.setVisibility(View.GONE);
                }
                // Each cell spans one row and one column at its computed position, with 20-pixel
                // margins on all sides.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                //     column width equals 0
                //       so that layout will use column weights
                params.width = 0;
                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                params.rowSpec = GridLayout.spec(i / count);
                params.columnSpec = GridLayout.spec(i % count, 1f);
                textView.setGravity(Gravity.CENTER);
                params.setMargins(20, 20, 20, 20);
                // A click opens the address book natively. Entries whose class value matches
                // Const.GZT_djxt or Const.GZT_rddc, or whose class name matches Const.GZT_rddc,
                // open in NormalWebviewActivity with a title; all other addresses go through
                // toH5View. Addresses containing "../" have it removed and the pages base
                // prepended, so "../a/b" becomes the base followed by "a/b". An entry with a null
                // address does nothing.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.getClassValue().equals("政务通讯录")){
                           Intent intent=new Intent(mContext, TxlActivity.class);
                            startActivity(intent);
                        }else {
                            String dizhi = bean.getDiZhi();
                            if(dizhi!=null){
                                if(bean.getClassValue().equals(Const.GZT_djxt) || bean.getClassValue().equals(Const.GZT_rddc) || bean.getClassName().equals(Const.GZT_rddc)){
                                    if(dizhi.contains("../")){       //    相对路径转为完整url
                                        dizhi = dizhi.replace("../","");
                                        dizhi = "http://app.workbench.example/#/pages/"+dizhi;
                                    }
                                    Intent intent=new Intent(mContext, NormalWebviewActivity.class);
                                    intent.putExtra("url",dizhi);
                                    intent.putExtra("title", bean.getClassValue());
                                    startActivity(intent);

                                }else {
                                    if(dizhi.contains("../")){       //    相对路径转为完整url
                                        dizhi = dizhi.replace("../","");
                                        dizhi = "http://app.workbench.example/#/pages/"+dizhi;
                                        toH5View(dizhi);
                                    }else {
                                        //如果跳转H5
                                        toH5View(dizhi);
                                    }
                                }
                            }
                        }
                    }
                });
                // A long press offers deletion only for entries with a nonempty mid, and
                // confirming calls DeleteKuaijiemenu. Returning true consumes the press even when
                // no dialog appears.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(!SPUtils.isEmpty(bean.getMid())) {
                            new AlertDialog.Builder(mContext)
                                    .setMessage("确认删除该模块？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DeleteKuaijiemenu(bean.getMid());
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }
                        return true;
                    }
                });
                // When SPUtils.isOldSys() is true, the cell gets a fixed width of the real screen
                // width divided by count instead of the grid params, so a 1080-pixel-wide screen
                // gives 540 pixels per cell; the computed row and column specs are not used on
                // that path.
                if(!SPUtils.isOldSys()) {
                    qlayout.addView(textView, i, params);
                }else {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                    int widthPixel = outMetrics.widthPixels;
                    int heightPixels = outMetrics.heightPixels;
                    qlayout.addView(textView, i, new LinearLayout.LayoutParams(widthPixel/count, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    private void toH5View(String url) {
        // Launches ProgressWebviewActivity with the address unless SPUtils.isFastClick() reports
        // true, in which case the tap is dropped.
        if(!SPUtils.isFastClick()){
            Intent intent=new Intent(mContext, ProgressWebviewActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }

    /**
     * 工作台菜单数据有更新，刷新工作台数据
     */
    public void update(){
        // Public refresh for when menu data changes elsewhere. It reloads the event counts, the
        // menu and the notices, but skips the leave count and the address-book query, so isHavetxl
        // keeps its value. The mContext check guards calls made before the fragment has a context.
        if (mContext != null && Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin).equals("true")) {
            getEventData("1");
            getEventData("2");
            getEventData("3");
            GetKuaijieMemu("");
            getNews("NT00000000000004");
        }
    }
    //    删除快捷菜单
    private void DeleteKuaijiemenu(final String mid) {
        // Sends the mid of the long-pressed entry for deletion; a 200 body goes to
        // DeleteKuaijiemenuResult, and a failed call shows nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.DeleteKuaijiemenu(mid, "http://web.workbench.example/APPService.asmx/DeleteKuaijiemenu", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                final String responseData = response.body().string();
                                DeleteKuaijiemenuResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //    删除结果处理，成功后刷新快捷菜单
    private void DeleteKuaijiemenuResult(final String response) {
        // Posts through mBaseContext. On success the menu is fetched again and rebuilt if its
        // entries changed; otherwise a short toast reports that the deletion failed.
        mBaseContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    try {
                        BaseMsg<String> baseMsg = JsonGet.user(response);
                        if (baseMsg.isSuccess()) {
                            GetKuaijieMemu("");
                        }else {
                            Toast.makeText(mBaseContext, "删除失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        });
    }
}
