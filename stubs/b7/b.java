// Stand-in for RxJava's Disposable, reached under this name.
package b7;

/**
 * A running stream or subscription that can be stopped (dispose, isDisposed).
 */
public interface b extends io.reactivex.disposables.Disposable {
}
