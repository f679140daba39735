/*
 * Switches the main screen's bottom tabs by fragment transactions on main_tab_container. Tab 0
 * delegates to addHomeFragment. Tabs 1 and 2 create their fragment on first selection, cache it on
 * the activity under the tags "order" and "my", and call detachTabFragments. They then show the
 * chosen fragment and commit, all in one transaction. Only tab 2 turns the action bar on.
 */
package app.ui.click;

import androidx.fragment.app.FragmentManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.id.cashaku.ui.MainTabActivity;
import com.kilkre.pinjol.R;

import app.order.MyProfileFragment;
import app.order.OrderTabFragment;

/**
 * Bottom navigation tab listener: shows the fragment that belongs to the
 * selected tab, creating it on first use.
 */
public final class MainTabSelectListener implements BottomNavigationBar.OnTabSelectedListener {

  public final MainTabActivity activity;

  public MainTabSelectListener(MainTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTabSelected(int position) {
    switch (position) {
      case 0: {
        MainTabActivity.setActionBarShown(activity, false);
        activity.addHomeFragment();
        break;
      }
      case 1: {
        MainTabActivity.setActionBarShown(activity, false);
        final FragmentManager fm = activity.getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // The first selection adds the fragment; later selections reuse the cached instance
        // instead of adding another.
        if (activity.orderFragment == null) {
          final String tag = "order";
          OrderTabFragment orderFragment = new OrderTabFragment();
          activity.orderFragment = orderFragment;
          transaction.add(R.id.main_tab_container, orderFragment, tag);
        }
        activity.detachTabFragments(transaction);
        transaction.show(activity.orderFragment);
        transaction.commit();
        break;
      }
      case 2: {
        MainTabActivity.setActionBarShown(activity, true);
        final FragmentManager fm = activity.getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        if (activity.repayPlanFragment == null) {
          final String tag = "my";
          MyProfileFragment profileFragment = new MyProfileFragment();
          // The profile fragment is cached in the field named repayPlanFragment, which tab 2 reads
          // back below.
          activity.repayPlanFragment = profileFragment;
          transaction.add(R.id.main_tab_container, profileFragment, tag);
        }
        activity.detachTabFragments(transaction);
        transaction.show(activity.repayPlanFragment);
        transaction.commit();
        break;
      }
      // Positions other than 0 to 2 change nothing.
      default: {
        break;
      }
    }
  }
}
