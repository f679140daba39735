package app.order;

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
    public final void accept(Object o) {
        FaceCertifyFragment fragment = this.fragment;
        fragment.isFaceVerifying = true;
        // 8 is GONE and 0 is VISIBLE: the add sign gives way to the success mark.
        fragment.faceAddImage.setVisibility(8);
        fragment.faceSuccessImage.setVisibility(0);
        fragment.hideLoading();
    }
}
