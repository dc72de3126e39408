/*
 * Shows the user's contact list fetched from a web service, with a letter side bar that jumps to
 * the first contact under a chosen letter. Each view creation binds the views, wires the side bar,
 * shows a progress dialog and starts a fetch. GetTongxunlu posts the request from a worker thread,
 * and every outcome sends a message to the handler, which dismisses the dialog. A successful reply
 * is then passed to GetTongxunluResult, which on the UI thread refills the shared list and gives
 * the ListView a new adapter. setContent repeats the fetch with search text, and the side bar
 * reads the same list.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.TxlSearchActivity;
import com.garteno.nthm.zhfq.adapter.SortAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.TxlBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XiaoXi_2Fragment extends BaseFragment {

    /**
     * Rows currently shown. The side bar searches them by index, and GetTongxunluResult replaces
     * them on each successful reply.
     */
    List<TxlBean> list = new ArrayList<>();
    Unbinder unbinder;

    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.listView)
    ListView listView;
    Unbinder unbinder1;

    /**
     * Search text used by initData. setContent updates it, so if the view is created again the
     * fetch uses the last search text.
     */
    private String searchStr = "";

    View mView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and then reused. Binding, initView and initData still run
        // on every onCreateView, so each new view triggers a new fetch.
        if(mView == null)
            mView = inflater.inflate(R.layout.fragment_xiaoxi_2, null);
        unbinder1 = ButterKnife.bind(this, mView);
        initView();
        initData();

        return mView;
    }

    private void initView(){
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr)
            {
                // Scans from the top and stops at the first row whose first letter matches,
                // ignoring case. For rows A, A, B, choosing "b" selects index 2. If no row
                // matches, the list does not scroll.
                for(int i=0; i<list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    private void initData(){
        // The dialog is shown only here. setContent fetches without it, but its replies still call
        // dismiss through the handler.
        mBaseContext.showProgressDialog("数据加载中...");
        GetTongxunlu(searchStr);
    }

    public void setContent(String searchText){
        this.searchStr = searchText;
        GetTongxunlu(searchText);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind(); //解除绑定
    }



    /**
     * The message content is ignored. Every message only closes the progress dialog, whether the
     * request succeeded, failed or threw.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mBaseContext.dismissProgressDialog();
        }
    };

    private void GetTongxunluResult(final String response){
        // If the fragment is no longer attached to an activity, the reply is dropped.
        if (getActivity() == null) return;
        getActivity(). runOnUiThread(new Runnable(){
            public void run() {
                try {
                    BaseMsg<String> baseMsg =  JsonGet.user(response);
                    // When the reply is not a success, the earlier rows and adapter stay as they
                    // are. Parse errors are caught and only printed.
                    if(baseMsg.isSuccess()){
                        List<TxlBean> result =  JsonGet.txldatas(response);
                        // Each entry is copied into a new bean; the list is emptied here, when the
                        // reply arrives, so the last reply replaces the old rows.
                        list.clear();
                        for(TxlBean txlBean :result){
                            list.add(new TxlBean(txlBean.getUname(), txlBean.getUphone(), txlBean.getFenzuname(),txlBean.getUtel(), txlBean.getUrolename(),txlBean.getPinYin()));
                        }
                        // A new adapter is built for every reply rather than refreshing the old
                        // one, so the list starts again from the top.
                        SortAdapter adapter = new SortAdapter(getContext(), list);
                        listView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Tapping the search field opens a separate search screen instead of filtering this list in
     * place.
     */
    @OnClick(R.id.et_search)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, TxlSearchActivity.class);
        mContext.startActivity(intent);
    }

    public void GetTongxunlu(final String searchText) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored phone number is sent as the user id.
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
                    UtilOkhttp.getTongxunlu(uid, searchText, "http://app-service.example/APPService.asmx/GetTongxunlu", new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The dialog is dismissed before the status check, so a non-200 reply
                            // also closes it. Such a reply leaves the list unchanged.
                            handler.sendMessage(new Message());
                            if(response.code() == 200){
                                String responseData =response.body().string();
                                GetTongxunluResult(responseData);
                            }
                        }
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendMessage(new Message());
                        }
                    });

                } catch (Exception e) {
                    // Reached if starting the request throws; the dialog still closes.
                    handler.sendMessage(new Message());
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
