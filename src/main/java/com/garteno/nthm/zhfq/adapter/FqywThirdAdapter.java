/*
 * Renders Newsinfo items as text rows or cover-image rows and opens NewsDetail_ThirdActivity with
 * a URL for the tapped item. getItemViewType picks the image row when getCoverImg returns a
 * non-empty array; onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * title and update time, loads the first cover image with Glide and sets a click listener. Items
 * come from mlistall, filled by callers through getMlistall. map records the item bound at each
 * position; the click listeners read it back and pick the redirect link or the plain URL depending
 * on the article type.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.NewsDetail_ThirdActivity;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FqywThirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; any other viewType leaves the
     * holder null.
     */
    public static final int TYPE_CONTENTIMAGE = 3;
    public static final int TYPE_CONTENT = 2;
    private List<Newsinfo> mlistall = new ArrayList<>();
    /**
     * Position-to-item record written on every bind; a later bind at the same position replaces
     * the entry used on click.
     */
    private Map<Integer, Newsinfo> map = new HashMap<>();
    private Context mContext;

    public FqywThirdAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null unless viewType is one of the two constants above.
        RecyclerView.ViewHolder holder = null;
        View view;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentHolder) {
            // Stores the item under its position so the click listener, which captures only the
            // position, can find it.
            map.put(position, mlistall.get(position));
            ((ContentHolder) holder).mContent.setText(mlistall.get(position).getTitle());
            ((ContentHolder) holder).mTime.setText(mlistall.get(position).getUpdateTime());
            ((ContentHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up by the position captured when this row was bound.
                    Newsinfo item = map.get(position);
                    Intent intent = new Intent(mContext, NewsDetail_ThirdActivity.class);
                    // Only an articleType of exactly "3" sends the redirect link as "url"; null,
                    // empty or any other value such as "1" sends getUrl instead.
                    if (!TextUtils.isEmpty(item.getArticleType())
                            && item.getArticleType().equals("3")) {
                        intent.putExtra("url", item.getRedirectLink());
                    } else {
                        intent.putExtra("url", item.getUrl());
                    }
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ContentImageHolder) {
            // Same record as in the text branch, used by this row's click listener.
            map.put(position, mlistall.get(position));
            ((ContentImageHolder) holder).mContent.setText(mlistall.get(position).getTitle());
            ((ContentImageHolder) holder).mTime.setText(mlistall.get(position).getUpdateTime());
            // Falls back to an empty string when there is no cover, though this row type is only
            // chosen when the array has at least one entry.
            String path = "";
            if (mlistall.get(position).getCoverImg() != null && mlistall.get(position).getCoverImg().length > 0)
                path = mlistall.get(position).getCoverImg()[0];
            // The first cover entry is passed to Glide as-is, with no path rewriting, and loads
            // asynchronously into this row.
            Glide.with(mContext).load(path).into(((ContentImageHolder) holder).imageView);
            ((ContentImageHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same item lookup and URL choice as the text row's listener.
                    Newsinfo item = map.get(position);
                    Intent intent = new Intent(mContext, NewsDetail_ThirdActivity.class);
                    // Type "3" picks getRedirectLink; every other value picks getUrl.
                    if (!TextUtils.isEmpty(item.getArticleType())
                            && item.getArticleType().equals("3")) {
                        intent.putExtra("url", item.getRedirectLink());
                    } else {
                        intent.putExtra("url", item.getUrl());
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list, so callers must notify after changing it.
        return mlistall.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or zero-length cover array picks the text row; an array of two URLs picks the
        // image row, and only the first is shown.
        if (mlistall.get(position).getCoverImg() != null && mlistall.get(position).getCoverImg().length > 0) {
            return TYPE_CONTENTIMAGE;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Returns the backing list itself; ZiXunSearchActivity adds to it and then calls
     * notifyDataSetChanged.
     */
    public List<Newsinfo> getMlistall() {
        return mlistall;
    }

    /**
     * Holds a title and a "more" text view looked up once when the row is created.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mMore;

        public TitleHolder(View itemView) {
            super(itemView);
            mMore = (TextView) itemView.findViewById(R.id.more);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Row with title, time and image; views are looked up once per inflated row and reused on
     * every bind.
     */
    class ContentImageHolder extends RecyclerView.ViewHolder {
        private TextView mContent;
        private TextView mTime;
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
     * Text-only row; R.id.parent must be a RelativeLayout in the layout or the cast fails.
     */
    class ContentHolder extends RecyclerView.ViewHolder {
        private TextView mContent;
        private TextView mTime;
        private RelativeLayout mParent;

        public ContentHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
        }
    }
}
