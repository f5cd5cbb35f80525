/*
 * The callbacks come in order: onStart first, then either onComplete or onError.
 */
package app.lock.common.theme.core.callback;

public interface DownloadCallback {
    void onStart();

    void onComplete();

    void onError(Exception error);
}
