package ui.liveness;

import ai.advance.liveness.lib.LivenessView;
import ai.advance.liveness.lib.g_2;
import ai.advance.liveness.lib.i_2;
import ai.advance.liveness.lib.j;
import ai.advance.liveness.lib.k_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import audio.SoundPlayer;
import app.util.AccelerometerTracker;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Liveness camera screen. F() binds the views and starts detection, tips and prompts follow the
 * current action, and h() shows the outcome.
 */
public class LivenessFragment
        extends Fragment
        implements g_2.c_2, callback.DetectionCallback {
    /**
     * Code passed to showTip on success. showTip shows nothing for 0.
     */
    public static final int STATE_SUCCESS = 0;
    public SparseArray<AnimationDrawable> drawableCache;
    public ImageView maskView;
    public LivenessView livenessView;
    public ImageView tipImageView;
    public TextView tipText;
    public TextView timerText;
    public CheckBox voiceCheckBox;
    public View progressLayout;
    public ProgressDialog progressDialog;

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity localActivity = requireActivity();
        this.maskView = localActivity.findViewById(res.Id.mask_view);
        this.livenessView = localActivity.findViewById(res.Id.liveness_view);
        this.tipImageView = localActivity.findViewById(res.Id.tip_image_view);
        this.tipText = localActivity.findViewById(res.Id.tip_text_view);
        this.timerText = localActivity.findViewById(res.Id.timer_text_view_camera_activity);
        this.progressLayout = localActivity.findViewById(res.Id.progress_layout);
        this.voiceCheckBox = localActivity.findViewById(res.Id.voice_check_box);
        localActivity.findViewById(res.Id.back_view_camera_activity).setOnClickListener(new BackClickListener(localActivity));
        // The checked state is set before the listener is attached, so restoring it does not fire
        // SoundToggleListener.
        this.voiceCheckBox.setChecked(SoundPlayer.soundEnabled);
        this.voiceCheckBox.setOnCheckedChangeListener(new SoundToggleListener(this));
        // The cache must exist before detection starts, because playActionAnimation reads it.
        this.drawableCache = new SparseArray();
        LivenessView localLivenessView = this.livenessView;
        // Holds the same lock on the view as startDetection and releaseLiveness, so start, run and
        // release never overlap.
        synchronized (localLivenessView) {
            ArrayList localArrayList = i_2.r;
            // use the configured detection types, else blink and head turn
            if ((localArrayList != null) && (localArrayList.size() > 0)) {
                g_2.b[] detectionTypes = new g_2.b[i_2.r.size()];
                for (int i = 0; i < i_2.r.size(); i++) {
                    detectionTypes[i] = ((g_2.b) i_2.r.get(i));
                }
                boolean bool = i_2.q;
                localLivenessView.w(this, detectionTypes);
            } else {
                localLivenessView.w(this, g_2.b.BLINK, g_2.b.POS_YAW);
            }
        }
    }

    @Override
    public final void onPause() {
        releaseLiveness();
        super.onPause();
    }

    @Override
    public final void c() {
        ProgressDialog localProgressDialog = this.progressDialog;
        if (localProgressDialog != null) {
            localProgressDialog.dismiss();
        }
        // Any earlier dialog is dismissed first, so only one progress dialog is ever showing.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage(getString(res.Strings.liveness_auth_check));
        // A stray touch outside cannot close the dialog while the check runs.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }

    @Override
    public final void h(boolean paramBoolean, String paramString1, String paramString2) {
        ProgressDialog localProgressDialog = this.progressDialog;
        if (localProgressDialog != null) {
            localProgressDialog.dismiss();
        }
        if (paramBoolean) {
            // showTip(0) shows nothing, so success only dismisses the progress dialog here.
            showTip(STATE_SUCCESS);
        } else {
            // A NO_RESPONSE failure replaces the given message with the local auth-failed text.
            if ("NO_RESPONSE".equals(paramString1)) {
                paramString2 = getString(res.Strings.liveness_failed_reason_auth_failed);
            }
            FragmentActivity localFragmentActivity = requireActivity();
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(localFragmentActivity);
            CharSequence localCharSequence = paramString2;
            localBuilder.setMessage(localCharSequence);
            final String message = paramString2;
            DialogInterface.OnClickListener localOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    j.b(message);
                    Activity localActivity = requireActivity();
                    paramDialogInterface.dismiss();
                    // The activity returns RESULT_OK (-1) even after a failure, once the dialog
                    // button is pressed.
                    localActivity.setResult(-1);
                    localActivity.finish();
                }
            };
            int i = res.Strings.liveness_perform;
            localBuilder.setPositiveButton(i, localOnClickListener);
            localBuilder.create().show();
        }
    }

    public final void startDetection() {
        LivenessView localLivenessView = this.livenessView;
        callback.ResultCallback localCallback = new callback.ResultCallback() {
            public final void onProcessingStart() {
                // Only the progress layout stays visible (0 is VISIBLE, 8 is GONE) while the
                // result is processed.
                LivenessFragment.this.progressLayout.setVisibility(0);
                LivenessFragment.this.timerText.setVisibility(8);
                LivenessFragment.this.livenessView.setVisibility(8);
                LivenessFragment.this.voiceCheckBox.setVisibility(8);
                LivenessFragment.this.tipImageView.setVisibility(8);
                LivenessFragment.this.tipText.setVisibility(8);
                LivenessFragment.this.maskView.setVisibility(8);
            }
        };
        Object lock = localLivenessView;
        synchronized (lock) {
            localLivenessView.x();
            // The UI switches and the k_2 thread starts only when u() returns true after x(). The
            // switch happens on the calling thread before the thread starts.
            if (localLivenessView.u()) {
                localCallback.onProcessingStart();
                new Thread(new k_2(localLivenessView, localCallback)).start();
            }
        }
    }

    public final void showDetectionTip() {
        // 0 is VISIBLE. The check box may have been hidden by startDetection.
        if (this.voiceCheckBox.getVisibility() != 0) {
            this.voiceCheckBox.setVisibility(0);
        }
        g_2.b localType = this.livenessView.getCurrentDetectionType();
        int i = -1;
        if (localType != null) {
            // Ordinals 1, 2 and 3 map to blink, open mouth and turn head. This depends on the enum
            // order of g_2.b. A null type or any other ordinal passes -1 to play.
            int ordinal = localType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        i = res.Raw.action_turn_head;
                    }
                } else {
                    i = res.Raw.action_open_mouth;
                }
            } else {
                i = res.Raw.action_blink;
            }
        }
        LivenessView localLivenessView = this.livenessView;
        SoundPlayer localPlayer = localLivenessView.B;
        if (localPlayer != null) {
            localPlayer.play(i, 1500L);
        }
    }

    public final void releaseLiveness() {
        ProgressDialog localProgressDialog = this.progressDialog;
        if (localProgressDialog != null) {
            localProgressDialog.dismiss();
        }
        LivenessView localLivenessView = this.livenessView;
        // Teardown runs under the view lock so it cannot interleave with a starting or running
        // detection.
        synchronized (localLivenessView) {
            localLivenessView.I = null;
            localLivenessView.x();
            g_2 localDetector = localLivenessView.E;
            if (localDetector != null) {
                localDetector.c = null;
                // The detector's c field is cleared before g() is called.
                localDetector.g();
            }
            Handler localHandler = localLivenessView.J;
            if (localHandler != null) {
                // Queued callbacks are removed before the handler is dropped, so none run after
                // release.
                localHandler.removeCallbacksAndMessages(null);
                localLivenessView.J = null;
            }
            AccelerometerTracker localTracker = localLivenessView.C;
            // The sensor listener is only unregistered when an accelerometer was found.
            if ((localTracker != null) && (localTracker.accelerometer != null)) {
                SensorManager localSensorManager = localTracker.sensorManager;
                if (localSensorManager != null) {
                    localSensorManager.unregisterListener(localTracker);
                }
            }
            ArrayList<g_2.b> localList = localLivenessView.K;
            if (localList != null) {
                localList.clear();
            }
        }
    }

    public final void playActionAnimation() {
        g_2.b localType = this.livenessView.getCurrentDetectionType();
        if (localType != null) {
            int i = 0;
            // Both switches must keep the same ordinal mapping as showDetectionTip. Other ordinals
            // leave i as 0 and j as -1.
            switch (localType.ordinal()) {
                case 3:
                    i = res.Strings.liveness_pos_raw;
                    break;
                case 2:
                    i = res.Strings.liveness_mouse;
                    break;
                case 1:
                    i = res.Strings.liveness_blink;
            }
            setTipText(i);
            int j = -1;
            switch (localType.ordinal()) {
                case 3:
                    j = res.Drawables.anim_frame_turn_head;
                    break;
                case 2:
                    j = res.Drawables.anim_frame_open_mouse;
                    break;
                case 1:
                    j = res.Drawables.anim_frame_blink;
            }
            // animations are loaded once and cached by resource id
            AnimationDrawable localDrawable = (AnimationDrawable) this.drawableCache.get(j);
            if (localDrawable == null) {
                localDrawable = (AnimationDrawable) getResources().getDrawable(j);
                this.drawableCache.put(j, localDrawable);
            }
            this.tipImageView.setImageDrawable(localDrawable);
            // The cached drawable is shared, so the same animation object is started again on each
            // call.
            localDrawable.start();
        }
    }

    public final void showTip(int paramInt) {
        // Throws if called before F() has bound the liveness view.
        Objects.requireNonNull(this.livenessView);
        // tip codes are one-based, 0 shows nothing
        if (paramInt != 0)
            if (paramInt != 0) {
                int i;
                // For example, code 11 lands on case 10 and plays the action animation, while
                // codes 6 and 10 both show the hold-still text.
                switch (paramInt - 1) {
                    default:
                        break;
                    case 10:
                        playActionAnimation();
                        break;
                    case 9:
                    case 5:
                        setTipText(res.Strings.liveness_still);
                        break;
                    case 4:
                        setTipText(res.Strings.liveness_frontal);
                        break;
                    case 3:
                        setTipText(res.Strings.liveness_move_face_center);
                        break;
                    case 2:
                        setTipText(res.Strings.liveness_tip_move_closer);
                        break;
                    case 1:
                        setTipText(res.Strings.liveness_tip_move_furthre);
                        break;
                    case 0:
                        i = res.Strings.liveness_no_people_face;
                        setTipText(i);
                }
            } else {
                throw null;
            }
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return paramLayoutInflater.inflate(res.Layout.fragment_liveness, paramViewGroup, false);
    }

    /**
     * paramInt is a string resource id, not literal text.
     */
    public final void setTipText(int paramInt) {
        this.tipText.setText(paramInt);
    }
}
