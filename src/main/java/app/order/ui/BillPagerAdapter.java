/*
 * Supplies the bill screen's pager with fragments from the given list and with tab titles from a
 * fixed two-entry list, both indexed by position.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BillPagerAdapter extends FragmentPagerAdapter{

  /**
   * Titles are indexed by tab position. A third fragment has no title, and getPageTitle throws
   * IndexOutOfBoundsException for it.
   */
  public static final ArrayList TAB_TITLES;

  public final List<Fragment> fragments;

  static{
    TAB_TITLES=new ArrayList<>();
    TAB_TITLES.add("Tagihan saat ini");
    TAB_TITLES.add("Riwayat tagihan");
  }

  public BillPagerAdapter(FragmentManager fm, List<Fragment> fragments){
    super(fm);
    this.fragments=fragments;
  }

  @Override
  public final Fragment getItem(int position){
    return fragments.get(position);
  }

  @Override
  public final int getCount(){
    // A null list counts as zero pages, but getItem still needs a non-null list.
    return fragments==null?0:fragments.size();
  }

  @Override
  public final CharSequence getPageTitle(int position){
    return (CharSequence) TAB_TITLES.get(position);
  }
}
