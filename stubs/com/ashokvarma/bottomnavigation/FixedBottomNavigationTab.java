// Stand-in for the bottom navigation bar library's fixed tab.
package com.ashokvarma.bottomnavigation;

import android.content.Context;

/**
 * Stand-in for the bottom bar's fixed tab: its title always shows.
 */
public class FixedBottomNavigationTab extends BottomNavigationTab {

    public FixedBottomNavigationTab(Context context) {
        super(context);
    }

    @Override
    boolean showsTitle(boolean selected) {
        return true;
    }
}
