package app.async.task;

import com.google.android.gms.tasks.CancellationTokenSource;

/**
 * Cancels one Drive request: AsyncDriveApi takes it as its token source.
 */
public class CancelToken extends CancellationTokenSource {
}
