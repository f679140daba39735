// Stand-in for the list-adapter library's MultiItemEntity.
package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the list-adapter library's item of a list with several row layouts: its type picks
 * the layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
