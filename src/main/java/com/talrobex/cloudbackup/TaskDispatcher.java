/*
 * Contract between a task queue and the code that carries out a task: dispatch starts the work,
 * and results come back through the dispatcher's own onError, which posts to the main thread and
 * relays CODE_SUCCESS to onSuccess and any other code to the DispatchListener's onError.
 */
package com.talrobex.cloudbackup;

public interface TaskDispatcher<T> {

    void setListener(DispatchListener<T> listener);

    boolean canDispatch(@androidx.annotation.NonNull T data);

    void dispatch(@androidx.annotation.NonNull T data);

    void retry(T data);

    void destroy();

    interface DispatchListener<T> {

        void onEntity(T data);

        void onSuccess(@androidx.annotation.NonNull T data);

        void onError(int code, @androidx.annotation.NonNull T data, Exception e);

    }

    /**
     * Entry point for results; implementations treat CODE_SUCCESS as success rather than as an
     * error.
     */
    void onError(int code, @androidx.annotation.NonNull T data, Exception e);
}
