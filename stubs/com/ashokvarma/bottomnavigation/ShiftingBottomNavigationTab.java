package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the bottom bar's shifting tab: its title shows only while it is selected, and it
 * is wider then.
 */
public class ShiftingBottomNavigationTab extends BottomNavigationTab {

    public ShiftingBottomNavigationTab(Context context) {
        super(context);
    }

    public ShiftingBottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean showsTitle(boolean selected) {
        return selected;
    }
}
