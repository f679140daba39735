/*
 * Consumes results for an OrderMakeSureFragment. Type 0 stores a product's name in pendingTag, and
 * any other type passes a ResultInfo with the host activity to ResultHelper.handle.
 */
package app.order;

import app.helper.ResultHelper;
import app.model.ProductInfo;
import app.model.ResultInfo;

import io.reactivex.functions.Consumer;

public final class ResultHandler implements Consumer {

    public final OrderMakeSureFragment owner;

    public final int type;

    public ResultHandler(OrderMakeSureFragment owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        // The cast depends on type. A ProductInfo sent to a non-zero type, or a ResultInfo sent to
        // type 0, throws ClassCastException.
        switch (type) {
            case 0:
                owner.pendingTag = ((ProductInfo) o).getProductName();
                break;
            default:
                ResultHelper.handle((ResultInfo) o, owner.requireActivity());
                break;
        }
    }
}
