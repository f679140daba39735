/*
 * A write-only holder of product ids that keeps the caller's list itself.
 */
package request;

import java.util.List;

public class ProductListRequest {
    private List<String> productIds;

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
