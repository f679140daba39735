/*
 * Opens a product's detail screen the way the home list would, passing the first home product as
 * the productInfo extra, then checks the verify rows and the apply button. Each test signs in a
 * fresh phone number and puts its certification into a known state through the backend. It then
 * reads the five recycler rows and follows the intent that CertifySteps.next returns after a
 * click. One test leaves identify open with contacts done; the other certifies everything, so
 * apply must go straight to the order confirmation.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.id.cashaku.bean.response.ProductListRes;
import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import com.id.cashaku.ui.ProductInfoActivity;
import com.id.cashaku.ui.view.ImageTextView;
import com.kilkre.pinjol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.TestBackend;

/** A product's details with its verify items, each opening its step, and apply. */
@RunWith(RobolectricTestRunner.class)
public class ProductInfoJobTest {

    /** The first product of home, opened as ProductClickListener opens it. */
    private static ProductInfoFragment open(String token) throws Exception {
        // Reads the home product list straight from the backend and takes element 0 of its sangkur
        // array, so the screen gets the same object the home tab would pass.
        JsonElement first = TestBackend.call("POST", "home/products", token, "{}").getAsJsonObject("data")
                .getAsJsonArray("sangkur").get(0);
        ProductListRes.ProductList product = new Gson().fromJson(first, ProductListRes.ProductList.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class).putExtra("productInfo", product);
        ProductInfoActivity activity = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
        ProductInfoFragment fragment = (ProductInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Setup returns before the rows and the selected value load. Both the five rows and
        // selectedValue are awaited, or the button lookups below would find no child.
        TestBackend.await(() -> fragment.recyclerView.getChildCount() == 5 && fragment.selectedValue != null);
        return fragment;
    }

    /**
     * Rows are the recycler's attached children, so this only reaches rows that are laid out. Row
     * 0 is the identify step.
     */
    private static View button(ProductInfoFragment fragment, int row) {
        return ((ViewGroup) fragment.recyclerView.getChildAt(row)).findViewById(R.id.vertify_one_btn);
    }

    @Test
    public void verifyItemsOpenTheFirstOpenStepAndApplyGoesThere() throws Exception {
        String token = TestBackend.loggedIn("081500000101");
        // Submits contacts with two entries before the screen opens, so row 1 shows as done while
        // identify is still open.
        TestBackend.call("POST", "certify/submit", token, "{\"type\":\"contacts\",\"data\":{\"jelarang\":[{\"name\":\"Budi\","
                + "\"phone\":\"0811\",\"secondTitle\":\"Teman\"},{\"name\":\"Rina\",\"phone\":\"0812\",\"secondTitle\":\"Teman\"}]}}");
        ProductInfoFragment fragment = open(token);

        assertEquals("Dana Kilat", fragment.titleText.getText().toString());
        TextView title = ((ViewGroup) fragment.recyclerView.getChildAt(1)).findViewById(R.id.product_item_vertify_title_tv);
        assertEquals("Kontak darurat", title.getText().toString());
        // identify is still open and armed; contacts is done; the later steps wait their turn
        assertTrue(button(fragment, 0).isEnabled());
        assertFalse(button(fragment, 1).isEnabled());
        // A done step's button has no text; a tick is drawn in its place, as the canvas check
        // shows.
        assertEquals("", ((TextView) button(fragment, 1)).getText().toString());
        // its tick is drawn inside the button, whatever the button's place in its row
        Canvas canvas = new Canvas();
        ((ImageTextView) button(fragment, 1)).onDraw(canvas);
        // Robolectric's shadow canvas records each draw call as text, so the end of its
        // description names the last drawable drawn and its position.
        assertTrue(shadowOf(canvas).getDescription().endsWith("detail_vertify_ok at (38,0)"));
        assertFalse(button(fragment, 2).isEnabled());
        // bound again, as after scrolling back: the open step keeps its button
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        assertTrue(button(fragment, 0).isEnabled());
        assertFalse(button(fragment, 2).isEnabled());

        button(fragment, 0).performClick();
        // The click starts an activity, and CertifySteps.next returns that started intent. It
        // carries the step type and product id the verify screen needs.
        Intent step = CertifySteps.next(fragment.requireActivity());
        assertEquals(CertifyActivity.class.getName(), step.getComponent().getClassName());
        assertEquals("identify", step.getStringExtra("comeCertifyType"));
        assertEquals("1", step.getStringExtra("comeCertifyProductId"));
        // Building CertifyActivity with that intent shows that the identify step is served by
        // FaceCertifyFragment.
        assertTrue(CertifySteps.fragment(Robolectric.buildActivity(CertifyActivity.class, step).setup().get())
                instanceof FaceCertifyFragment);

        // Apply with a step still open does not reach the order. It opens the same identify step
        // and adds the selected values as comeSelectOne and comeSelectTwo, here 500000.0 and 7.
        fragment.okButton.performClick();
        Intent apply = CertifySteps.next(fragment.requireActivity());
        assertEquals("identify", apply.getStringExtra("comeCertifyType"));
        assertEquals(500000.0, apply.getDoubleExtra("comeSelectOne", 0), 0);
        assertEquals(7, apply.getIntExtra("comeSelectTwo", 0));
    }

    @Test
    public void applyWithEveryStepDoneOpensTheOrderConfirmation() throws Exception {
        String token = TestBackend.loggedIn("081500000102");
        TestBackend.certified(token);
        ProductInfoFragment fragment = open(token);
        // With every step certified, no row keeps an enabled button.
        for (int row = 0; row < 5; row++) {
            assertFalse(button(fragment, row).isEnabled());
        }
        fragment.okButton.performClick();
        Intent confirm = CertifySteps.next(fragment.requireActivity());
        assertEquals(OrderMakeSureActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("comeProductId"));
        // Apply also finishes the detail screen after starting the confirmation.
        assertTrue(fragment.requireActivity().isFinishing());
    }
}
