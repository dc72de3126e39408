/*
 * Shows two news sections in one RecyclerView, each headed by a title row: "政务动态" from mlist_wx,
 * then "政策法规" from mlist_dn. Every method maps a flat adapter position onto a section and an index
 * within it; getItemViewType picks a title, text or image row, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it, loads the first picture through Glide and records the item by
 * position. Tapping an item opens NewsDetailActivity with it as the "data" extra, found through
 * the position map that binding fills.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.NewsDetailActivity;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZwzxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //政务资讯  adapter  1标题 2纯文字   3文字+图片
    private Context mContext;
    /**
     * Callers fill all three lists through the getters. The two section lists decide which item
     * each position shows, while mlistall only sets the count.
     */
    private List<Newsinfo> mlist_wx = new ArrayList<>();   //政务动态数据
    private List<Newsinfo> mlist_dn = new ArrayList<>();   //政策法规数据
    private List<Newsinfo> mlistall = new ArrayList<>();  //总的数据源
    /**
     * Filled on each bind and read only by the click listeners. Each listener keeps the position
     * it was bound with, so a tap opens whatever item was last bound at that position.
     */
    private Map<Integer, Newsinfo> map = new HashMap<>();   //位置与数据的关系

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; any other value leaves the
     * holder null.
     */
    public static final int TYPE_TITLE = 1; //类型
    public static final int TYPE_CONTENT = 2;  //类型
    public static final int TYPE_CONTENTIMAGE = 3;  //类型


    public ZwzxAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_TITLE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xixun1_item_title, parent, false);
            holder = new TitleHolder(view);
        } else if (viewType == TYPE_CONTENT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xixun1_item_content, parent, false);
            holder = new ContentHolder(view);
        } else if (viewType == TYPE_CONTENTIMAGE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xixun1_item_contentimage, parent, false);
            holder = new ContentImageHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleHolder) {
            // The header at position 0 starts the first section; the one right after the last
            // mlist_wx item, at mlist_wx.size() + 1, starts the second.
            if (position == 0) {
                ((TitleHolder) holder).mTitle.setText("政务动态");
            } else if (position == mlist_wx.size() + 1) {
                ((TitleHolder) holder).mTitle.setText("政策法规");
            }
            ((TitleHolder) holder).mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (holder instanceof ContentHolder) {
            // Positions 1 to mlist_wx.size() are first-section items at index position - 1. With 3
            // items in mlist_wx, positions 1, 2 and 3 read indexes 0, 1 and 2.
            if (position > 0 && position < mlist_wx.size() + 1) {
                map.put(position, mlist_wx.get(position - 1));
                ((ContentHolder) holder).mContent.setText(mlist_wx.get(position - 1).getNN_title());
                ((ContentHolder) holder).mTime.setText(mlist_wx.get(position - 1).getNN_addusername() + "    " + mlist_wx.get(position - 1).getNN_addtime());

            } else if (position > mlist_wx.size() + 1 && position < mlist_wx.size() + 2 + mlist_dn.size()) {
                // Second-section items start after the second header, at index position - 2 -
                // mlist_wx.size(). With 3 first-section items, position 5 reads mlist_dn index 0
                // and position 6 reads index 1.
                map.put(position, mlist_dn.get(position - 2 - mlist_wx.size()));
                ((ContentHolder) holder).mContent.setText(mlist_dn.get(position - 2 - mlist_wx.size()).getNN_title());
                ((ContentHolder) holder).mTime.setText(mlist_dn.get(position - 2 - mlist_wx.size()).getNN_addusername() + "    " + mlist_dn.get(position - 2 - mlist_wx.size()).getNN_addtime());

            }

            ((ContentHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Newsinfo newsinfo = map.get(position);
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("data", newsinfo);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ContentImageHolder) {
            if (position > 0 && position < mlist_wx.size() + 1) {
                map.put(position, mlist_wx.get(position - 1));
                ((ContentImageHolder) holder).mContent.setText(mlist_wx.get(position - 1).getNN_title());
                ((ContentImageHolder) holder).mTime.setText(mlist_wx.get(position - 1).getNN_addusername() + "    " + mlist_wx.get(position - 1).getNN_addtime());
                String path = mlist_wx.get(position - 1).getNN_picture();
                // Only the first of several comma-separated pictures is shown:
                // "../../up/a.jpg,../../up/b.jpg" keeps "../../up/a.jpg".
                if (path.contains(",")) {
                    String[] paths = path.split(",");
                    path = paths[0];
                }
                // Removing "../.." turns the path into "/up/a.jpg", which is then appended to the
                // fixed site host to form the address Glide loads.
                if (path.contains("../..")) {
                    path = path.replace("../..", "");
                }
                path = "http://web.news-portal.example" + path;
                Glide.with(mContext).load(path).into(((ContentImageHolder) holder).imageView);
            } else if (position > mlist_wx.size() + 1 && position < mlist_wx.size() + 2 + mlist_dn.size()) {
                map.put(position, mlist_dn.get(position - 2 - mlist_wx.size()));
                ((ContentImageHolder) holder).mContent.setText(mlist_dn.get(position - 2 - mlist_wx.size()).getNN_title());
                ((ContentImageHolder) holder).mTime.setText(mlist_dn.get(position - 2 - mlist_wx.size()).getNN_addusername() + "    " + mlist_dn.get(position - 2 - mlist_wx.size()).getNN_addtime());
                // Same picture handling as the first section, applied to the mlist_dn item.
                String path = mlist_dn.get(position - 2 - mlist_wx.size()).getNN_picture();
                if (path.contains(",")) {
                    String[] paths = path.split(",");
                    path = paths[0];
                }
                if (path.contains("../..")) {
                    path = path.replace("../..", "");
                }
                path = "http://web.news-portal.example" + path;
                Glide.with(mContext).load(path).into(((ContentImageHolder) holder).imageView);
            }
            ((ContentImageHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Newsinfo newsinfo = map.get(position);

                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("data", newsinfo);
                    mContext.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Two extra rows are added for the headers. The item rows line up with the sections only
        // when mlistall holds as many items as mlist_wx and mlist_dn together; for example, 3 + 2
        // items give 7 rows.
        return mlistall.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are tested first, then the picture of the item at the same index
        // onBindViewHolder uses. Only a null or exactly empty picture gives the text row; any
        // other value, commas included, gives the image row.
        return position == 0 || position == mlist_wx.size() + 1 ? TYPE_TITLE : (position > 0 && position < mlist_wx.size() + 1) ? ((mlist_wx.get(position - 1).getNN_picture() == null
                || "".equals(mlist_wx.get(position - 1).getNN_picture())) ? TYPE_CONTENT : TYPE_CONTENTIMAGE) :
                (mlist_dn.get(position - 2 - mlist_wx.size()).getNN_picture() == null
                        || "".equals(mlist_dn.get(position - 2 - mlist_wx.size()).getNN_picture())) ? TYPE_CONTENT : TYPE_CONTENTIMAGE;

    }

    class ContentHolder extends RecyclerView.ViewHolder {
        private TextView mContent, mTime;
        private RelativeLayout mParent;

        public ContentHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
        }
    }

    class ContentImageHolder extends RecyclerView.ViewHolder {
        private TextView mContent, mTime;
        private ImageView imageView;
        private RelativeLayout mParent;

        public ContentImageHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mTime = (TextView) itemView.findViewById(R.id.time);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
        }
    }

    /**
     * Header row with the title text set by position and a "more" view.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView mMore;
        private TextView mTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            mMore = (TextView) itemView.findViewById(R.id.more);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }


    public List<Newsinfo> getMlist_wx() {
        return mlist_wx;
    }

    public List<Newsinfo> getMlist_dn() {
        return mlist_dn;
    }

    public List<Newsinfo> getMlistall() {
        return mlistall;
    }
}
