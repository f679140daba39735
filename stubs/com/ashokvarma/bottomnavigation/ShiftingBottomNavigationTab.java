// Stand-in for the bottom navigation bar library's shifting tab.
package com.ashokvarma.bottomnavigation;

import android.content.Context;

/**
 * Stand-in for the bottom bar's shifting tab: its title shows only while it is selected, and it
 * is wider then.
 */
public class ShiftingBottomNavigationTab extends BottomNavigationTab {

    public ShiftingBottomNavigationTab(Context context) {
        super(context);
    }

    @Override
    boolean showsTitle(boolean selected) {
        return selected;
    }
}
