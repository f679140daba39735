/*
 * Robolectric tests of the main screen's order tab, with its current list and history list, for
 * users whose loans are created directly on TestBackend by borrower. orderTab opens the main
 * screen and selects the order tab. texts flattens a row's visible text into one bracketed string,
 * so each row can be checked in a single comparison. The tests cover the lists' contents, opening
 * an order, history paging through the footer and pull-to-refresh, which brings the history back
 * to the first page.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.id.cashaku.bean.response.OrderListRes;
import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.OrderContainerActivity;
import com.kilkre.pinjol.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.TestBackend;

/** The order tab of the main screen: current orders, their history, paging and refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    /** A certified user with three loans (products 1 to 3) and then the given number refused (product 4). */
    static void borrower(String phone, int refused) throws Exception {
        // Each trial string completes the JSON after the product ID's opening quote, so i = 0
        // sends {"productId":"1","planologi":500000,"kulintang":7}.
        String token = TestBackend.loggedIn(phone);
        TestBackend.certified(token);
        String[] trials = {"1\",\"planologi\":500000,\"kulintang\":7", "2\",\"planologi\":1000000,\"kulintang\":14",
                "3\",\"planologi\":2000000,\"kulintang\":30"};
        // The first three rounds use products 1 to 3; every further round uses product 4 with
        // 300,000 for 7 days, and the server refuses those loans.
        for (int i = 0; i < 3 + refused; i++) {
            TestBackend.call("POST", "loan/detail", token, "{\"productId\":\"" + (i < 3 ? trials[i] : "4\",\"planologi\":300000,\"kulintang\":7") + "}");
            TestBackend.call("POST", "loan/apply", token, null);
        }
    }

    /** The order tab, chosen on the main screen's bottom bar. */
    static OrderTabFragment orderTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Index 1 of the bottom bar is the order tab; idling lets the fragment attach before it is
        // returned.
        main.bottomNavigationBar.mBottomNavigationTabs.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.orderFragment;
    }

    /**
     * Works depth-first: a hidden view adds nothing, which also hides its whole subtree, a
     * TextView adds its text in brackets and a group adds its children in order.
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test in the loop condition makes a plain non-text view add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static View footer(RecyclerView list) {
        // The list's last attached child is the paging footer when one is shown.
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void orderTabListsTheOrdersAndOpensOne() throws Exception {
        borrower("081304000021", 1);
        OrderTabFragment tab = orderTab();
        assertEquals("[Tagihan saat ini][Riwayat tagihan]", texts(tab.tabLayout));
        OrderListFragment current = (OrderListFragment) tab.fragments.get(0);
        TestBackend.await(() -> current.adapter != null);
        assertEquals(View.GONE, current.loadingBar.getVisibility());
        assertEquals(3, current.adapter.data.size());
        // The first row is the last loan applied, product 3 with 2,000,000.
        assertEquals("[Modal Usaha][RP 2,000,000][Menunggu pembayaran]", texts(current.recyclerView.getChildAt(0)));
        current.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(OrderContainerActivity.class.getName(), detail.getComponent().getClassName());
        OrderListRes.OrderRecordList order = detail.getParcelableExtra("Order_Container_Order_Info");
        // The order passed to the detail screen as a parcelable must be the same order as the
        // list's first item.
        assertEquals(current.adapter.getItem(0).getOrderNo(), order.getOrderNo());

        tab.tabLayout.getChildAt(1).performClick();
        OrderTwoFragment history = (OrderTwoFragment) tab.fragments.get(1);
        TestBackend.await(() -> history.orderAdapter != null);
        assertEquals(1, history.orderAdapter.data.size());
        assertEquals("[Cicil Hemat][Ditolak][Lihat laporan]", texts(history.orderRecyclerView.getChildAt(0)));
    }

    @Test
    public void historyLoadsTenAPageUpToTheLastAndRefreshesFromTheFirst() throws Exception {
        borrower("081304000022", 11);
        OrderTwoFragment history = (OrderTwoFragment) orderTab().fragments.get(1);
        TestBackend.await(() -> history.orderAdapter != null);
        // With 11 refused orders, history loads only the first ten at once.
        assertEquals(10, history.orderAdapter.data.size());
        assertEquals("[Selesai dimuat]", texts(footer(history.orderRecyclerView)));
        // Tapping the footer loads the next page, which holds the one remaining order, and the
        // footer text then changes.
        footer(history.orderRecyclerView).performClick();
        TestBackend.await(() -> history.orderAdapter.data.size() == 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Tidak ada data lagi]", texts(footer(history.orderRecyclerView)));

        pull(history.refreshLayout);
        TestBackend.await(() -> !history.refreshLayout.isRefreshing());
        // A refresh reloads from the first page, so the list drops back to ten entries.
        assertEquals(10, history.orderAdapter.data.size());
    }

    @Test
    public void noOrdersShowEmptyLists() throws Exception {
        TestBackend.loggedIn("081304000023");
        OrderTabFragment tab = orderTab();
        OrderListFragment current = (OrderListFragment) tab.fragments.get(0);
        OrderTwoFragment history = (OrderTwoFragment) tab.fragments.get(1);
        TestBackend.await(() -> current.adapter != null && history.orderAdapter != null);
        assertEquals(0, current.adapter.data.size());
        // With no orders, both lists are empty and the loading bar is hidden.
        assertEquals(0, current.recyclerView.getChildCount());
        assertEquals(View.GONE, current.loadingBar.getVisibility());
        assertEquals(0, history.orderRecyclerView.getChildCount());
    }

    /** A finger pulling the list down well past the refresh distance. */
    static void pull(View layout) {
        // Down at y = 10, moves to 60 and 900, and up at 900, all at x = 100 and 20 ms apart.
        long now = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Events obtained from the pool are recycled once dispatched.
            event.recycle();
        }
    }
}
