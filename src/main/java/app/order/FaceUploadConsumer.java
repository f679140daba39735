/*
 * On a successful face photo upload it sets the fragment's isFaceVerifying flag, swaps the add
 * image for the success image and hides the loading view. Neither the reply nor type is read.
 */
package app.order;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Takes the reply to the face photo upload: the face part of the identity step shows as done.
 */
public final class FaceUploadConsumer implements Consumer {
    public final FaceCertifyFragment fragment;
    public final int type;

    public FaceUploadConsumer(FaceCertifyFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void accept(Object response) {
        fragment.isFaceVerifying = true;
        // The add sign gives way to the success mark.
        fragment.faceAddImage.setVisibility(View.GONE);
        fragment.faceSuccessImage.setVisibility(View.VISIBLE);
        fragment.hideLoading();
    }
}
