/*
 * Shows the signed-in user's notices as a paged, searchable list with pull-to-refresh and
 * load-more, plus an edit mode for multi-select delete and mark-all-read. Each network call starts
 * on a new thread through UtilOkhttp, and its callback moves UI work back onto the main thread
 * with runOnUiThread. The callbacks, click listeners and refresh listeners share list, pagenumber,
 * isedit, isSelectAll, searchStr and delStr. onCreateView must bind the views before initView
 * runs, because initView wires listeners onto those bound fields and builds the adapter over list.
 * After a delete or mark-all-read succeeds, upDateNotice reloads this list and also asks
 * MainActivity to reload its notice data.
 */
package com.garteno.nthm.zhfq.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.NoticeDetailActivity;
import com.garteno.nthm.zhfq.adapter.XiaoXiAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.NoticeBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.RecyclerViewNoBugLinearLayoutManager;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class XiaoXi_1Fragment  extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private XiaoXiAdapter mAdapter;
    /**
     * Handed to the adapter in initView and changed in place by loads and edit actions, and each
     * change is followed by a notify call on mAdapter.
     */
    List<NoticeBean> list =new ArrayList<>();
    /**
     * Zero-based page index: at 0 a result replaces the list, above 0 it is appended, and
     * getNoticeDataResult steps it back when a later page comes back empty.
     */
    private int pagenumber = 0;
    /**
     * Page size sent with every request, as the string "20".
     */
    private  int pagesize=20;
    /**
     * True while the edit bar is shown; it stops item taps from opening the detail page and makes
     * setContent ignore new search text.
     */
    private boolean isedit=false;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.allcheck)
    TextView allCheck;
    @BindView(R.id.xxcancle)
    TextView xxCancle;
    @BindView(R.id.xxdel)
    TextView xxDel;
    @BindView(R.id.xxread)
    TextView xxread;
    /**
     * Toggled by allCheck; it also decides whether pages loaded during edit mode arrive already
     * checked.
     */
    private boolean isSelectAll=false;
   /**
    * Kept across view recreation so the layout is inflated once and only rebound later.
    */
   View mView;
    /**
     * Search filter sent with each getNoticeData request; only setContent changes it.
     */
    private String searchStr="";
    Unbinder unbinder;
    /**
     * Comma-joined ids of the checked notices, built by the delete button and read when the dialog
     * is confirmed, e.g. ids 3 and 7 give "3,7".
     */
    private String delStr="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView==null){
            mView=inflater.inflate(R.layout.fragment_xiaoxi_1, null);
        }
        // Rebinding is needed each time because onDestroyView unbinds and nulls the view fields;
        // initView then sets up listeners and a new adapter over the same list.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    /**
     * Search text is dropped during edit mode so a pending selection is not replaced; pagenumber
     * is left as it is, so the request asks for the current page.
     */
    public void setContent(String searchText){
        if (!isedit){
            searchStr=searchText;
            getNoticeData();
        }


    }

    /**
     * Toggles edit mode. Entering clears isSelectAll and flags every item editable; leaving resets
     * the select-all icon and unchecks and unflags every item, and both branches redraw the whole
     * list.
     */
    public  void delMsg(){
        if (!isedit){
            editLayout.setVisibility(View.VISIBLE);
            isedit=true;
            isSelectAll=false;
            for (NoticeBean i:list){
                i.setIsedit(true);
            }
            mAdapter.notifyDataSetChanged();
        }else {
            allCheck.setBackgroundResource(R.mipmap.xx_n);
            editLayout.setVisibility(View.GONE);
            isedit=false;
            for (NoticeBean i:list){
                i.setIsedit(false);
                i.setIscheck(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the stored user id to mark every notice read. On HTTP 200 it leaves edit mode, resets
     * to page 0 and reloads; other codes and failures change nothing.
     */
    private void UpdateNoticeReadAll() {
        final String uid=Helper.getFromSP(mContext, Const.User_Info,Const.UserID);
        new Thread((new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.UpdateNoticeReadAll(uid, "http://web.example/APPService.asmx/UpdateNoticeReadAll", new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200){
                                // The response can come back after the fragment has left its
                                // activity, so the UI update is skipped then.
                                if (getActivity() == null) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            allCheck.setBackgroundResource(R.mipmap.xx_n);
                                            editLayout.setVisibility(View.GONE);
                                            isedit=false;
                                            pagenumber=0;
                                            // upDateNotice reloads page 0 here and also refreshes
                                            // MainActivity's notice data.
                                            upDateNotice();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        })).start();
    }

    /**
     * Called from every onCreateView, so listeners and the adapter are recreated for each new
     * binding.
     */
    private void initView(){
        xxread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNoticeReadAll();

            }
        });
        xxCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allCheck.setBackgroundResource(R.mipmap.xx_n);
                editLayout.setVisibility(View.GONE);
                isedit=false;
                for (NoticeBean i:list){
                    i.setIsedit(false);
                    i.setIscheck(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        xxDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so ids from an earlier selection are not carried over.
                delStr = "";
                for (NoticeBean noticeBean:list){
                    if (noticeBean.isIscheck()){
                        delStr = delStr + noticeBean.getId() + ",";
                    }
                }
                if (delStr.equals("")){
                    ToastUtil.show(mContext,"请先选择需要删除的信息");
                }else {
                    // Drops the trailing comma, e.g. "3,7," becomes "3,7".
                    delStr = delStr.substring(0,delStr.length()-1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("是否删除这些消息");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // delStr is read when Confirm is pressed; the delete button rebuilds
                            // it on each press.
                            DeleteNotice(delStr);

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

            }
        });
        allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks or unchecks every loaded item and swaps the icon to match; items loaded
                // later follow isSelectAll in getNoticeDataResult.
                if (!isSelectAll){
                    isSelectAll=true;
                    for (NoticeBean noticeBean:list){
                        noticeBean.setIscheck(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    allCheck.setBackgroundResource(R.mipmap.xx_y);
                }else {
                    isSelectAll=false;
                    for (NoticeBean noticeBean:list){
                        noticeBean.setIscheck(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    allCheck.setBackgroundResource(R.mipmap.xx_n);

                }
            }
        });
        LinearLayoutManager mLayoutManager =  new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(mLayoutManager);
                //添加分割线
                recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                //初始化适配器
                mAdapter = new XiaoXiAdapter(R.layout.xiaoxi_item,list);
                recycler.setAdapter(mAdapter);
                // Adapter setup and binding to the RecyclerView happen before setEmptyView, so the
                // no-record layout is set on a bound adapter.
                mAdapter.bindToRecyclerView(recycler);
                //空记录显示
                mAdapter.setEmptyView(R.layout.recyclerview_norecord);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps only open the detail page outside edit mode; an exception here, such as a
                // position outside list, is ignored.
                if (! isedit){
                    try {
                        NoticeBean data =list.get(position);
                        //切换到详情页面；
                        Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                        // The whole NoticeBean travels as an intent extra, so it has to be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("data",data);
                        mContext.startActivity(intent);
                    }catch (Exception e){

                    }
                }
            }
        });
        // Per-item delete from the adapter: after confirmation it deletes just that item's id and
        // leaves the checkbox selection alone.
        mAdapter.setOnremoveListnner(new XiaoXiAdapter.OnremoveListnner() {
            @Override
            public void ondelect(final NoticeBean i) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否删除该消息");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeleteNotice(i.getId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 0; finishRefresh is called right away, so the
                // indicator does not wait for the network reply.
                pagenumber=0;
                upDateNotice();
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Asks for the next page. If it comes back empty the page number is rolled
                    // back, e.g. page 3 empty sets pagenumber to 2, so the next load-more asks for
                    // page 3 again.
                    pagenumber++;
                    getNoticeData();
                    refreshlayout.finishLoadmore();
                }
        });
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the list is scrolled fully to the top (offset 0)
                // and the RecyclerView is still bound.
                if (recycler!=null){
                    int offset = recycler.computeVerticalScrollOffset();
                    if (offset==0){
                        return true;
                    }else return false;

                }
                return false;
            }

            @Override
            public boolean canLoadmore(View content) {
                boolean returnvalue=false;
                //当数据不够一屏的时候关闭loadmore
                if (recycler!=null){
                    int viewHeight=recycler.getHeight();
                    int height = recycler.computeVerticalScrollRange();
                    int offset = recycler.computeVerticalScrollOffset();
                    int currentheight = recycler.computeVerticalScrollExtent();
                    // Load-more needs content at least one view tall, scrolled to its end.
                    // Example: view 1000, range 1800, offset 800, extent 1000 gives 1800 <= 1800,
                    // so true; a range of 600 fails 1000 <= 600, so a short list never loads more.
                    if (viewHeight<=height&&height<=(offset+currentheight)){
                        returnvalue= true;
                    }else  returnvalue=false;
                }
                return returnvalue;
            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the stored login flag reads "true"; it resets to page 0 and leaves
        // edit mode, so a resumed screen never shows a stale selection.
        if (Helper.getFromSP(mContext, Const.User_Info,Const.IsLogin).equals("true")){
           this.pagenumber=0;
           getNoticeData();
            allCheck.setBackgroundResource(R.mipmap.xx_n);
            editLayout.setVisibility(View.GONE);
            isedit=false;
            for (NoticeBean i:list){
                i.setIsedit(false);
                i.setIscheck(false);
            }
            mAdapter.notifyDataSetChanged();
        }


    }

    private  void cleardata(){
        list.clear();
    }

    /**
     * Shows the progress dialog, then fetches page pagenumber of size pagesize for the stored user
     * id and searchStr. Non-200 replies and empty bodies are ignored, and a good body is handed to
     * getNoticeDataResult.
     */
    private void getNoticeData(){
        mBaseContext.showProgressDialog("数据加载中...");
        new Thread((new Runnable() {
            @Override
            public void run() {
                try {
                    // Any message to handler dismisses the progress dialog; one is sent as soon as
                    // the worker thread starts, and again on failure or exception.
                    handler.sendMessage(new Message());
                    String uid=Helper.getFromSP(mContext, Const.User_Info,Const.UserID);
                    UtilOkhttp.getNoticeData("" + pagenumber,"" + pagesize,uid,searchStr,"http://web.example/APPService.asmx/getNoticeData", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendMessage(new Message());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if(response.code() == 200){
                                // The body can be read only once, so it is kept in responseData
                                // for parsing.
                                String responseData = response.body().string();
                                if (!SPUtils.isEmpty(responseData)){
                                    getNoticeDataResult(responseData);
                                }
                            }

                        }

                    });

                }catch (Exception e){
                    handler.sendMessage(new Message());
                    e.printStackTrace();
                }
            }
        })).start();


    }

    //处理结果
    private void getNoticeDataResult(final String response){
        if (getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!SPUtils.isEmpty(response)){
                            //返回消息
                            BaseMsg<String> msg = JsonGet.user(response);
                            //请求是否成功
                            if (msg.isSuccess()){
                                List<NoticeBean> datas =JsonGet.noticedatas(response);
                                // The old size is taken before appending so the insert range is
                                // exact: with 20 shown and 20 new, notifyItemRangeInserted(20,
                                // 20).
                                int nowcount=list.size();
                                if (pagenumber>0){
                                    if (datas.size()>0){
                                        list.addAll(datas);
                                    }else {
                                        pagenumber--;
                                    }
                                }else {
                                    list.clear();
                                    list.addAll(datas);
                                }
                                // Only the new items are flagged here, matching the current edit
                                // mode and select-all state; items already shown keep their flags.
                                if (isedit){
                                    for (NoticeBean i:datas){
                                        i.setIsedit(true);
                                        if (isSelectAll){
                                            i.setIscheck(true);
                                        }else {
                                            i.setIscheck(false);
                                        }
                                    }

                                }
                                // After a rollback the branch is chosen again: an empty page 1
                                // makes pagenumber 0, so the full notifyDataSetChanged path runs.
                                if (pagenumber>0){
                                    mAdapter.notifyItemRangeInserted(nowcount,list.size()-nowcount);
                                }else {
                                    mAdapter.notifyDataSetChanged();
                                }

                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * ids is one id or a comma-joined list. On HTTP 200 it leaves edit mode if active and reloads
     * through upDateNotice; other codes and failures do nothing.
     */
    private void DeleteNotice(final String ids) {
        new Thread((new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.DeleteNotice(ids, "http://web.example/APPService.asmx/DeleteNotice", new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                // The reply body is read and thrown away; only the status code
                                // decides the outcome.
                                response.body().string();
                                if (getActivity() == null) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isedit) {
                                            allCheck.setBackgroundResource(R.mipmap.xx_n);
                                            editLayout.setVisibility(View.GONE);
                                            isedit = false;
                                            delStr = "";
                                        }
                                        upDateNotice();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        })).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields while mView is kept, so the next onCreateView must bind
        // again before any view is touched.
        unbinder.unbind();
    }

    /**
     * Every message, whatever its content, closes the progress dialog shown by getNoticeData.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mBaseContext.dismissProgressDialog();
        }
    };



    /**
     * Public reload that always starts from page 0 with the current searchStr.
     */
    public void update(){
        this.pagenumber=0;
        getNoticeData();
    }



    /**
     * The cast means the host activity must be a MainActivity, or this throws ClassCastException.
     */
    private void upDateNotice(){
        getNoticeData();
        ((MainActivity)getActivity()).getNoticeData();
    }


}
