/*
 * Runs a face liveness check inside a fragment. onResume looks up views in the host activity,
 * wires the back and sound controls, and starts detection on the LivenessView. The detector then
 * calls back into this class: a progress dialog and an error alert cover initialisation, numeric
 * frame codes become tips or an action animation, action changes trigger voice prompts, and
 * success hands the captured data to a FaceDataTask thread. onPause undoes the setup through
 * releaseLiveness. The view fields are set only in onResume, so the callbacks that read them need
 * it to have run first.
 */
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

import com.kilkre.pinjol.R;

import app.util.AccelerometerTracker;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Liveness camera screen. onResume() binds the views and starts detection, tips and prompts follow the
 * current action, and onDetectorInitComplete() shows the outcome.
 */
public class LivenessFragment
        extends Fragment
        implements Detector.DetectorInitCallback, LivenessCallback {
    /**
     * Code passed to onDetectionFrameStateChanged on success, which shows nothing for 0.
     */
    public static final int STATE_SUCCESS = 0;
    /**
     * Animations keyed by drawable resource id and filled lazily by playActionAnimation. The map
     * is recreated empty on each onResume, so cached drawables are not kept across a pause.
     */
    public SparseArray<AnimationDrawable> drawableCache;
    /**
     * These view references are looked up in the host activity rather than in this fragment's
     * inflated view, and stay null until onResume.
     */
    public ImageView maskView;
    public LivenessView livenessView;
    public ImageView tipImageView;
    public TextView tipText;
    public TextView timerText;
    public CheckBox voiceCheckBox;
    public View progressLayout;
    /**
     * At most one progress dialog is tracked. onDetectorInitStart replaces it, and releaseLiveness
     * dismisses it on pause.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onResume() {
        super.onResume();
        // Lookups go through the activity, so views with these ids must be in the activity's
        // window when onResume runs, or the later calls on them throw.
        FragmentActivity activity = requireActivity();
        this.maskView = activity.findViewById(R.id.mask_view);
        this.livenessView = activity.findViewById(R.id.liveness_view);
        this.tipImageView = activity.findViewById(R.id.tip_image_view);
        this.tipText = activity.findViewById(R.id.tip_text_view);
        this.timerText = activity.findViewById(R.id.timer_text_view_camera_activity);
        this.progressLayout = activity.findViewById(R.id.progress_layout);
        this.voiceCheckBox = activity.findViewById(R.id.voice_check_box);
        activity.findViewById(R.id.back_view_camera_activity).setOnClickListener(new BackClickListener(activity));
        // The box starts from the shared IMediaPlayer.soundEnabled flag, and toggling it later
        // goes through SoundToggleListener.
        this.voiceCheckBox.setChecked(IMediaPlayer.soundEnabled);
        this.voiceCheckBox.setOnCheckedChangeListener(new SoundToggleListener(this));
        this.drawableCache = new SparseArray<>();
        LivenessView view = this.livenessView;
        // Holds the same lock on the view as onDetectionSuccess and releaseLiveness, so start, run
        // and release never overlap.
        synchronized (view) {
            ArrayList<Detector.DetectionType> actionSequence = GuardianLivenessDetectionSDK.actionSequence;
            // use the configured detection types, else blink and head turn
            if ((actionSequence != null) && (actionSequence.size() > 0)) {
                // startDetection takes the types as separate arguments, so the list is copied into
                // an array in the same order. For example, a list of [BLINK, POS_YAW] becomes a
                // two-element array with BLINK first.
                Detector.DetectionType[] detectionTypes =
                        new Detector.DetectionType[GuardianLivenessDetectionSDK.actionSequence.size()];
                for (int i = 0; i < GuardianLivenessDetectionSDK.actionSequence.size(); i++) {
                    detectionTypes[i] = GuardianLivenessDetectionSDK.actionSequence.get(i);
                }
                view.startDetection(this, detectionTypes);
            } else {
                // Default when no action list is configured or it is empty: blink first, then head
                // yaw.
                view.startDetection(this, Detector.DetectionType.BLINK, Detector.DetectionType.POS_YAW);
            }
        }
    }

    @Override
    public final void onPause() {
        // Release runs before super.onPause. releaseLiveness locks on livenessView, so this relies
        // on onResume having set that field.
        releaseLiveness();
        super.onPause();
    }

    @Override
    public final void onDetectorInitStart() {
        // A dialog left from an earlier init start is dismissed first, so only one is ever shown.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage(getString(R.string.liveness_auth_check));
        // Touches outside do not close it. It stays until onDetectorInitComplete or
        // releaseLiveness dismisses it.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }

    @Override
    public final void onDetectorInitComplete(boolean isValid, String errorCode, String errorMessage) {
        ProgressDialog progress = this.progressDialog;
        if (progress != null) {
            progress.dismiss();
        }
        if (isValid) {
            // onDetectionFrameStateChanged(0) shows nothing, so success only dismisses the progress
            // dialog here.
            onDetectionFrameStateChanged(STATE_SUCCESS);
        } else {
            // Only NO_RESPONSE swaps in a local string; any other code shows the errorMessage that
            // was passed in.
            if ("NO_RESPONSE".equals(errorCode)) {
                errorMessage = getString(R.string.liveness_failed_reason_auth_failed);
            }
            FragmentActivity activity = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(errorMessage);
            // A final copy is needed because errorMessage may have been reassigned above and the
            // anonymous listener captures it.
            final String message = errorMessage;
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // The failure text is kept in LivenessResult, and the activity still finishes
                    // with RESULT_OK, so the message rather than the result code carries the
                    // failure.
                    LivenessResult.setErrorMsg(message);
                    Activity host = requireActivity();
                    dialog.dismiss();
                    host.setResult(Activity.RESULT_OK);
                    host.finish();
                }
            };
            // This single button is the only action set on the alert; pressing it ends the host
            // activity.
            int buttonTextRes = R.string.liveness_perform;
            builder.setPositiveButton(buttonTextRes, okListener);
            builder.create().show();
        }
    }

    /**
     * Runs once every action has passed. It stops detection, and if the view then reports
     * detection as done, it hides the camera UI and starts a FaceDataTask thread with the view and
     * this callback.
     */
    public final void onDetectionSuccess() {
        LivenessView view = this.livenessView;
        LivenessGetFaceDataCallback callback = new LivenessGetFaceDataCallback() {
            public final void onGetFaceDataStart() {
                // Only the progress layout stays visible while the result is processed.
                LivenessFragment.this.progressLayout.setVisibility(View.VISIBLE);
                LivenessFragment.this.timerText.setVisibility(View.GONE);
                LivenessFragment.this.livenessView.setVisibility(View.GONE);
                LivenessFragment.this.voiceCheckBox.setVisibility(View.GONE);
                LivenessFragment.this.tipImageView.setVisibility(View.GONE);
                LivenessFragment.this.tipText.setVisibility(View.GONE);
                LivenessFragment.this.maskView.setVisibility(View.GONE);
            }
        };
        synchronized (view) {
            view.stopDetection();
            // The UI switches and the FaceDataTask thread starts only when isDetectionDone() returns
            // true after stopDetection(). The switch happens on the calling thread before the thread
            // starts.
            if (view.isDetectionDone()) {
                callback.onGetFaceDataStart();
                // Face data is fetched off the calling thread. The callback's onGetFaceDataStart
                // has already run directly above, before the thread starts.
                new Thread(new FaceDataTask(view, callback)).start();
            }
        }
    }

    /**
     * Plays the voice prompt for the action the view is now asking for. SoundToggleListener also
     * calls this when sound is switched on, which replays the current prompt.
     */
    public final void onDetectionActionChanged() {
        // The check box may have been hidden by onDetectionSuccess.
        if (this.voiceCheckBox.getVisibility() != View.VISIBLE) {
            this.voiceCheckBox.setVisibility(View.VISIBLE);
        }
        Detector.DetectionType type = this.livenessView.getCurrentDetectionType();
        int soundRes = -1;
        if (type != null) {
            // Ordinals 1, 2 and 3 map to blink, open mouth and turn head. This depends on the enum
            // order of Detector.DetectionType. A null type or any other ordinal passes -1 to play.
            int ordinal = type.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        soundRes = res.Raw.action_turn_head;
                    }
                } else {
                    soundRes = res.Raw.action_open_mouth;
                }
            } else {
                soundRes = res.Raw.action_blink;
            }
        }
        LivenessView view = this.livenessView;
        // A view without a media player plays no prompt. 1500L is passed unchanged as the player's
        // second argument.
        IMediaPlayer player = view.mMediaPlayer;
        if (player != null) {
            player.play(soundRes, 1500L);
        }
    }

    /**
     * Tears down detection under the view's lock. The view's liveness callback and the detector's
     * init callback are cleared before detection stops and the detector is released. Then pending
     * handler work is dropped, the accelerometer listener is unregistered and the step list is
     * emptied.
     */
    public final void releaseLiveness() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        LivenessView view = this.livenessView;
        synchronized (view) {
            view.mLivenessCallback = null;
            view.stopDetection();
            Detector detector = view.mDetector;
            if (detector != null) {
                detector.mDetectorInitCallback = null;
                // The detector's init callback is cleared before release() is called.
                detector.release();
            }
            Handler handler = view.mHandler;
            if (handler != null) {
                // A null token removes every pending callback and message on this handler. The
                // field is then cleared so the view no longer holds it.
                handler.removeCallbacksAndMessages(null);
                view.mHandler = null;
            }
            AccelerometerTracker tracker = view.mSensor;
            // Unregistering is skipped when there is no tracker or it has no accelerometer.
            if ((tracker != null) && (tracker.accelerometer != null)) {
                SensorManager sensorManager = tracker.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(tracker);
                }
            }
            ArrayList<Detector.DetectionType> detectionSteps = view.mDetectionSteps;
            if (detectionSteps != null) {
                // The list is emptied in place; the view keeps the same list object.
                detectionSteps.clear();
            }
        }
    }

    /**
     * Sets the tip text and starts the frame animation for the current detection type.
     * onDetectionFrameStateChanged calls this for warnCode 11, which reaches case 10 after the
     * subtraction.
     */
    public final void playActionAnimation() {
        Detector.DetectionType type = this.livenessView.getCurrentDetectionType();
        if (type != null) {
            int tipRes = 0;
            // Both switches must keep the same ordinal mapping as onDetectionActionChanged. Other ordinals
            // leave tipRes as 0 and animRes as -1.
            switch (type.ordinal()) {
                case 3:
                    tipRes = R.string.liveness_pos_raw;
                    break;
                case 2:
                    tipRes = R.string.liveness_mouse;
                    break;
                case 1:
                    tipRes = R.string.liveness_blink;
            }
            setTipText(tipRes);
            int animRes = -1;
            switch (type.ordinal()) {
                case 3:
                    animRes = R.drawable.anim_frame_turn_head;
                    break;
                case 2:
                    animRes = R.drawable.anim_frame_open_mouse;
                    break;
                case 1:
                    animRes = R.drawable.anim_frame_blink;
            }
            // animations are loaded once and cached by resource id
            AnimationDrawable drawable = this.drawableCache.get(animRes);
            if (drawable == null) {
                drawable = (AnimationDrawable) getResources().getDrawable(animRes);
                this.drawableCache.put(animRes, drawable);
            }
            // When an action comes up again, the same cached AnimationDrawable is shown and
            // started again.
            this.tipImageView.setImageDrawable(drawable);
            drawable.start();
        }
    }

    /**
     * Maps a one-based frame code to a tip. 1 is no face, 2 move further, 3 move closer, 4 centre
     * the face, 5 face the front, 6 and 10 hold still, and 11 plays the action animation. Any
     * other code, for example 7, leaves the current tip unchanged.
     */
    public final void onDetectionFrameStateChanged(int warnCode) {
        // Throws if called before onResume() has bound the liveness view.
        Objects.requireNonNull(this.livenessView);
        // tip codes are one-based, 0 shows nothing
        if (warnCode != 0) {
            switch (warnCode - 1) {
                default:
                    break;
                case 10:
                    playActionAnimation();
                    break;
                case 9:
                case 5:
                    setTipText(R.string.liveness_still);
                    break;
                case 4:
                    setTipText(R.string.liveness_frontal);
                    break;
                case 3:
                    setTipText(R.string.liveness_move_face_center);
                    break;
                case 2:
                    setTipText(R.string.liveness_tip_move_closer);
                    break;
                case 1:
                    setTipText(R.string.liveness_tip_move_furthre);
                    break;
                case 0:
                    setTipText(R.string.liveness_no_people_face);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as Fragment expects. The views inside are still
        // looked up later through the activity.
        return inflater.inflate(R.layout.fragment_liveness, container, false);
    }

    /**
     * resId is a string resource id, not literal text.
     */
    public final void setTipText(int resId) {
        this.tipText.setText(resId);
    }
}
