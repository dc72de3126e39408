/*
 * Renders Newsinfo items as one of two row layouts and opens NewsDetailActivity with the tapped
 * item. getItemViewType picks the image row when NN_picture is non-null and non-empty, otherwise
 * the text row; onCreateViewHolder inflates the matching layout, and onBindViewHolder fills title,
 * author and time, loads the image with Glide and sets a click listener. Items come from mlistall,
 * which callers fill through getMlistall and must follow with a notify call. map records the item
 * bound at each position, and the click listeners read it back from there.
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

public class FqywAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; any other viewType leaves the
     * holder null.
     */
    public static final int TYPE_CONTENTIMAGE = 3;
    public static final int TYPE_CONTENT = 2;
    private List<Newsinfo> mlistall = new ArrayList<>();
    /**
     * Position-to-item record written on every bind; binding another item at the same position
     * replaces the entry the click listener will read.
     */
    private Map<Integer, Newsinfo> map = new HashMap<>();
    private Context mContext;

    public FqywAdapter(Context mContext) {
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
            ((ContentHolder) holder).mContent.setText(mlistall.get(position).getNN_title());
            ((ContentHolder) holder).mTime.setText(mlistall.get(position).getNN_addusername() + "    " +
                    mlistall.get(position).getNN_addtime());
            ((ContentHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item recorded for the position captured at bind time and passes it
                    // whole as the "data" extra.
                    Newsinfo item = map.get(position);
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("data", item);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ContentImageHolder) {
            map.put(position, mlistall.get(position));
            ((ContentImageHolder) holder).mContent.setText(mlistall.get(position).getNN_title());
            ((ContentImageHolder) holder).mTime.setText(mlistall.get(position).getNN_addusername() + "    " +
                    mlistall.get(position).getNN_addtime());
            // use the first picture and turn its relative path into an absolute URL
            String path = mlistall.get(position).getNN_picture();
            // Keeps only the text before the first comma, so "a.jpg,b.jpg" becomes "a.jpg"; path
            // is non-null here because this holder type is only chosen for a non-empty NN_picture.
            if (path.contains(",")){
                path = path.split(",")[0];
            }
            // Removes every "../.." occurrence, so "../../upload/a.jpg" becomes "/upload/a.jpg".
            if (path.contains("../..")){
                path = path.replace("../..","");
            }
            // Prepends the fixed site address, so the remaining path has to begin with a slash to
            // form a valid URL.
            path = "http://web.newsportal.example" + path;
            // Glide loads the image asynchronously into this row's image view.
            Glide.with(mContext).load(path).into(((ContentImageHolder) holder).imageView);
            ((ContentImageHolder) holder).mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Newsinfo item = map.get(position);
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("data", item);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count tracks the backing list directly, so any edit to it needs a matching
        // notify call.
        return mlistall.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty picture string selects the text-only row, which has no image view.
        if (mlistall.get(position).getNN_picture() != null && !"".equals(mlistall.get(position).getNN_picture())) {
            return TYPE_CONTENTIMAGE;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Returns the backing list itself; edits made through it change what the adapter shows once
     * notified.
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
     * Row with title, time and image; the views are looked up once per inflated row and reused on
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
