/*
 * Wraps the list of offered items that RecordAdapter shows; each item carries only a boxed product
 * id, which may be null.
 */
package app.model;

import java.util.List;

/**
 * The products offered after an order.
 */
public class OrderRecord {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * One offered product.
     */
    public static class Item {
        private Integer productId;

        public Integer getProductId() {
            return productId;
        }
    }
}
