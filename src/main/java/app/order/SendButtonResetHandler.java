package app.order;

import app.functions.Consumer;
import app.functions.RunnableAction;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

public final class SendButtonResetHandler implements Consumer, RunnableAction {
    public final RegisterFragment fragment;

    public SendButtonResetHandler(RegisterFragment owner) {
        this.fragment = owner;
    }

    /**
     * After an error the send button becomes clickable again so the user can retry.
     */
    @Override
    public final void accept(Object obj) {
        RegisterFragment registerFragment = this.fragment;
        Throwable th = (Throwable) obj;
        registerFragment.registerSend.setClickable(true);
        ErrorUtils.handleError(th);
    }

    @Override
    public final void run() {
        RegisterFragment registerFragment = this.fragment;
        registerFragment.registerVcodeButton.setText(R.string.register_send);
        registerFragment.registerVcodeButton.setClickable(true);
    }
}
