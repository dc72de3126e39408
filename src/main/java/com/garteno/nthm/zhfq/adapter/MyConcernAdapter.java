/*
 * Shows the user's followed news items in a RecyclerView, as text-only rows or rows with a
 * thumbnail, chosen per item by whether it has a picture. Callers fill the list returned by
 * getMlistall; getItemCount and getItemViewType read it, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills title, author and time, loads the first picture through Glide
 * and records the item by position. Tapping a row opens MyConcernDetailActivity with that item as
 * the "data" extra, looked up from the position map that binding fills.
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
import com.garteno.nthm.zhfq.activity.MyConcernDetailActivity;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyConcernAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //我的关注 adapter    2纯文字   3文字+图片
    private Context mContext;
    /**
     * Callers fill this list, and every position indexes straight into it because there are no
     * header rows.
     */
    private List<Newsinfo> mlistall = new ArrayList<>();  //总的数据源
    /**
     * Filled on each bind and read only by the row's click listener. The listener keeps the
     * position it was bound with, so a tap opens whatever item was last bound at that position.
     */
    private Map<Integer, Newsinfo> map = new HashMap<>();   //位置与数据的关系

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; any other value would leave
     * the holder null.
     */
    public static final int TYPE_CONTENT = 2;  //类型
    public static final int TYPE_CONTENTIMAGE = 3;

    public MyConcernAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_CONTENT) {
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

            if (holder instanceof ContentHolder) {
                map.put(position,mlistall.get(position));
                ((ContentHolder) holder).mContent.setText(mlistall.get(position).getNN_title());
                ((ContentHolder) holder).mTime.setText(mlistall.get(position).getNN_addusername() + "    " + mlistall.get(position).getNN_addtime());
                ((ContentHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Newsinfo newsinfo = map.get(position);
                        Intent intent = new Intent(mContext, MyConcernDetailActivity.class);
                        intent.putExtra("data", newsinfo);
                        mContext.startActivity(intent);
                    }
                });
            } else if (holder instanceof ContentImageHolder) {
                map.put(position,mlistall.get(position));
                ((ContentImageHolder) holder).mContent.setText(mlistall.get(position).getNN_title());
                ((ContentImageHolder) holder).mTime.setText(mlistall.get(position).getNN_addusername() + "    " + mlistall.get(position).getNN_addtime());
                // Never null, empty or only commas here, because getItemViewType sends those items
                // to the text-only row.
                String path = mlistall.get(position).getNN_picture();
                // Only the first of several comma-separated pictures is used:
                // "../../up/a.jpg,../../up/b.jpg" keeps "../../up/a.jpg".
                if (path.contains(",")) {
                    String[] paths = path.split(",");
                    path = paths[0];
                }
                // Dropping "../.." leaves a site-rooted path such as "/up/a.jpg", which the next
                // step appends to the fixed host.
                if (path.contains("../..")) {
                    path = path.replace("../..", "");
                }
                path = "http://web.news-portal.example" + path;
                // Glide loads the image asynchronously into this row's view, so the bind returns
                // at once.
                Glide.with(mContext).load(path).into(((ContentImageHolder) holder).imageView);

                ((ContentImageHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Newsinfo newsinfo = map.get(position);

                        Intent intent = new Intent(mContext, MyConcernDetailActivity.class);
                        intent.putExtra("data", newsinfo);
                        mContext.startActivity(intent);
                    }
                });
            }


    }

    @Override
    public int getItemCount() {
        // One row per item, so positions equal list indexes.
        return mlistall.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null, empty or only commas picture gives the text-only row. Any other value, even one
        // that is only spaces, gives the image row.
        return (mlistall.get(position).getNN_picture()==null
                || "".equals(mlistall.get(position).getNN_picture().replace(",", ""))) ? TYPE_CONTENT : TYPE_CONTENTIMAGE;

    }

    /**
     * Text-only row; its views are looked up once when the holder is created and reused on every
     * bind.
     */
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

    /**
     * Same views as ContentHolder plus the thumbnail.
     */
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

    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView mMore;
        private TextView mTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            mMore = (TextView) itemView.findViewById(R.id.more);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }


    /**
     * Returns the backing list itself, so callers add or clear items through it.
     */
    public List<Newsinfo> getMlistall() {
        return mlistall;
    }
}
