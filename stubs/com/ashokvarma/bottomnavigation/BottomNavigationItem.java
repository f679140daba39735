// Stand-in for the bottom navigation bar library's item.
package com.ashokvarma.bottomnavigation;

/**
 * Stand-in for the bottom bar's item: an icon and a title, with the fields the code sets.
 */
public class BottomNavigationItem {
    public final int iconResource;
    public final int titleResource;
    /** Icon shown while the tab is not selected, used when c is true. */
    public int b;
    /** Whether b holds an icon of its own; otherwise the one icon is tinted. */
    public boolean c;
    /** Colour resource of the selected tab's icon tint and title; 0 for the theme's accent. */
    public int e;
    /** Colour resource of an unselected tab's icon tint and title; 0 for light grey. */
    public int f;

    public BottomNavigationItem(int iconResource, int titleResource) {
        this.iconResource = iconResource;
        this.titleResource = titleResource;
    }
}
