/*
 * Consumer of the start-up status check that writes the whole reply to the info log through
 * String.valueOf, so a null reply is logged as "null".
 */
package app.net;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Takes the reply of the status check made at start-up and logs it.
 */
public final class StatusCheckObserver implements Consumer {
    @Override
    public void accept(Object reply) {
        Log.i("StatusCheck", String.valueOf(reply));
    }
}
