/*
 * Drives the order result screen under Robolectric against the local test backend, which is
 * started once for the whole class. Each test first seeds server state through TestBackend calls,
 * then builds the activity with the needScore and productType extras, which pick the fragment that
 * fills fragment_container. true with type 1 gives OrderResultFragment with its score dialog and
 * product list. false with type 0 gives OrderDefaultResultFragment. Assertions then follow clicks
 * to the next started activity.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.id.cashaku.ui.OrderMakeResultActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import com.id.cashaku.ui.WebViewActivity;
import com.kilkre.pinjol.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.TestBackend;

/** The order result screen, opened as the order confirmation opens it (OrderSubmitConsumer). */
@RunWith(RobolectricTestRunner.class)
public class OrderResultTest {
    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    /**
     * setup() takes the activity through create, start and resume, so the fragment is attached
     * when this returns. Callers must still await any view that is filled from the network.
     */
    static OrderMakeResultActivity result(boolean needScore, int productType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMakeResultActivity.class);
        intent.putExtra("needScore", needScore);
        intent.putExtra("productType", productType);
        return Robolectric.buildActivity(OrderMakeResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultAsksForAScoreAndOffersTheOtherProducts() throws Exception {
        String token = TestBackend.loggedIn("081304000011");
        TestBackend.certified(token);
        // Creates an order on product 2 and applies for it before the screen opens, so the server
        // already holds the order the result screen describes.
        TestBackend.call("POST", "loan/detail", token, "{\"productId\":\"2\",\"planologi\":1000000,\"kulintang\":14}");
        TestBackend.call("POST", "loan/apply", token, null);
        OrderMakeResultActivity activity = result(true, 1);
        // With needScore true, a score dialog opens on its own during setup. Its OK button must
        // close it before the list underneath is checked.
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        score.findViewById(R.id.score_ok_tv).performClick();
        assertFalse(score.isShowing());

        OrderResultFragment fragment = (OrderResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The list is filled asynchronously from the server, so the child count is awaited before
        // any row is read.
        TestBackend.await(() -> fragment.resultList.getChildCount() > 0);
        assertEquals(View.VISIBLE, fragment.resultLayout.getVisibility());
        // Every product but the one just ordered and the partner's offer.
        assertEquals(3, fragment.resultList.getChildCount());
        assertEquals("Produk 1", ((TextView) fragment.resultList.getChildAt(0).findViewById(R.id.item_order_record_tv)).getText().toString());
        // Tapping a row passes that row's product id to the confirmation screen as comeProductId
        // and finishes the result activity, as the next assertions pin. Row 0 here is product 1.
        fragment.resultList.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMakeSureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("comeProductId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultResultCountsThenShowsTheFailedStateAndTheReport() throws Exception {
        TestBackend.loggedIn("081304000012");
        OrderMakeResultActivity activity = result(false, 0);
        // needScore false must not raise the score dialog at all, so no dialog exists in this
        // test.
        assertEquals(null, ShadowDialog.getLatestDialog());
        OrderDefaultResultFragment fragment = (OrderDefaultResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The bottom layout turning visible marks the end of the count. Only after that do the top
        // number and the icons show the final failed state.
        TestBackend.await(() -> fragment.bottomLayout.getVisibility() == View.VISIBLE);
        assertEquals("99", fragment.topTextView.getText().toString());
        assertEquals(View.GONE, fragment.topTextLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.threeItemIcon.getVisibility());
        // The bottom button opens the report in WebViewActivity. The start can follow a request,
        // so the started intent is awaited before it is read.
        activity.findViewById(R.id.order_bottom_btn).performClick();
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
