/*
 * Reports the outcome of a lock check: either a result with a message, or a success.
 */
package app.lock.manager.callback;

public interface LockVerifyCallback {
    void onVerifyResult(int actionType, int lockPwdType, String message);

    void onVerifySuccess(int actionType, int lockPwdType);
}
