/*
 * Handles one camera preview frame by reading the preview size, stopping the preview and launching
 * a PreviewFrameTask with the frame bytes, size and activity as a cancellable coroutine. The
 * launch context joins a new RootJob with the main dispatcher. ContextFolding.combine then merges
 * in the default pool dispatcher.
 */
package app.ui.click;

import android.hardware.Camera;

import com.id.cashaku.ui.OcrCameraActivity;

import app.coroutine.ContinuationInterceptor;
import app.coroutine.CoroutineContext;
import app.coroutine.dispatch.Dispatcher;
import app.coroutine.job.ContextFolding;
import app.coroutine.job.DispatcherPool;
import app.coroutine.job.LaunchedCoroutine;
import app.coroutine.job.RootJob;
import app.coroutine.main.MainDispatcherHolder;

/**
 * Takes a single preview frame, stops the preview and hands the frame to a
 * coroutine that processes it.
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {

  public final OcrCameraActivity activity;

  public CameraPreviewCallback(OcrCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPreviewFrame(byte[] data, Camera camera) {
    Camera.Size size = camera.getParameters().getPreviewSize();
    // After stopPreview the camera sends no more frames until the preview is started again, so
    // each preview run yields one task.
    camera.stopPreview();
    RootJob job = new RootJob(null);
    CoroutineContext scopeContext = CoroutineContext.Element.ElementDefaultImpls.plus(job, MainDispatcherHolder.DISPATCHER);
    Dispatcher defaultDispatcher = DispatcherPool.DEFAULT;

    PreviewFrameTask task = new PreviewFrameTask(size, data, activity, null);

    CoroutineContext combined = ContextFolding.combine(scopeContext, defaultDispatcher, true);
    // fall back to the default dispatcher when the context has no interceptor
    CoroutineContext launchContext = combined != defaultDispatcher
            && combined.get(ContinuationInterceptor.InterceptorKey.INSTANCE) == null
            ? combined.plus(defaultDispatcher) : combined;
    // The same LaunchedCoroutine is passed both as the receiver and as the completion of the task
    // start.
    LaunchedCoroutine coroutine = new LaunchedCoroutine(launchContext, true);
    common.LibraryHelpers.startCoroutineCancellable(task, coroutine, coroutine);
  }
}
