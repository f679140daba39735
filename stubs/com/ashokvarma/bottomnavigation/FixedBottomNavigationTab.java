package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the bottom bar's fixed tab: its title always shows.
 */
public class FixedBottomNavigationTab extends BottomNavigationTab {

    public FixedBottomNavigationTab(Context context) {
        super(context);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean showsTitle(boolean selected) {
        return true;
    }
}
