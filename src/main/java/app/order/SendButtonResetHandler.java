/*
 * Restores the registration buttons. As an error consumer, it re-enables the send button and
 * passes the error on to ErrorUtils. As an action, it resets the code button's text to
 * register_send and makes it clickable again.
 */
package app.order;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

public final class SendButtonResetHandler implements Consumer, Action {
    public final RegisterFragment fragment;

    public SendButtonResetHandler(RegisterFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void accept(Object value) {
        RegisterFragment registerFragment = this.fragment;
        Throwable error = (Throwable) value;
        registerFragment.registerSend.setClickable(true);
        ErrorUtils.handleError(error);
    }

    @Override
    public final void run() {
        RegisterFragment registerFragment = this.fragment;
        registerFragment.registerVcodeButton.setText(R.string.register_send);
        registerFragment.registerVcodeButton.setClickable(true);
    }
}
