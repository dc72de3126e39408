package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.bean.TxlBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录列表: sorts the caller's list in place by first letter ("#" last), so the letter bar's
 * index into that list is the row's position; the first row of each letter is headed by it.
 * A tap on a contact opens the dialer with the contact's phone.
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private List<TxlBean> list;

    public SortAdapter(Context mContext, List<TxlBean> list) {
        this.mContext = mContext;
        this.list = list;
        Collections.sort(list, new Comparator<TxlBean>() {
            @Override
            public int compare(TxlBean a, TxlBean b) {
                // '[' follows 'Z', so "#" sorts last
                return a.getFirstLetter().replace("#", "[").compareTo(b.getFirstLetter().replace("#", "["));
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
        }
        final TxlBean item = list.get(position);
        TextView letter = view.findViewById(R.id.tv_letter);
        letter.setText(item.getFirstLetter());
        letter.setVisibility(position == 0 || !item.getFirstLetter().equals(list.get(position - 1).getFirstLetter()) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.name)).setText(item.getUname());
        ((TextView) view.findViewById(R.id.rolename)).setText(item.getFenzuname() + " " + item.getUrolename());
        ((TextView) view.findViewById(R.id.phone)).setText(item.getUphone());
        view.findViewById(R.id.contentlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getUphone())));//拨打电话
            }
        });
        return view;
    }
}
