/*
 * Keeps the liveness view's sound setting in step with the voice check box. When sound is turned
 * on, it replays the current action's prompt through onDetectionActionChanged.
 */
package ui.liveness;

import android.widget.CompoundButton;

public final class SoundToggleListener
        implements CompoundButton.OnCheckedChangeListener {
    public final LivenessFragment fragment;

    public SoundToggleListener(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view's livenessView field must already be set by the fragment's onResume for this
        // call to succeed.
        this.fragment.livenessView.setSoundPlayEnable(isChecked);
        if (isChecked) {
            this.fragment.onDetectionActionChanged();
        }
    }
}
