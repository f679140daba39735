package app.order;

import ai.advance.common.entity.BaseResultEntity;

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
import app.ui.click.ClickDispatcher;
import app.order.ui.OrderClickListener;
import logging.Logger;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import java.io.File;
import java.util.Objects;

/**
 * Identity step screen with a name field, an ID number field, a liveness face capture (request
 * code 1000) and an ID card photo (request code 1001); each capture is uploaded as soon as its
 * result arrives.
 */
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
     * Mode value for the shared callback classes; OcrCallback is built here with 0 for the ID
     * photo upload, 1 for the identity info response and 2 for the picker result.
     */
    public static final int DEFAULT_FLAG = 0;
    public String livenessToken;
    public String certifyId;
    public String certifyKey;
    /**
     * Assigned in onCreateView, because registerForActivityResult has to be called before the
     * fragment reaches the started state.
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
        // The liveness outcome is read from static fields of the liveness library, not from the
        // Intent, so resultCode and data are ignored for this request code.
        if (requestCode == 1000) {
            BaseResultEntity result = ai.advance.liveness.lib.j.c;
            // A missing result entity counts as a failure.
            boolean success = result == null ? false : result.success;
            if (success) {
                livenessToken = ai.advance.liveness.lib.j.b_3;
                String base64Image = ai.advance.liveness.lib.j.a;
                Bitmap bitmap = null;
                // With no base64 image from the library, bitmap stays null and the file below is
                // built from it as is.
                if (base64Image != null) {
                    byte[] decodedBytes = Base64.decode(base64Image, Base64.NO_WRAP);
                    bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                }
                // The liveness-id submission and the face photo upload are two separate requests,
                // and no order between their results is enforced.
                String token = livenessToken;
                Logger.e(ai.advance.liveness.lib.f_2.b("success live=").append(token).toString());

                a7.e_2 faceVerifyObservable = NetworkClients.getApiService()
                        .submitLivenessId(token)
                        .b(androidx.fragment.app.n0_2.a);
                SchedulerProvider appSchedulers = this.schedulerProvider;
                // Throws NullPointerException if schedulers is null, before anything is
                // subscribed.
                Objects.requireNonNull(appSchedulers);
                Objects.requireNonNull(appSchedulers);
                a7.e_2 ioFaceVerifyObservable = faceVerifyObservable
                        .d(p7.a_2.b_3);
                a7.i_2 computationScheduler = z6.b.a();
                int bufferSize = a7.b.i;
                a7.e_2 processedFaceVerifyObservable = androidx.fragment.app.n0_2.b(
                        bufferSize,
                        "bufferSize",
                        ioFaceVerifyObservable,
                        computationScheduler,
                        bufferSize,
                        "source is null");

                ReportResultHandler faceResultConsumer = ReportResultHandler.HANDLER_3;
                ListeningErrorLogger faceHandler = ListeningErrorLogger.HANDLER_2;
                g7.b consumerObserver = new g7.b<>(faceResultConsumer, faceHandler);
                processedFaceVerifyObservable.a(consumerObserver);
                disposables.a(consumerObserver);

                // The name is the current time in milliseconds plus ".jpg", e.g.
                // 1234567890123.jpg, and the same name is used for the multipart file part.
                String fileName = System.currentTimeMillis() + ".jpg";
                File facePhoto = ErrorUtils.saveCompressedBitmap(bitmap, fileName, 300L);

                n8.t_2.a_2 mediaTypeFactory = n8.t_2.d;
                n8.t_2 mediaType = null;
                try {
                    mediaType = mediaTypeFactory.a("image/*");
                } catch (IllegalArgumentException e) {
                    // Intentionally empty
                }
                o2.b.n(facePhoto, "<this>");
                n8.u_2.c_2 photoPart = n8.u_2.c_2.a(fileName, new n8.y_2(mediaType, facePhoto));

                // The loading dialog is shown only for the photo upload, not for the liveness-id
                // submission above.
                showLoading();
                a7.e_2 photoUploadObservable = NetworkClients.getApiService()
                        .uploadFacePhoto(photoPart)
                        .b(androidx.fragment.app.n0_2.a);
                SchedulerProvider photoAppSchedulers = this.schedulerProvider;
                Objects.requireNonNull(photoAppSchedulers);
                Objects.requireNonNull(photoAppSchedulers);
                a7.e_2 ioPhotoUploadObservable = photoUploadObservable
                        .d(p7.a_2.b_3);
                a7.i_2 photoComputationScheduler = z6.b.a();
                int photoBufferSize = a7.b.i;
                a7.e_2 processedPhotoUploadObservable = androidx.fragment.app.n0_2.b(
                        photoBufferSize,
                        "bufferSize",
                        ioPhotoUploadObservable,
                        photoComputationScheduler,
                        photoBufferSize,
                        "source is null");

                FaceUploadConsumer photoResultConsumer = new FaceUploadConsumer(this, DEFAULT_FLAG);
                ListeningErrorLogger photoHandler = ListeningErrorLogger.HANDLER_3;
                g7.b photoConsumerObserver = new g7.b<>(photoResultConsumer, photoHandler);
                processedPhotoUploadObservable.a(photoConsumerObserver);
                disposables.a(photoConsumerObserver);
            } else {
                // The message falls back from the library's error text to the result code, and
                // then to "UNDEFINED" when there is no result or its code is empty.
                String errorMessage;
                BaseResultEntity resultEntity = ai.advance.liveness.lib.j.c;
                boolean isSuccess = resultEntity == null ? false : resultEntity.success;
                if (isSuccess) {
                    errorMessage = null;
                } else {
                    errorMessage = ai.advance.liveness.lib.j.d;
                    if (errorMessage == null) {
                        BaseResultEntity error = ai.advance.liveness.lib.j.c;
                        if (error == null || TextUtils.isEmpty(error.code)) {
                            errorMessage = "UNDEFINED";
                        } else {
                            errorMessage = ai.advance.liveness.lib.j.c.code;
                        }
                    }
                }
                BaseResultEntity messageResult = ai.advance.liveness.lib.j.c;
                // Toast text is the result's message, or null when there is no result entity.
                String toastMessage = messageResult == null ? null : messageResult.message;
                ToastUtils.a(toastMessage, 0);
                Logger.e("error live=" + errorMessage + toastMessage);
            }
            // Sent after both success and failure of the liveness step.
            ErrorUtils.submitReport(5, 16, null);
            return;
        }
        // Request code 1001 is acted on only with RESULT_OK and a non-null Intent; the image path
        // comes from the "image_path" extra.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                String imagePath = data.getStringExtra("image_path");
                String ineFileName = System.currentTimeMillis() + ".jpg";
                // BitmapFactory.decodeFile returns null when the path cannot be decoded.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                File ineFile = ErrorUtils.saveCompressedBitmap(bitmap, ineFileName, 300L);
                // Reported before the upload starts, so it is sent whether or not the upload
                // succeeds.
                ErrorUtils.submitReport(5, 17, null);
                n8.t_2.a_2 mediaTypeFactory = n8.t_2.d;
                n8.t_2 mediaType = null;
                try {
                    mediaType = mediaTypeFactory.a("image/*");
                } catch (IllegalArgumentException e) {
                    // Intentionally empty
                }
                o2.b.n(ineFile, "<this>");
                n8.u_2.c_2 itemPart = n8.u_2.c_2.a(ineFileName, new n8.y_2(mediaType, ineFile));

                this.showLoading();
                a7.e_2 ineUploadObservable = NetworkClients.getApiService()
                        .uploadIdCardPhoto(itemPart)
                        .b(androidx.fragment.app.n0_2.a);
                SchedulerProvider ineAppSchedulers = this.schedulerProvider;
                Objects.requireNonNull(ineAppSchedulers);
                Objects.requireNonNull(ineAppSchedulers);
                a7.e_2 ioIneUploadObservable = ineUploadObservable
                        .d(p7.a_2.b_3);
                a7.i_2 ineComputationScheduler = z6.b.a();
                int ineBufferSize = a7.b.i;
                a7.e_2 processedIneUploadObservable = androidx.fragment.app.n0_2.b(
                        ineBufferSize,
                        "bufferSize",
                        ioIneUploadObservable,
                        ineComputationScheduler,
                        ineBufferSize,
                        "source is null");

                // OcrCallback in mode 0 receives the ID photo upload response.
                OcrCallback facePhotoResultCallback = new OcrCallback(this, DEFAULT_FLAG);
                ResultCallback facePhotoErrorHandler = ResultCallback.handler2;
                g7.b facePhotoObserver = new g7.b<>(facePhotoResultCallback, facePhotoErrorHandler);
                processedIneUploadObservable.a(facePhotoObserver);
                disposables.a(facePhotoObserver);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Each time the view is created, the stored identity info is fetched again and handed to
        // OcrCallback in mode 1.
        a7.e_2 checkCertifyObservable = NetworkClients.getApiService()
                .getIdentityInfo()
                .b(androidx.fragment.app.n0_2.a);
        SchedulerProvider certifyAppSchedulers = this.schedulerProvider;
        Objects.requireNonNull(certifyAppSchedulers);
        Objects.requireNonNull(certifyAppSchedulers);
        a7.e_2 ioCheckCertifyObservable = checkCertifyObservable
                .d(p7.a_2.b_3);
        a7.i_2 certifyComputationScheduler = z6.b.a();
        int certifyBufferSize = a7.b.i;
        a7.e_2 processedCheckCertifyObservable = androidx.fragment.app.n0_2.b(
                certifyBufferSize,
                "bufferSize",
                ioCheckCertifyObservable,
                certifyComputationScheduler,
                certifyBufferSize,
                "source is null");

        OcrCallback checkCertifyResultCallback = new OcrCallback(this, 1);
        ResultCallback checkCertifyErrorHandler = ResultCallback.handler3;
        g7.b checkCertifyObserver = new g7.b<>(checkCertifyResultCallback, checkCertifyErrorHandler);
        processedCheckCertifyObservable.a(checkCertifyObserver);
        disposables.a(checkCertifyObserver);
        ErrorUtils.submitReport(5, 0, null);
    }

    /**
     * Fetches certify info for s; ActionCallback receives s along with the response.
     */
    public final void loadCertifyInfo(String s) {
        a7.e_2 certifyInfoObservable = NetworkClients.getApiService()
                .getCertifyInfo(s)
                .b(androidx.fragment.app.n0_2.a);
        SchedulerProvider certifyInfoAppSchedulers = this.schedulerProvider;
        Objects.requireNonNull(certifyInfoAppSchedulers);
        Objects.requireNonNull(certifyInfoAppSchedulers);
        a7.e_2 ioCertifyInfoObservable = certifyInfoObservable
                .d(p7.a_2.b_3);
        a7.i_2 certifyInfoComputationScheduler = z6.b.a();
        int certifyInfoBufferSize = a7.b.i;
        a7.e_2 processedCertifyInfoObservable = androidx.fragment.app.n0_2.b(
                certifyInfoBufferSize,
                "bufferSize",
                ioCertifyInfoObservable,
                certifyInfoComputationScheduler,
                certifyInfoBufferSize,
                "source is null");

        ActionCallback certifyInfoResultCallback = new ActionCallback(this, s);
        ResultCallback certifyInfoErrorHandler = ResultCallback.handler4;
        g7.b certifyInfoObserver = new g7.b<>(certifyInfoResultCallback, certifyInfoErrorHandler);
        processedCertifyInfoObservable.a(certifyInfoObserver);
        disposables.a(certifyInfoObserver);
    }
}
