package app.cloud.drive;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.e.a.a.a.a;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import f.f.b.a.b.n0.e_2;
import f.f.b.a.b.x;

import java.util.Collections;

/**
 * Process-wide holder for the Drive service. Both clients call getDrive() on every request, so a
 * Drive set later by signIn reaches them.
 */
public class DriveManager {
    @Nullable
    private GoogleDriveClient syncClient;
    @Nullable
    private AsyncDriveClient asyncClient;
    @Nullable
    private Drive drive;

    /**
     * The holder class delays building the instance until getInstance is first called, and class
     * initialization builds it only once.
     */
    private static class InstanceHolder {
        private static final DriveManager INSTANCE = new DriveManager();
    }

    public static DriveManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DriveManager() {

    }

    /**
     * Builds the sync client first so the async client wraps the same instance that getSyncApi
     * returns.
     */
    private void initAsyncClient() {
        initSyncClient();
        if (asyncClient == null) {
            asyncClient = new AsyncDriveClient(syncClient);
        }
    }

    private void initSyncClient() {
        if (syncClient == null) {
            syncClient = new GoogleDriveClient();
        }
    }

    public DriveApi getSyncApi() {
        initSyncClient();
        return syncClient;
    }

    public AsyncDriveApi getAsyncApi() {
        initAsyncClient();
        return asyncClient;
    }

    @Nullable
    public Drive getDrive() {
        return drive;
    }

    public void initDrive(a credential) {
        drive = new Drive.Builder(new e_2(), new f.f.b.a.c.k.a(), withTimeouts(credential))
                .setApplicationName("com.example.cloudbackup")
                .build();
    }

    public void signIn(Context context, GoogleSignInAccount account) {
        // Requests only the app-data scope, matching the appDataFolder used for uploads and id
        // generation.
        a credential = a.a(context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.a(account.e());
        initDrive(credential);
    }

    /**
     * Runs the credential's initializer first, then applies the 10,000 ms values and the value 3
     * to every request.
     */
    private static x withTimeouts(final x requestInitializer) {
        return httpRequest -> {
            requestInitializer.b(httpRequest);
            httpRequest.a(10 * 1000);
            httpRequest.d(10 * 1000);
            httpRequest.e(10 * 1000);
            httpRequest.c(3);
        };
    }
}
