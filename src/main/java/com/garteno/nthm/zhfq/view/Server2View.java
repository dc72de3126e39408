/*
 * Builds one grid tile that shows a title and an icon. The one-argument constructor inflates
 * act_serverview and only binds the title and image fields, leaving their content to the caller.
 * The four-argument constructor inflates act_server2view, sets the title and binds tv_right
 * without setting its text. It picks the icon from imagepath first and from the title only when
 * imagepath is the empty string. The marker "xx" hides the tile but keeps its space in the parent.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Server2View extends LinearLayout {

    public TextView tv_title;

    public ImageView sImage;

    public TextView tv_right;
    public Server2View(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.act_serverview, this);
        tv_title = (TextView) this.findViewById(R.id.hd_title);
        sImage = (ImageView) this.findViewById(R.id.hdImage);
    }

    public Server2View(Context context,String title,String imagepath,String type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.act_server2view, this);
        tv_title = (TextView) this.findViewById(R.id.hd_title);
        tv_title.setText(title);
        sImage = (ImageView) this.findViewById(R.id.hdImage);

        tv_right = (TextView) this.findViewById(R.id.tv_right);

        // A null imagepath also enters this branch and reaches the Glide call, where the fallback
        // image applies.
        if (!"".equals(imagepath)) {
            if("gengduo".equals(imagepath)){
                sImage.setImageResource(R.mipmap.gzt_yyzx);
            }else if("0".equals(imagepath)){
                sImage.setImageResource(R.mipmap.zwtxl);
            }else {
                // Any other value is passed to Glide as an image source, and the default mipmap
                // shows while loading, for a null source and on failure.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.gzt_default) //等待时的图片
                        .fallback(R.mipmap.gzt_default)    //load url为空的时候的图片
                        .error(R.mipmap.gzt_default);    //load失败的时候的图片
                Glide.with(context).load(imagepath).apply(requestOptions).into(sImage);
            }
        }else if(!SPUtils.isEmpty(title)){
            if (title.equals("综合办公"))
                sImage.setImageResource(R.mipmap.gzt_zhbg);
            else if(title.equals("三大行动"))
                sImage.setImageResource(R.mipmap.gzt_sdxd);
            else if(title.equals("社情民意"))
                sImage.setImageResource(R.mipmap.gzt_sqmy);
            else if(title.equals("两违治理"))
                sImage.setImageResource(R.mipmap.gzt_lwzl);
            else if(title.equals("全域治水"))
                sImage.setImageResource(R.mipmap.gzt_qyzs);
            else if(title.equals("文明创城"))
                sImage.setImageResource(R.mipmap.gzt_wmcc);
            else if(title.equals("自动问责"))
                sImage.setImageResource(R.mipmap.gzt_zdwz);
            else if(title.equals("城乡供水"))
                sImage.setImageResource(R.mipmap.gzt_cxgs);
            else if(title.equals(Const.GZT_rddc))
                sImage.setImageResource(R.mipmap.gzt_rddc);
            else if ( title.equals(Const.GZT_djxt))
                sImage.setImageResource(R.mipmap.gzt_djxt);
            else if (title.equals("请假审批"))
                sImage.setImageResource(R.mipmap.gzt_qjsp);
            else if(title.equals("攻坚120天"))
                sImage.setImageResource(R.mipmap.gzt_gj);
            else if(title.equals("五盘并转"))
                sImage.setImageResource(R.mipmap.gzt_wpbz);
        }
        // This check runs after the icon step, so "xx" is still handed to Glide first; INVISIBLE
        // rather than GONE keeps the slot, so the other tiles in the grid do not shift.
        if ("xx".equals(imagepath)){
            this.setVisibility(View.INVISIBLE);
        }
    }
}
