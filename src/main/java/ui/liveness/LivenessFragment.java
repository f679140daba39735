package ui.liveness;

import ai.advance.common.IMediaPlayer;
import ai.advance.liveness.lib.Detector;
import ai.advance.liveness.lib.FaceDataTask;
import ai.advance.liveness.lib.GuardianLivenessDetectionSDK;
import ai.advance.liveness.lib.LivenessResult;
import ai.advance.liveness.lib.LivenessView;
import ai.advance.liveness.lib.impl.LivenessCallback;
import ai.advance.liveness.lib.impl.LivenessGetFaceDataCallback;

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

import app.util.AccelerometerTracker;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Liveness camera screen. F() binds the views and starts detection, tips and prompts follow the
 * current action, and onDetectorInitComplete() shows the outcome.
 */
public class LivenessFragment
        extends Fragment
        implements Detector.DetectorInitCallback, LivenessCallback {
    /**
     * Code passed to onDetectionFrameStateChanged on success, which shows nothing for 0.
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
        this.voiceCheckBox.setChecked(IMediaPlayer.soundEnabled);
        this.voiceCheckBox.setOnCheckedChangeListener(new SoundToggleListener(this));
        // The cache must exist before detection starts, because playActionAnimation reads it.
        this.drawableCache = new SparseArray();
        LivenessView localLivenessView = this.livenessView;
        // Holds the same lock on the view as onDetectionSuccess and releaseLiveness, so start, run
        // and release never overlap.
        synchronized (localLivenessView) {
            ArrayList localArrayList = GuardianLivenessDetectionSDK.actionSequence;
            // use the configured detection types, else blink and head turn
            if ((localArrayList != null) && (localArrayList.size() > 0)) {
                Detector.DetectionType[] detectionTypes =
                        new Detector.DetectionType[GuardianLivenessDetectionSDK.actionSequence.size()];
                for (int i = 0; i < GuardianLivenessDetectionSDK.actionSequence.size(); i++) {
                    detectionTypes[i] = ((Detector.DetectionType) GuardianLivenessDetectionSDK.actionSequence.get(i));
                }
                boolean bool = GuardianLivenessDetectionSDK.q;
                localLivenessView.startDetection(this, detectionTypes);
            } else {
                localLivenessView.startDetection(this, Detector.DetectionType.BLINK, Detector.DetectionType.POS_YAW);
            }
        }
    }

    @Override
    public final void onPause() {
        releaseLiveness();
        super.onPause();
    }

    @Override
    public final void onDetectorInitStart() {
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
    public final void onDetectorInitComplete(boolean paramBoolean, String paramString1, String paramString2) {
        ProgressDialog localProgressDialog = this.progressDialog;
        if (localProgressDialog != null) {
            localProgressDialog.dismiss();
        }
        if (paramBoolean) {
            // onDetectionFrameStateChanged(0) shows nothing, so success only dismisses the progress
            // dialog here.
            onDetectionFrameStateChanged(STATE_SUCCESS);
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
                    LivenessResult.setErrorMsg(message);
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

    public final void onDetectionSuccess() {
        LivenessView localLivenessView = this.livenessView;
        LivenessGetFaceDataCallback localCallback = new LivenessGetFaceDataCallback() {
            public final void onGetFaceDataStart() {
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
            localLivenessView.stopDetection();
            // The UI switches and the FaceDataTask thread starts only when isDetectionDone() returns
            // true after stopDetection(). The switch happens on the calling thread before the thread
            // starts.
            if (localLivenessView.isDetectionDone()) {
                localCallback.onGetFaceDataStart();
                new Thread(new FaceDataTask(localLivenessView, localCallback)).start();
            }
        }
    }

    public final void onDetectionActionChanged() {
        // 0 is VISIBLE. The check box may have been hidden by onDetectionSuccess.
        if (this.voiceCheckBox.getVisibility() != 0) {
            this.voiceCheckBox.setVisibility(0);
        }
        Detector.DetectionType localType = this.livenessView.getCurrentDetectionType();
        int i = -1;
        if (localType != null) {
            // Ordinals 1, 2 and 3 map to blink, open mouth and turn head. This depends on the enum
            // order of Detector.DetectionType. A null type or any other ordinal passes -1 to play.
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
        IMediaPlayer localPlayer = localLivenessView.mMediaPlayer;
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
            localLivenessView.mLivenessCallback = null;
            localLivenessView.stopDetection();
            Detector localDetector = localLivenessView.mDetector;
            if (localDetector != null) {
                localDetector.mDetectorInitCallback = null;
                // The detector's init callback is cleared before release() is called.
                localDetector.release();
            }
            Handler localHandler = localLivenessView.mHandler;
            if (localHandler != null) {
                // Queued callbacks are removed before the handler is dropped, so none run after
                // release.
                localHandler.removeCallbacksAndMessages(null);
                localLivenessView.mHandler = null;
            }
            AccelerometerTracker localTracker = localLivenessView.mSensor;
            // The sensor listener is only unregistered when an accelerometer was found.
            if ((localTracker != null) && (localTracker.accelerometer != null)) {
                SensorManager localSensorManager = localTracker.sensorManager;
                if (localSensorManager != null) {
                    localSensorManager.unregisterListener(localTracker);
                }
            }
            ArrayList<Detector.DetectionType> localList = localLivenessView.mDetectionSteps;
            if (localList != null) {
                localList.clear();
            }
        }
    }

    public final void playActionAnimation() {
        Detector.DetectionType localType = this.livenessView.getCurrentDetectionType();
        if (localType != null) {
            int i = 0;
            // Both switches must keep the same ordinal mapping as onDetectionActionChanged. Other ordinals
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

    public final void onDetectionFrameStateChanged(int paramInt) {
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
