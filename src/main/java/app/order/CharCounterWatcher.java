/*
 * Keeps the feedback screen's counter label in step with the input, writing the current text
 * length over a fixed 160.
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

// Updates the character counter of the feedback input
public final class CharCounterWatcher implements TextWatcher {

    public final FeedbackFragment fragment;

    public CharCounterWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full length s.length() is used rather than count, so typing a fifth character shows
        // 5/160. The 160 is only displayed here and is not enforced.
        fragment.contactText.setText(String.format(
                Locale.getDefault(), "%d/160", Integer.valueOf(s.length())));
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // no-op
    }
}
