/*
 * Callback that receives the position of an expanded group.
 */
package com.garteno.nthm.zhfq.adapter;

public interface OnGroupExpandedListener {

    public void onGroupExpanded(int position);

}
