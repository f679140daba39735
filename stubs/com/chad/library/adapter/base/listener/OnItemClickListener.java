// Stand-in for the list-adapter library's OnItemClickListener.
package com.chad.library.adapter.base.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stand-in for the list-adapter library's item click listener: told the adapter and the data
 * position of a tapped row.
 */
public interface OnItemClickListener {
    /**
     * No view argument, unlike the library's.
     */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, int position);
}
