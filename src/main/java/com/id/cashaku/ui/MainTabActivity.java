/*
 * Sets up the main screen: a bottom navigation bar with three items above a fragment container,
 * with the home fragment shown first. onCreate adds the home fragment, then configures the bar by
 * writing its fields directly and lays out the tabs itself. To do that it picks tab widths from
 * the screen width, builds one tab view per item and selects the first tab. Tab fragments live in
 * fields, and addHomeFragment shows home by hiding every existing tab fragment and then showing
 * home in one transaction. A MainTabSelectListener is attached last, and selectSecondTab and
 * setActionBarShown let other code move to the second tab or toggle the action bar.
 */
package com.id.cashaku.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.FixedBottomNavigationTab;
import com.ashokvarma.bottomnavigation.ShiftingBottomNavigationTab;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import app.order.HomeFragment;
import app.order.MyProfileFragment;
import app.order.OrderTabFragment;
import app.ui.click.MainTabSelectListener;

public class MainTabActivity extends BaseActivity {
    /**
     * Configured in onCreate by assigning its fields and then building its tabs by hand, so every
     * field must be set before the tab-building block reads it.
     */
    public BottomNavigationBar bottomNavigationBar;
    /**
     * Each of the three tab fragment fields stays null until assigned, and detachTabFragments
     * skips null ones. Within this class only homeFragment is assigned, by addHomeFragment.
     */
    public HomeFragment homeFragment;
    public MyProfileFragment repayPlanFragment;
    public OrderTabFragment orderFragment;
    /**
     * Kept so the static setActionBarShown can reach it. It is null when getSupportActionBar finds
     * no action bar, and then neither the elevation nor show or hide is applied.
     */
    public ActionBar actionBar;

    /**
     * The steps run in a fixed order: the home fragment transaction comes before the bar is
     * touched, bar fields are set before tabs are built from them, and the listener is attached
     * only after the first selection.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            //去掉Actionbar底部黑色阴影
            actionBar.setElevation(0.0F);
        }
        bottomNavigationBar = findViewById(R.id.main_tab_bottom_navigation_bar);
        // commit only schedules the transaction, so the home fragment is attached after onCreate
        // has moved on to building the bar.
        addHomeFragment();
        // fixed tabs on a plain white bar
        bottomNavigationBar.mMode = 1;
        // Both values are non-zero before layout, so the automatic choices further down never run,
        // and the branch for mBackgroundStyle == 1 does run.
        bottomNavigationBar.mBackgroundStyle = 1;
        bottomNavigationBar.mBackgroundColor = ContextCompat.getColor(bottomNavigationBar.getContext(), android.R.color.white);

        // Items are added in this order, so home has index 0, order index 1 and my index 2. Each
        // item takes its active icon and label in the constructor and then gets a second icon for
        // the inactive state, and all three share the same two color resources.
        BottomNavigationItem homeItem = new BottomNavigationItem(R.mipmap.home, R.string.tab_home);
        homeItem.mActiveColorResource = R.color.tab_color_select;
        homeItem.mInactiveIconResource = R.mipmap.home2;
        homeItem.inActiveIconAvailable = true;
        homeItem.mInActiveColorResource = R.color.tab_color_unselect;
        bottomNavigationBar.mBottomNavigationItems.add(homeItem);
        BottomNavigationItem orderItem = new BottomNavigationItem(R.mipmap.order, R.string.tab_order);
        orderItem.mActiveColorResource = R.color.tab_color_select;
        orderItem.mInactiveIconResource = R.mipmap.order2;
        orderItem.inActiveIconAvailable = true;
        orderItem.mInActiveColorResource = R.color.tab_color_unselect;
        bottomNavigationBar.mBottomNavigationItems.add(orderItem);
        BottomNavigationItem myItem = new BottomNavigationItem(R.mipmap.my, R.string.tab_my);
        myItem.mActiveColorResource = R.color.tab_color_select;
        myItem.mInactiveIconResource = R.mipmap.my2;
        myItem.inActiveIconAvailable = true;
        myItem.mInActiveColorResource = R.color.tab_color_unselect;
        bottomNavigationBar.mBottomNavigationItems.add(myItem);

        // lay out the tabs, first tab selected
        bottomNavigationBar.mFirstSelectedPosition = 0;
        // -1 matches no tab index, so no tab counts as selected before the first selectTabInternal
        // call, and position 0 differs from the current position.
        bottomNavigationBar.mSelectedPosition = -1;
        // mBottomNavigationTabs is emptied so that its size afterwards counts only the tabs built
        // below, which the initial selection checks.
        bottomNavigationBar.mBottomNavigationTabs.clear();
        // With no items, nothing is cleared from the view, no tab is built and none is selected;
        // only the listener below is still set.
        if (!bottomNavigationBar.mBottomNavigationItems.isEmpty()) {
            // Clears any views already in the tab container, matching the list clear above, so
            // both the container and the list start empty.
            bottomNavigationBar.mTabContainer.removeAllViews();
            // With value 0, three or fewer items give 1 and more give 2. An mBackgroundStyle of 0
            // then follows from that mMode.
            if (bottomNavigationBar.mMode == 0) {
                if (bottomNavigationBar.mBottomNavigationItems.size() <= 3) {
                    bottomNavigationBar.mMode = 1;
                } else {
                    bottomNavigationBar.mMode = 2;
                }
            }
            if (bottomNavigationBar.mBackgroundStyle == 0) {
                if (bottomNavigationBar.mMode == 1) {
                    bottomNavigationBar.mBackgroundStyle = 1;
                } else {
                    bottomNavigationBar.mBackgroundStyle = 2;
                }
            }
            // Hides the overlay view with GONE and paints mContainer with the white stored in
            // mBackgroundColor. Any other background style skips both steps.
            if (bottomNavigationBar.mBackgroundStyle == 1) {
                bottomNavigationBar.mBackgroundOverlay.setVisibility(View.GONE);
                bottomNavigationBar.mContainer.setBackgroundColor(bottomNavigationBar.mBackgroundColor);
            }
            // The width comes from the default display's size in pixels, because the bar has not
            // been laid out yet during onCreate.
            WindowManager windowManager = (WindowManager) bottomNavigationBar.getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            int screenWidth = point.x;
            int mode = bottomNavigationBar.mMode;
            // Modes 1 and 3 take the fixed branch at the else, and 2 and 4 take the shifting
            // branch. Any other value builds no tabs, which leaves tabCount at 0 so no selection
            // is made.
            if (mode != 1 && mode != 3) {
                if (mode == 2 || mode == 4) {
                    // shifting tabs: inactive and active widths derived from the screen width
                    Context context = bottomNavigationBar.getContext();
                    int itemCount = bottomNavigationBar.mBottomNavigationItems.size();
                    int[] widths = new int[2];
                    int minInactiveWidth = (int) context.getResources().getDimension(com.ashokvarma.bottomnavigation.R.dimen.shifting_min_width_inactive);
                    int inactiveWidth = (int) context.getResources().getDimension(com.ashokvarma.bottomnavigation.R.dimen.shifting_max_width_inactive);
                    double minWidth = minInactiveWidth;
                    double count = itemCount;
                    // Each factor pairs with an active multiplier so that (n − 1) inactive tabs
                    // plus one active tab fill the width: n + 0.5 goes with 1.5, n + 0.625 with
                    // 1.625 and n + 0.75 with 1.75, because (n − 1)·w + k·w = (n + k − 1)·w.
                    double smallFactor = 0.5 + count;
                    double maxWidth = inactiveWidth;
                    double largeFactor = count + 0.75;
                    double largestTotal = maxWidth * largeFactor;
                    double availableWidth = screenWidth;
                    double scaledWidth;
                    int activeWidth;
                    // Example with 4 items on a 1080 px screen, with the min dimension at 100 px
                    // and the max at 300 px. 1080 is not below 100 × 4.5 = 450 and not above 300 ×
                    // 4.75 = 1425, so the middle path runs. It also exceeds 100 × 4.625 and 100 ×
                    // 4.75, so inactive = (int)(1080 / 4.75) = 227 and active = (int)(227 × 1.75)
                    // = 397, and 3 × 227 + 397 = 1078 fits.
                    if (!(availableWidth < minWidth * smallFactor)) {
                        if (availableWidth > largestTotal) {
                            // When the screen is wider than max × (n + 0.75), inactiveWidth keeps
                            // the shifting_max_width_inactive value read above, and the active tab
                            // is 1.75 times that. Part of the width is then left unfilled.
                            activeWidth = (int) (maxWidth * 1.75);
                        } else {
                            double middleFactor = count + 0.625;
                            double minLargeTotal = minWidth * largeFactor;
                            // Starts with the narrowest pairing, then moves to a wider active
                            // ratio at each check the screen passes against min × factor, so the
                            // last check that passes decides the widths.
                            inactiveWidth = (int) (availableWidth / smallFactor);
                            activeWidth = (int) (inactiveWidth * 1.5);
                            if (availableWidth > minWidth * middleFactor) {
                                inactiveWidth = (int) (availableWidth / middleFactor);
                                activeWidth = (int) (inactiveWidth * 1.625);
                                if (availableWidth > minLargeTotal) {
                                    inactiveWidth = (int) (availableWidth / largeFactor);
                                    scaledWidth = inactiveWidth * 1.75;
                                    activeWidth = (int) scaledWidth;
                                }
                            }
                        }
                    } else {
                        // Below min × (n + 0.5) the inactive width falls under the minimum
                        // dimension. For example, 5 items on 300 px with a 100 px minimum give
                        // (int)(300 / 5.5) = 54 and an active width of 81.
                        inactiveWidth = (int) (availableWidth / smallFactor);
                        scaledWidth = inactiveWidth * 1.5;
                        activeWidth = (int) scaledWidth;
                    }
                    widths[0] = inactiveWidth;
                    widths[1] = activeWidth;
                    int tabInactiveWidth = widths[0];
                    int tabActiveWidth = widths[1];
                    // Every item gets a new tab view sized with the same inactive and active pair.
                    for (BottomNavigationItem item : bottomNavigationBar.mBottomNavigationItems) {
                        ShiftingBottomNavigationTab tab = new ShiftingBottomNavigationTab(bottomNavigationBar.getContext());
                        bottomNavigationBar.setUpTab(bottomNavigationBar.mMode == 4, tab, item, tabInactiveWidth, tabActiveWidth);
                    }
                }
            } else {
                // fixed tabs: equal widths, capped by the fixed_min_width dimension
                Context context = bottomNavigationBar.getContext();
                int itemCount = bottomNavigationBar.mBottomNavigationItems.size();
                int[] widths = new int[2];
                context.getResources().getDimension(com.ashokvarma.bottomnavigation.R.dimen.fixed_min_width_small_views);
                int widthLimit = (int) context.getResources().getDimension(com.ashokvarma.bottomnavigation.R.dimen.fixed_min_width);
                // itemCount is at least 1 here because the isEmpty check guards this block, so the
                // divisor is never zero. Integer division drops the remainder, for example 1080 /
                // 3 = 360.
                int itemWidth = screenWidth / itemCount;
                // The smaller value wins. If fixed_min_width resolves to 168 px, a 360 px share
                // becomes 168, while a 150 px share stays 150.
                widths[0] = itemWidth <= widthLimit ? itemWidth : widthLimit;
                int tabWidth = widths[0];
                for (BottomNavigationItem item : bottomNavigationBar.mBottomNavigationItems) {
                    FixedBottomNavigationTab tab = new FixedBottomNavigationTab(bottomNavigationBar.getContext());
                    // Fixed tabs pass the same width twice, so active and inactive tabs have equal
                    // size.
                    bottomNavigationBar.setUpTab(bottomNavigationBar.mMode == 3, tab, item, tabWidth, tabWidth);
                }
            }
            int tabCount = bottomNavigationBar.mBottomNavigationTabs.size();
            int firstSelected = bottomNavigationBar.mFirstSelectedPosition;
            // mFirstSelectedPosition was set to 0 above, so the first tab is selected whenever any
            // tab was built. The fallback to 0 matters only if it points past the last tab.
            if (tabCount > firstSelected) {
                bottomNavigationBar.selectTabInternal(firstSelected, true, false, false);
            } else if (!bottomNavigationBar.mBottomNavigationTabs.isEmpty()) {
                bottomNavigationBar.selectTabInternal(0, true, false, false);
            }
        }
        // Attached after the first selectTabInternal call, so that initial selection is made
        // before this listener is on the bar.
        bottomNavigationBar.mTabSelectedListener = new MainTabSelectListener(this);
    }

    /**
     * Hides each tab fragment that exists. Fragments not yet created are skipped, so this can run
     * before the order or my tab was ever opened.
     */
    public final void detachTabFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (orderFragment != null) transaction.hide(orderFragment);
        if (repayPlanFragment != null) transaction.hide(repayPlanFragment);
    }

    /**
     * Creates the home fragment only once, tagged "home", and reuses it afterwards. hide is applied
     * to every tab fragment, home included, and only then show to home, so show is the last call
     * on it. Swapping the two steps would make hide the last.
     */
    public final void addHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (null == homeFragment) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.main_tab_container, homeFragment, "home");
        }
        detachTabFragments(transaction);
        transaction.show(homeFragment);
        transaction.commit();
    }

    /**
     * Static helper that does nothing without an action bar. show runs when shown is true, and
     * hide otherwise.
     */
    public static void setActionBarShown(MainTabActivity activity, boolean shown) {
        // The field is filled only in onCreate, so a call made before onCreate also does nothing.
        ActionBar actionBar = activity.actionBar;
        if (null != actionBar) {
            if (shown) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Index 1 is the order item, given the order in which onCreate adds the items. The flags
     * passed here differ from those of the initial selection in onCreate.
     */
    public final void selectSecondTab() {
        this.bottomNavigationBar.selectTabInternal(1, false, true, true);
    }
}
