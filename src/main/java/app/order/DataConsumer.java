/*
 * Consumer of dictionary replies that stores the item list on the fragment that asked for it,
 * choosing by type. Type 2 casts the fragment to CertifyInfoFragment and sets its optionList,
 * which throws if a different fragment is passed.
 */
package app.order;

import app.base.BaseFragment;
import io.reactivex.functions.Consumer;
import model.DictRes;

/**
 * Stores a dictionary reply on the screen that asked for it; type 2 is the education list of the
 * personal-info form.
 */
public final class DataConsumer implements Consumer {
    public final BaseFragment fragment;
    public final int type;

    public DataConsumer(BaseFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 2:
                ((CertifyInfoFragment) fragment).optionList = ((DictRes) value).getList();
                break;
            // Every other type ignores the reply.
            default:
                break;
        }
    }
}
