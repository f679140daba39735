/*
 * Drives the main tab screen's bottom bar by clicking its three tabs. Each tab's fragment is
 * created on its first selection and reused afterwards. The selected tab's fragment is shown and
 * the others are hidden within the same container. The selected tab's icon and text colour are
 * swapped for the selected versions, and the action bar is hidden only on the orders tab.
 * assertShown and assertTab read the fragment views and the bar's child views directly.
 */
package com.id.cashaku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kilkre.pinjol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.MyProfileFragment;
import support.TestBackend;

/** The bottom bar of the main tabs and the fragment each tab shows. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void eachTabShowsItsFragmentCreatedOnFirstUse() throws Exception {
        TestBackend.loggedIn("0813600001");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // mTabContainer holds one child view per tab, in the order of the tabs.
        ViewGroup bar = tabs.bottomNavigationBar.mTabContainer;
        assertEquals(3, bar.getChildCount());
        // Each tab has a selected and an unselected icon. Home uses home when selected and home2
        // otherwise, and the other tabs follow the same pattern.
        assertTab(tabs, 0, "Beranda", R.mipmap.home, R.color.tab_color_select);
        assertTab(tabs, 1, "Pesanan", R.mipmap.order2, R.color.tab_color_unselect);
        assertTab(tabs, 2, "Saya", R.mipmap.my2, R.color.tab_color_unselect);
        assertShown(tabs, tabs.homeFragment);
        // The orders and profile fragments do not exist until their tabs are selected for the
        // first time.
        assertNull(tabs.orderFragment);
        assertNull(tabs.repayPlanFragment);

        bar.getChildAt(2).performClick();
        // The profile tab's fragment is stored in the field named repayPlanFragment.
        MyProfileFragment my = tabs.repayPlanFragment;
        assertShown(tabs, my);
        assertTab(tabs, 2, "Saya", R.mipmap.my, R.color.tab_color_select);
        assertTab(tabs, 0, "Beranda", R.mipmap.home2, R.color.tab_color_unselect);
        // The action bar is visible on the profile tab but hidden on the orders tab, as the next
        // click shows.
        assertTrue(tabs.getActionBar().isShowing());

        bar.getChildAt(1).performClick();
        assertShown(tabs, tabs.orderFragment);
        assertFalse(tabs.getActionBar().isShowing());
        bar.getChildAt(2).performClick();
        // Coming back to a tab shows the same fragment instance, not a newly created one.
        assertSame(my, tabs.repayPlanFragment);
        assertShown(tabs, my);
        bar.getChildAt(0).performClick();
        assertShown(tabs, tabs.homeFragment);

        // The home flow's way to the orders.
        tabs.selectSecondTab();
        assertShown(tabs, tabs.orderFragment);
        assertTab(tabs, 1, "Pesanan", R.mipmap.order, R.color.tab_color_select);
    }

    /** The fragment's view is the one shown in the container, the other tabs' views are hidden. */
    private static void assertShown(MainTabActivity tabs, Fragment shown) {
        // Running the main looper commits pending fragment transactions before any view is
        // examined.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : new Fragment[] {tabs.homeFragment, tabs.orderFragment, tabs.repayPlanFragment}) {
            if (tab != null) {
                // Only fragments already created are checked. The shown fragment must be VISIBLE
                // and every other one GONE.
                assertEquals(tab == shown ? View.VISIBLE : View.GONE, tab.getView().getVisibility());
                // Every created fragment keeps its view attached to main_tab_container, so
                // switching tabs hides views rather than removing them.
                assertSame(tabs.findViewById(R.id.main_tab_container), tab.getView().getParent());
            }
        }
    }

    private static void assertTab(MainTabActivity tabs, int position, String title, int icon, int color) {
        // Each tab view wraps a single box. Within that box, child 0 is the icon and child 1 is
        // the title.
        ViewGroup box = (ViewGroup) ((ViewGroup) tabs.bottomNavigationBar.mTabContainer
                .getChildAt(position)).getChildAt(0);
        TextView text = (TextView) box.getChildAt(1);
        assertEquals(title, text.getText().toString());
        assertEquals(tabs.getColor(color), text.getCurrentTextColor());
        // The icon is identified by the resource id its drawable was loaded from, not by comparing
        // bitmaps.
        assertEquals(icon, shadowOf(((ImageView) box.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }
}
