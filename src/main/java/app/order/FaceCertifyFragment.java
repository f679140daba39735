/*
 * Runs an identity step: name and ID number fields, a face liveness check and an ID card photo.
 * onViewCreated loads the stored identity info and hands it to OcrCallback. onActivityResult
 * handles two request codes. For 1000 it reads the liveness outcome from LivenessResult's static
 * fields, submits the liveness ID and uploads the face photo. For 1001 it compresses and uploads
 * the picture whose path arrives in the result intent. loadCertifyInfo fetches data for one type.
 * Every request subscribes on an IO thread, observes on the main thread and is added to
 * disposables, so results reach the UI on the main thread.
 */
package app.order;

import ai.advance.common.entity.BaseResultEntity;
import ai.advance.liveness.lib.LivenessResult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.base.BaseFragment;
import app.device.ResultCallback;
import click.ViewClickHandler;
import com.blankj.utilcode.util.ToastUtils;
import com.kilkre.pinjol.R;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher;
import app.order.ui.OrderClickListener;
import com.elvishew.xlog.XLog;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class FaceCertifyFragment extends BaseFragment {
    public LinearLayout faceInfoLayout;
    public LinearLayout pictureInfoLayout;
    public EditText nameEdit;
    public EditText idNumberEdit;
    public Button recommendButton;
    public ImageView faceImage;
    public ImageView faceAddImage;
    public ImageView faceSuccessImage;
    public ImageView pictureImage;
    public ImageView pictureAddImage;
    public ImageView pictureSuccessImage;
    /**
     * Passed as the integer code to FaceUploadConsumer and OcrCallback for the upload results;
     * OcrCallback also gets 1 for identity info and 2 for the permission result.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds LivenessResult.mLivenessId after a successful liveness check and is sent with
     * submitLivenessId.
     */
    public String livenessToken;
    public String certifyId;
    public String certifyKey;
    /**
     * Registered with the RequestPermission contract, so launch expects a permission name and
     * OcrCallback (code 2) receives a granted/denied Boolean.
     */
    public ActivityResultLauncher<String> imagePickerLauncher;
    public boolean isFaceVerifying = false;
    public boolean isPictureVerifying = false;
    /** Set once the name or ID number is edited, also by the OCR result filling them. */
    public boolean edited = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View layout = inflater.inflate(R.layout.fragment_certify_one_step, parent, false);
        faceInfoLayout = layout.findViewById(R.id.face_certify_ll);
        pictureInfoLayout = layout.findViewById(R.id.picture_certify_ll);
        nameEdit = layout.findViewById(R.id.verify_name_et);
        idNumberEdit = layout.findViewById(R.id.verify_kpt_et);
        recommendButton = layout.findViewById(R.id.recommend_loan_btn);
        faceImage = layout.findViewById(R.id.face_certify_iv);
        faceAddImage = layout.findViewById(R.id.face_certify_add_iv);
        faceSuccessImage = layout.findViewById(R.id.face_certify_success_iv);
        pictureImage = layout.findViewById(R.id.picture_certify_iv);
        pictureAddImage = layout.findViewById(R.id.picture_certify_add_iv);
        pictureSuccessImage = layout.findViewById(R.id.picture_certify_success_iv);
        // Registration happens here, before the fragment reaches STARTED, which the Activity
        // Result API requires.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new OcrCallback(this, 2));
        faceInfoLayout.setOnClickListener(new OrderClickListener(this, 10));
        pictureInfoLayout.setOnClickListener(new ViewClickHandler(this, 11));
        recommendButton.setOnClickListener(new ClickDispatcher(this, 6));
        nameEdit.addTextChangedListener(new DirtyFlagWatcher(this));
        idNumberEdit.addTextChangedListener(new StateChangeWatcher(this));
        return layout;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The liveness path does not look at resultCode; success is judged only from the static
        // LivenessResult state.
        if (requestCode == 1000) {
            BaseResultEntity result = LivenessResult.mEntity;
            // A missing result entity counts as failure.
            boolean success = result == null ? false : result.success;
            if (success) {
                livenessToken = LivenessResult.mLivenessId;
                String base64Image = LivenessResult.mBase64Bitmap;
                Bitmap bitmap = null;
                // With no Base64 image the bitmap stays null and is still passed to
                // saveCompressedBitmap below.
                if (base64Image != null) {
                    byte[] decodedBytes = Base64.decode(base64Image, Base64.NO_WRAP);
                    bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                }
                String token = livenessToken;
                XLog.e("success live=" + token);

                // Sends the liveness ID; its result goes to ReportResultHandler.HANDLER_3 and
                // errors go to ListeningErrorLogger.HANDLER_2.
                Observable faceVerifyObservable = NetworkClients.getApiService()
                        .submitLivenessId(token)
                        .compose(ResponseDataTransformer.INSTANCE);
                SchedulerProvider appSchedulers = this.schedulerProvider;
                Objects.requireNonNull(appSchedulers);
                Objects.requireNonNull(appSchedulers);
                Observable ioFaceVerifyObservable = faceVerifyObservable
                        .subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Observable processedFaceVerifyObservable = ioFaceVerifyObservable.observeOn(mainScheduler);

                ReportResultHandler faceResultConsumer = ReportResultHandler.HANDLER_3;
                ListeningErrorLogger faceHandler = ListeningErrorLogger.HANDLER_2;
                LambdaObserver consumerObserver = new LambdaObserver<>(faceResultConsumer, faceHandler,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                processedFaceVerifyObservable.subscribe(consumerObserver);
                disposables.add(consumerObserver);

                // The upload file name is the current time in milliseconds with ".jpg", e.g.
                // "1700000000000.jpg"; the same name is used for the multipart part.
                String fileName = System.currentTimeMillis() + ".jpg";
                File facePhoto = ErrorUtils.saveCompressedBitmap(bitmap, fileName, 300L);

                // If the type string fails to parse, mediaType stays null and the request body is
                // built without a content type instead of failing.
                MediaType mediaType = null;
                try {
                    mediaType = MediaType.get("image/*");
                } catch (IllegalArgumentException e) {
                    // Intentionally empty
                }
                // Throws if saveCompressedBitmap returned null, so no upload starts without a
                // file.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(facePhoto, "<this>");
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(facePhoto, mediaType));

                // The face photo upload runs at the same time as the liveness ID submission above;
                // nothing orders the two requests.
                showLoading();
                Observable photoUploadObservable = NetworkClients.getApiService()
                        .uploadFacePhoto(photoPart)
                        .compose(ResponseDataTransformer.INSTANCE);
                SchedulerProvider photoAppSchedulers = this.schedulerProvider;
                Objects.requireNonNull(photoAppSchedulers);
                Objects.requireNonNull(photoAppSchedulers);
                Observable ioPhotoUploadObservable = photoUploadObservable
                        .subscribeOn(Schedulers.io());
                Scheduler photoMainScheduler = AndroidSchedulers.mainThread();
                Observable processedPhotoUploadObservable = ioPhotoUploadObservable.observeOn(photoMainScheduler);

                // FaceUploadConsumer with DEFAULT_FLAG handles the upload response;
                // ListeningErrorLogger.HANDLER_3 handles its errors.
                FaceUploadConsumer photoResultConsumer = new FaceUploadConsumer(this, DEFAULT_FLAG);
                ListeningErrorLogger photoHandler = ListeningErrorLogger.HANDLER_3;
                LambdaObserver photoConsumerObserver = new LambdaObserver<>(photoResultConsumer, photoHandler,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                processedPhotoUploadObservable.subscribe(photoConsumerObserver);
                disposables.add(photoConsumerObserver);
            } else {
                // The logged reason prefers mErrorMsg, then the entity's code, then "UNDEFINED".
                // With no error message and no entity, the log reads "error live=UNDEFINEDnull"
                // because the toast text is also null.
                String errorMessage;
                BaseResultEntity resultEntity = LivenessResult.mEntity;
                boolean isSuccess = resultEntity == null ? false : resultEntity.success;
                if (isSuccess) {
                    errorMessage = null;
                } else {
                    errorMessage = LivenessResult.mErrorMsg;
                    if (errorMessage == null) {
                        BaseResultEntity error = LivenessResult.mEntity;
                        if (error == null || TextUtils.isEmpty(error.code)) {
                            errorMessage = "UNDEFINED";
                        } else {
                            errorMessage = LivenessResult.mEntity.code;
                        }
                    }
                }
                BaseResultEntity messageResult = LivenessResult.mEntity;
                // The toast shows the entity's message, or is called with null when there is no
                // entity.
                String toastMessage = messageResult == null ? null : messageResult.message;
                ToastUtils.showShort(toastMessage);
                XLog.e("error live=" + errorMessage + toastMessage);
            }
            // This report is sent after both liveness outcomes, success and failure.
            ErrorUtils.submitReport(5, 16, null);
            return;
        }
        // The ID card photo is uploaded only when the picker returns RESULT_OK together with an
        // intent; a cancel or a missing intent does nothing.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                String imagePath = data.getStringExtra("image_path");
                String ineFileName = System.currentTimeMillis() + ".jpg";
                // BitmapFactory.decodeFile returns null when the path is missing or the file
                // cannot be decoded, and that null is passed on to saveCompressedBitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                File ineFile = ErrorUtils.saveCompressedBitmap(bitmap, ineFileName, 300L);
                ErrorUtils.submitReport(5, 17, null);
                MediaType mediaType = null;
                try {
                    mediaType = MediaType.get("image/*");
                } catch (IllegalArgumentException e) {
                    // Intentionally empty
                }
                // Stops with an exception if the compressed file could not be produced.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ineFile, "<this>");
                MultipartBody.Part itemPart = MultipartBody.Part.createFormData("file", ineFileName, RequestBody.create(ineFile, mediaType));

                this.showLoading();
                Observable ineUploadObservable = NetworkClients.getApiService()
                        .uploadIdCardPhoto(itemPart)
                        .compose(ResponseDataTransformer.INSTANCE);
                SchedulerProvider ineAppSchedulers = this.schedulerProvider;
                Objects.requireNonNull(ineAppSchedulers);
                Objects.requireNonNull(ineAppSchedulers);
                Observable ioIneUploadObservable = ineUploadObservable
                        .subscribeOn(Schedulers.io());
                Scheduler ineMainScheduler = AndroidSchedulers.mainThread();
                Observable processedIneUploadObservable = ioIneUploadObservable.observeOn(ineMainScheduler);

                // OcrCallback with DEFAULT_FLAG receives the upload response;
                // ResultCallback.handler2 handles errors.
                OcrCallback ineResultCallback = new OcrCallback(this, DEFAULT_FLAG);
                ResultCallback ineErrorHandler = ResultCallback.handler2;
                LambdaObserver ineObserver = new LambdaObserver<>(ineResultCallback, ineErrorHandler,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                processedIneUploadObservable.subscribe(ineObserver);
                disposables.add(ineObserver);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Loads the stored identity info each time the view is created; OcrCallback with code 1
        // receives it and handler3 handles errors.
        Observable checkCertifyObservable = NetworkClients.getApiService()
                .getIdentityInfo()
                .compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider certifyAppSchedulers = this.schedulerProvider;
        Objects.requireNonNull(certifyAppSchedulers);
        Objects.requireNonNull(certifyAppSchedulers);
        Observable ioCheckCertifyObservable = checkCertifyObservable
                .subscribeOn(Schedulers.io());
        Scheduler certifyMainScheduler = AndroidSchedulers.mainThread();
        Observable processedCheckCertifyObservable = ioCheckCertifyObservable.observeOn(certifyMainScheduler);

        OcrCallback checkCertifyResultCallback = new OcrCallback(this, 1);
        ResultCallback checkCertifyErrorHandler = ResultCallback.handler3;
        LambdaObserver checkCertifyObserver = new LambdaObserver<>(checkCertifyResultCallback, checkCertifyErrorHandler,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        processedCheckCertifyObservable.subscribe(checkCertifyObserver);
        disposables.add(checkCertifyObserver);
        ErrorUtils.submitReport(5, 0, null);
    }

    /**
     * Fetches certify info for type; ActionCallback receives type along with the response.
     */
    public final void loadCertifyInfo(String type) {
        // Each call starts its own request, so repeated calls for the same type run in parallel
        // and are not merged.
        Observable certifyInfoObservable = NetworkClients.getApiService()
                .getCertifyInfo(type)
                .compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider certifyInfoAppSchedulers = this.schedulerProvider;
        Objects.requireNonNull(certifyInfoAppSchedulers);
        Objects.requireNonNull(certifyInfoAppSchedulers);
        Observable ioCertifyInfoObservable = certifyInfoObservable
                .subscribeOn(Schedulers.io());
        Scheduler certifyInfoMainScheduler = AndroidSchedulers.mainThread();
        Observable processedCertifyInfoObservable = ioCertifyInfoObservable.observeOn(certifyInfoMainScheduler);

        ActionCallback certifyInfoResultCallback = new ActionCallback(this, type);
        // Failures go to ResultCallback.handler4; the type is not passed to it.
        ResultCallback certifyInfoErrorHandler = ResultCallback.handler4;
        LambdaObserver certifyInfoObserver = new LambdaObserver<>(certifyInfoResultCallback, certifyInfoErrorHandler,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        processedCertifyInfoObservable.subscribe(certifyInfoObserver);
        disposables.add(certifyInfoObserver);
    }
}
