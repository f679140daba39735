package app.ui.widget;

import android.os.Handler;
import android.os.Message;

import com.id.cashaku.ui.view.WheelView;

// Lays the wheel out again on every message it receives
public final class WheelRedrawHandler extends Handler {

    public final WheelView wheelView;

    public WheelRedrawHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * The message's what and contents are ignored. Every message causes one requestLayout, run on
     * the looper this handler is bound to.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        wheelView.requestLayout();
    }
}
