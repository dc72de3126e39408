/*
 * Shows one service section chosen by the launching intent and routes taps on its tiles. onCreate
 * makes the status bar translucent on KitKat and later, inflates the layout, binds views with
 * ButterKnife and only then calls initView, since the bound fields are null before bind. initView
 * reads the "title" and "tag" extras and makes the matching top-level section visible.
 * onViewClicked then handles each tap: the back button finishes, a few tiles open a web page
 * through toH5View, the section header labels open or close their panels through setViewHidden,
 * and the remaining tiles show a short notice that the service is still being connected.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Build;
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
import com.garteno.nthm.zhfq.utils.ToastUtil;

public class BianMingActivity extends BaseActivity{
    /**
     * Receives the "title" extra in initView.
     */
    @BindView(R.id.titelname)
    TextView titelname;
    /**
     * The five layouts from lvyoulayout to yyghlayout are the top-level sections, and initView
     * makes at most one of them visible.
     */
    @BindView(R.id.lvyoulayout)
    LinearLayout lvyoulayout;
    @BindView(R.id.zxbllayout)
    LinearLayout zxbllayout;
    @BindView(R.id.zhcxlayout)
    LinearLayout zhcxlayout;
    @BindView(R.id.yjyjlayout)
    LinearLayout yjyjlayout;
    @BindView(R.id.yyghlayout)
    LinearLayout yyghlayout;
    /**
     * Each ...zk label is paired with the ...layout panel declared after it, and the label's text
     * doubles as that panel's open or closed state in setViewHidden.
     */
    @BindView(R.id.zsgjzk)
    TextView zsgjzk;
    @BindView(R.id.zsgjlayout)
    LinearLayout zsgjlayout;
    @BindView(R.id.zhtczk)
    TextView zhtczk;
    @BindView(R.id.zhtclayout)
    LinearLayout zhtclayout;
    @BindView(R.id.ddcxzk)
    TextView ddcxzk;
    @BindView(R.id.ddcxlayout)
    LinearLayout ddcxlayout;
    @BindView(R.id.zqfwzk)
    TextView zqfwzk;
    @BindView(R.id.zqfwlayout)
    LinearLayout zqfwlayout;
    @BindView(R.id.dzydzk)
    TextView dzydzk;
    @BindView(R.id.dzydlayout)
    LinearLayout dzydlayout;
    @BindView(R.id.xxdzzk)
    TextView xxdzzk;
    @BindView(R.id.xxdzlayout)
    LinearLayout xxdzlayout;
    @BindView(R.id.fqgazk)
    TextView fqgazk;
    @BindView(R.id.fqgalayout)
    LinearLayout fqgalayout;
    @BindView(R.id.fqjjzk)
    TextView fqjjzk;
    @BindView(R.id.fqjjlayout)
    LinearLayout fqjjlayout;
    @BindView(R.id.xzzxzk)
    TextView xzzxzk;
    @BindView(R.id.xzzxlayout)
    LinearLayout xzzxlayout;
    @BindView(R.id.gzczk)
    TextView gzczk;
    @BindView(R.id.gzclayout)
    LinearLayout gzclayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the default
        // opaque status bar while newer ones let the content draw under a translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_bianming);
        // Binding must follow setContentView so the annotated ids are found in the inflated
        // layout, and must come before initView, which writes to titelname and the section
        // layouts.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing "title" extra gives null, which the TextView shows as empty text.
        String title = getIntent().getStringExtra("title");
        titelname.setText(title);
        //tag 判断需要显示哪一个版块
        int tag = Integer.parseInt(getIntent().getStringExtra("tag"));
       // Values 1 to 5 each reveal exactly one section; any other number matches no case, so no
       // section's visibility is changed here.
       switch (tag){
           case 1://旅游
               lvyoulayout.setVisibility(View.VISIBLE);
               break;
           case 2://在线办理
               zxbllayout.setVisibility(View.VISIBLE);
               break;
           case 3:
               zhcxlayout.setVisibility(View.VISIBLE);
               break;
           case 4://应急预警
               yjyjlayout.setVisibility(View.VISIBLE);
               break;
           case 5://预约挂号
               yyghlayout.setVisibility(View.VISIBLE);
               break;
       }

    }

    /**
     * ButterKnife attaches this one method to every listed id when bind runs, and the switch below
     * picks the action from the clicked view's id.
     */
    @OnClick({R.id.routine_fh,R.id.tv_tqyb,R.id.tv_jqtj,R.id.tv_jdyd,R.id.tv_lxs,R.id.tv_tsg,
            R.id.zsgjzk,R.id.tv_ssgj,R.id.tv_xlcx,R.id.zhtczk,R.id.tv_fjtcz,R.id.ddcxzk,R.id.tv_wyzc,
            R.id.tv_fjtfd,R.id.tv_fjdc,R.id.zqfwzk,R.id.tv_zxdz,R.id.tv_zbdz,R.id.tv_ycbg,R.id.tv_ldfk,
            R.id.tv_dzml,R.id.dzydzk,R.id.tv_zsyd,R.id.tv_bngf,R.id.tv_bncs,R.id.tv_zxkp,R.id.tv_zscs,
    R.id.xxdzzk,R.id.tv_wzdj,R.id.tv_yjmr,R.id.tv_tszb,R.id.tv_1bts,R.id.tv_fwdh,
    R.id.layput_fqsyy,R.id.layput_fqsfynjy,R.id.layput_fqszyy,R.id.layput_fqsdsyy,
    R.id.fqgazk,R.id.tv_zcwg,R.id.tv_hjsl,R.id.tv_clwg,R.id.tv_crjsl,R.id.tv_sfzsl,
    R.id.fqjjzk,
    R.id.xzzxzk,R.id.xzzxlayout,R.id.tv_bszn,R.id.tv_yyfw,R.id.tv_qh,R.id.tv_pdcx,R.id.tv_ltpj,R.id.tv_hqhm,R.id.tv_wdbj,R.id.tv_wdyy,
    R.id.gzczk,R.id.gzclayout,R.id.tv_zxyy,R.id.tv_zxbz,R.id.tv_sbzn})
    public void onViewClicked(View view) {
        // Each case does one of three things: leave or navigate (finish or toH5View), open or
        // close a panel through setViewHidden for the ...zk headers, or show the fixed notice for
        // tiles not yet tied to a service.
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
            case R.id.tv_tqyb://天气预报
                // This tile and the next four open fixed pages in ProgressWebviewActivity through
                // toH5View.
                toH5View("http://wx.weather.com.cn/mweather/101230111.shtml#1");
                break;
            case R.id.tv_jqtj:
                toH5View("http://travel.example/info/index1.html");
                break;
            case R.id.tv_jdyd:
                toH5View("http://travel.example/info/index.html");
                break;
            case R.id.tv_lxs:
                toH5View("http://travel.example/info/index2.html");
                break;
            case R.id.tv_tsg://图书馆
                toH5View("http://fqlib.com.cn:8085/sms/opac/search/showiphoneSearch.action");
                break;
            case R.id.zsgjzk:
                // Tapping a section header flips its label and the visibility of the paired panel,
                // while the tiles inside the panel keep their own cases below.
                setViewHidden(zsgjzk,zsgjlayout);
                break;
            case R.id.tv_ssgj:
                // ToastUtil shows the same notice for each tile that has no service yet, so tying
                // a tile to a real page means replacing this call with a navigation call such as
                // toH5View.
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_xlcx:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.zhtczk:
                 setViewHidden(zhtczk,zhtclayout);
                 break;
            case R.id.tv_fjtcz:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.ddcxzk:
                setViewHidden(ddcxzk,ddcxlayout);
                break;
            case R.id.tv_wyzc:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.tv_fjtfd:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
            case R.id.tv_fjdc:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.zqfwzk:
                setViewHidden(zqfwzk,zqfwlayout);
                break;
            case R.id.tv_zxdz:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.tv_zbdz:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
             case R.id.tv_ycbg:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
             case R.id.tv_ldfk:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
            case R.id.tv_dzml:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.dzydzk:
                setViewHidden(dzydzk,dzydlayout);
                break;
            case R.id.tv_zsyd:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.tv_bngf:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
            case R.id.tv_bncs:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_zxkp:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_zscs:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
           case R.id.xxdzzk:
               setViewHidden(xxdzzk,xxdzlayout);
               break;
            case R.id.tv_wzdj:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.tv_yjmr:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
            case R.id.tv_tszb:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_1bts:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_fwdh:
                ToastUtil.show(mContext,"系统正在对接中...");
                  break;
            case R.id.layput_fqsyy:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
             case R.id.layput_fqsfynjy:
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
            case R.id.layput_fqszyy:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.layput_fqsdsyy:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.fqgazk:
                 setViewHidden(fqgazk,fqgalayout);
                 break;
            // Some panels, such as fqgalayout, are themselves listed as click targets, so a tap on
            // the panel outside its clickable child tiles also shows the notice.
            case R.id.fqgalayout:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_zcwg:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
              case R.id.tv_hjsl:
                  ToastUtil.show(mContext,"系统正在对接中...");
                  break;
            case R.id.tv_clwg:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_crjsl:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_sfzsl:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.fqjjzk:
                setViewHidden(fqjjzk,fqjjlayout);
                break;
            case R.id.fqjjlayout:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_ssp:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_yycl:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_yyhz:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.xzzxzk:
                setViewHidden(xzzxzk,xzzxlayout);
                break;
            case R.id.xzzxlayout:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_bszn://办事指南
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_yyfw://预约服务
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_qh:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_pdcx://排队查询
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_ltpj:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.tv_hqhm:
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
             case R.id.tv_wdbj://我的办件
                 ToastUtil.show(mContext,"系统正在对接中...");
                 break;
            case R.id.tv_wdyy://我的预约
                ToastUtil.show(mContext,"系统正在对接中...");
                break;
            case R.id.gzczk:
                setViewHidden(gzczk,gzclayout);
                break;
                case R.id.gzclayout:
                    ToastUtil.show(mContext,"系统正在对接中...");
                    break;
                case R.id.tv_zxyy://在线预约
                    ToastUtil.show(mContext,"系统正在对接中...");
                    break;
                case R.id.tv_zxbz://在线报装
                    ToastUtil.show(mContext,"系统正在对接中...");
                    break;
                case R.id.tv_sbzn://申报指南
                    ToastUtil.show(mContext,"系统正在对接中...");
                    break;
        }
    }

    /**
     * Opens ProgressWebviewActivity with the page address in the "url" extra, using mContext,
     * which is inherited from BaseActivity, as the Intent's context.
     */
    private void toH5View(String url) {
        Intent intent = new Intent(mContext,ProgressWebviewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    /**
     * The label text is the only record of state: if it reads 收起 the panel is taken as open, so it
     * is hidden and the label becomes 展开; any other text, including the layout's initial text,
     * opens the panel. Example: a label that starts as 展开 shows its panel on the first tap and
     * hides it again on the second.
     */
    private void setViewHidden(TextView textView, final LinearLayout layout){
        if(textView.getText().equals("收起")){
            textView.setText("展开");
            layout.setVisibility(View.GONE);
        }else{
            textView.setText("收起");
            layout.setVisibility(View.VISIBLE);
        }
     }
    }
