/*
 * Order screen with two tabs. onCreateView inflates the layout, puts OrderListFragment and
 * OrderTwoFragment into a ViewPager through BillPagerAdapter, and links the TabLayout to that
 * pager.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kilkre.pinjol.R;

import app.base.BaseFragment;
import app.order.ui.BillPagerAdapter;

import java.util.ArrayList;

public class OrderTabFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ArrayList fragments;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_order, container, false);

        tabLayout = view.findViewById(R.id.order_tab_layout);
        viewPager = view.findViewById(R.id.order_viewPager);
        fragments = new ArrayList<>();
        fragments.add(new OrderListFragment());
        fragments.add(new OrderTwoFragment());
        // The child fragment manager nests the pages under this fragment, and list order sets page
        // and tab order.
        BillPagerAdapter adapter = new BillPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since setupWithViewPager builds the tabs from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
