package ui.liveness;

import android.widget.CompoundButton;

public final class SoundToggleListener
        implements CompoundButton.OnCheckedChangeListener {
    public final LivenessFragment fragment;

    public SoundToggleListener(LivenessFragment paramLivenessFragment) {
        this.fragment = paramLivenessFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        this.fragment.livenessView.setSoundPlayEnable(paramBoolean);
        // Turning sound on replays the prompt for the current action, so the user hears it right
        // away.
        if (paramBoolean) {
            this.fragment.onDetectionActionChanged();
        }
    }
}
