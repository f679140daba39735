package home;

import com.id.cashaku.bean.response.ProductListRes;

/**
 * One row of the home product list.
 */
public class HomeProductItem {

    public ProductListRes.ProductList product;
}
