/*
 * Wraps one product for a multi-type list adapter, which picks the row layout from the type 2
 * returned here.
 */
package home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.id.cashaku.bean.response.ProductListRes;

/**
 * One row of the home product list; every row is a product row (type 2).
 */
public class HomeProductItem implements MultiItemEntity {

    public ProductListRes.ProductList product;

    @Override
    public int getItemType() {
        return 2;
    }
}
