/*
 * Request body naming the product ids whose bindable banks are asked for.
 */
package app.net.request;

import java.util.List;

public class CertifyListReq {
    private List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
