/*
 * Holds the single Drive service the app uses and hands out lazily built blocking and async
 * clients that read it. signIn or initDrive must run first: until then getDrive returns null, and
 * GoogleDriveClient calls do nothing or return null. Rebuilding the Drive replaces it for both
 * clients, because they fetch it on every call.
 */
package app.cloud.drive;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import com.talrobex.hidemaster.work.data.LocalSettings;

import java.util.Collections;

public class DriveManager {
    @Nullable
    private GoogleDriveClient syncClient;
    @Nullable
    private AsyncDriveClient asyncClient;
    @Nullable
    private Drive drive;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that happen once.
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
     * Creates the sync client first, so the async client wraps that same instance.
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

    public void initDrive(GoogleAccountCredential credential) {
        // A Drive stand-in named by the setting takes no Google token.
        String rootUrl = LocalSettings.getDriveRootUrl();
        // With no root URL setting, the credential authorizes each request; otherwise a no-op
        // initializer sends unsigned requests to that URL. Both cases get the limits from
        // withTimeouts.
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), withTimeouts(rootUrl == null ? credential : request -> { }))
                .setApplicationName("com.example.cloudbackup");
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        drive = builder.build();
    }

    public void signIn(Context context, GoogleSignInAccount account) {
        // Asks only for the app data scope, which covers the appDataFolder calls in
        // GoogleDriveClient.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccount(account.getAccount());
        initDrive(credential);
    }

    private static HttpRequestInitializer withTimeouts(final HttpRequestInitializer requestInitializer) {
        // Runs the wrapped initializer first, then sets connect, read and write timeouts of 10 s
        // (10 * 1000 ms) and 3 retries, so these values override any the initializer set.
        return httpRequest -> {
            requestInitializer.initialize(httpRequest);
            httpRequest.setConnectTimeout(10 * 1000);
            httpRequest.setReadTimeout(10 * 1000);
            httpRequest.setWriteTimeout(10 * 1000);
            httpRequest.setNumberOfRetries(3);
        };
    }
}
