// Stand-in for the bottom navigation bar library's item.
package com.ashokvarma.bottomnavigation;

/**
 * Stand-in for the bottom bar's item: an icon and a title, with the fields the code sets.
 */
public class BottomNavigationItem {
    public final int mIconResource;
    public final int mTitleResource;
    /** Icon shown while the tab is not selected, used when inActiveIconAvailable is true. */
    public int mInactiveIconResource;
    /** Whether mInactiveIconResource holds an icon of its own; otherwise the one icon is tinted. */
    public boolean inActiveIconAvailable;
    /** Colour resource of the selected tab's icon tint and title; 0 for the theme's accent. */
    public int mActiveColorResource;
    /** Colour resource of an unselected tab's icon tint and title; 0 for light grey. */
    public int mInActiveColorResource;

    public BottomNavigationItem(int iconResource, int titleResource) {
        this.mIconResource = iconResource;
        this.mTitleResource = titleResource;
    }
}
