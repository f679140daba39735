/*
 * Handles the results of the ID-card OCR flow for a FaceCertifyFragment. When caseId is 0, accept
 * takes an OcrResult and fills in the photo, name and id number. For any other caseId, it takes a
 * VerifyResult and records whether the picture was verified. onActivityResult receives the camera
 * permission answer and opens the OCR camera screen. All three write straight into the fragment's
 * fields and views.
 */
package app.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import io.reactivex.functions.Consumer;
import app.response.OcrResult;
import app.response.VerifyResult;
import com.bumptech.glide.Glide;
import com.id.cashaku.ui.OcrCameraActivity;
import report.ErrorUtils;

import java.util.Objects;

public final class OcrCallback implements Consumer, ActivityResultCallback {
    /**
     * Fixed at construction, caseId chooses the branch taken in accept.
     */
    public final int caseId;
    public final FaceCertifyFragment fragment;

    public OcrCallback(FaceCertifyFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        switch (this.caseId) {
            case 0: {
                FaceCertifyFragment ocrFragment = this.fragment;
                OcrResult ocrResult = (OcrResult) result;
                Objects.requireNonNull(ocrFragment);
                // The OCR id is kept in certifyKey, which onActivityResult empties before each new
                // scan.
                ocrFragment.certifyKey = ocrResult.getId();
                // The image arrives as Base64 text.
                // decodeByteArray returns null for bytes it cannot decode.
                byte[] imageBytes = Base64.decode(ocrResult.getImage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                Glide.with(ocrFragment).load(bitmap).into(ocrFragment.pictureImage);
                ocrFragment.pictureAddImage.setVisibility(View.GONE);
                ocrFragment.pictureSuccessImage.setVisibility(View.VISIBLE);
                String name = ocrResult.getData().getInfo().getName();
                String idNumber = ocrResult.getData().getInfo().getIdNumber();
                ocrFragment.nameEdit.setText(name);
                ocrFragment.idNumberEdit.setText(idNumber);
                // Loading is hidden last, after the image, both icons and both text fields have
                // been set.
                ocrFragment.hideLoading();
                return;
            }
            default: {
                FaceCertifyFragment ocrFragment = this.fragment;
                VerifyResult verifyResult = (VerifyResult) result;
                Objects.requireNonNull(ocrFragment);
                // The assignment both stores the flag and tests it. An unverified result stores
                // false and shows faceInfoLayout. A verified result stores true and leaves the
                // layout's visibility as it was.
                if (!(ocrFragment.isPictureVerifying = verifyResult.isVerified())) {
                    ocrFragment.faceInfoLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        FaceCertifyFragment ocrFragment = this.fragment;
        Boolean granted = (Boolean) result;
        Objects.requireNonNull(ocrFragment);
        // Only a granted permission opens the camera. certifyKey is cleared first so an earlier scan's
        // id does not carry over, and 1001 is the request code the result returns with.
        if (granted) {
            ocrFragment.certifyKey = "";
            Intent intent = new Intent(ocrFragment.requireActivity(), OcrCameraActivity.class);
            ErrorUtils.submitReport(5, 15, null);
            ocrFragment.startActivityForResult(intent, 1001);
        }
    }
}
