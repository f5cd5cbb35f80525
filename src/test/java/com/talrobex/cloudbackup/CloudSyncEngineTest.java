/*
 * Drives the sync engine through upload, download, delete and cancel against a local Drive server,
 * then checks that an upload fails while the server is down and that a retry queued twice runs
 * once. The Store double and the task listener log each hook as '<hook> <event>' in the static
 * events list; pump idles the main looper and runs each SyncService start by hand until an
 * expected string shows up. Each step waits on the previous step's string, so the steps must stay
 * in this order.
 */
package com.talrobex.cloudbackup;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import org.robolectric.RuntimeEnvironment;
import com.google.api.services.drive.DriveStandInServer;
import com.google.api.services.drive.model.File;
import com.talrobex.cloudbackup.data.*;
import com.talrobex.framework.utils.callback.ViewCallback;
import com.talrobex.hidemaster.work.data.LocalSettings;
import app.cloud.drive.DriveManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import java.io.*;
import java.util.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the package named only sets it apart): the engine singleton it inits with its own store
// stays out of the app tests that init it with the real provider.
@Config(sdk = 35, instrumentedPackages = "com.talrobex.cloudbackup.enginetest")
public class CloudSyncEngineTest {
  /**
   * Static so Store, the listener and pump share it without references; cleared before the outage
   * steps so their checks see only new events.
   */
  static List<String> events = new ArrayList<>();
  static class Store implements CloudStorage {
    Map<String,String> ids = new HashMap<>();
    public void syncFiles(List<File> f, ViewCallback<Void, Void> cb) { events.add("sync " + f.size()); cb.apply(null); }
    public CloudEntity findEntityById(String id) { return null; }
    /**
     * The entity built for a removal carries the Drive id that updateEntityMetadata saved for the
     * path, so the delete can reach the uploaded file.
     */
    public CloudEntity remove(String key) { CloudFile c = new CloudFile(); c.path = key; c.fileId = ids.get(key); return new CloudEntity(3, 3, key, c); }
    /**
     * A null Drive file is logged as 'done <event> null' and saves no id.
     */
    public void updateEntityMetadata(CloudEntity e, File df) { events.add("done " + e.getEvent() + " " + (df == null ? null : df.getId())); if (df != null) ids.put(e.getPath(), df.getId()); }
    public boolean hasStorageSpace(CloudEntity e) { return true; }
    public OutputStream openOutputStream(String p) throws Exception { return new FileOutputStream(p); }
    public int checkPermission(String p) { return 1; }
    /**
     * For event 1 the local path is pointed at dl, which the test sets before that task is
     * dispatched.
     */
    public void startTask(CloudEntity e) { events.add("start " + e.getEvent()); if (e.getEvent() == 1) e.getCloudFile().localPath = dl.getPath(); }
    static java.io.File dl;
    public void failTask(CloudEntity e) { events.add("fail " + e.getEvent()); }
    public CloudEntity findEntityByPath(String d, String n) { return null; }
    public Pair<EntityGroup, EntityGroup> compareFiles(Map<String, File> m) { return new Pair<>(down, new EntityGroup()); }
    EntityGroup down = new EntityGroup();
    public void cancelTask(CloudEntity e) { events.add("cancel " + e.getEvent()); }
  }
  /**
   * While set, pump calls clearAll when the latest 'start 0' is newer than the latest 'finished
   * 0', cancelling the running task.
   */
  static boolean cancelNow;
  void pump(Context ctx, String until) throws Exception {
    // At most 300 rounds with a 20 ms sleep each, so a string that never comes ends the wait after
    // about 6 s plus work time and the assertions after it fail.
    for (int i = 0; i < 300 && !events.contains(until); i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      if (cancelNow && events.contains("start 0") && events.lastIndexOf("start 0") > events.lastIndexOf("finished 0")) { CloudSyncManager.getInstance().clearAll(); }
      Intent it;
      // Robolectric only records started services, so each SyncService intent carrying a
      // sync_entity extra is created and started here; other started services are dropped.
      while ((it = Shadows.shadowOf((android.app.Application) ctx).getNextStartedService()) != null) {
        if (it.getComponent() != null && it.getComponent().getClassName().endsWith("SyncService") && it.hasExtra("sync_entity")) {
          Robolectric.buildService(SyncService.class, it).create().startCommand(0, 1);
        }
      }
      Thread.sleep(20);
    }
  }
  @Test public void uploadDownloadDeleteCancel() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    com.talrobex.framework.utils.AppContext.init(ctx);
    java.io.File dir = new java.io.File(ctx.getCacheDir(), "drive"); 
    // Port 0 lets the server pick a free port; its root URL is then stored so the Drive client
    // talks to it.
    DriveStandInServer server = new DriveStandInServer(0, dir, 1000000000);
    LocalSettings.setDriveRootUrl(server.getRootUrl());
    DriveManager.getInstance().initDrive(null);
    Store store = new Store();
    CloudSyncManager.SyncConfig cfg = new CloudSyncManager.SyncConfig();
    cfg.setContext(ctx); cfg.setStore(store); cfg.setQueue(e -> true);
    cfg.setDataConfig(new DataConfig() {
      public Notification getNotification(Context c) { return new Notification(); }
      public void showNotification(Context c) { }
      public int getNotificationId() { return 7; }
    });
    CloudSyncManager.getInstance().init(cfg);
    CloudSyncManager.getInstance().addEventListener(new TaskListener() {
      public void onTaskStarted(CloudEntity e) {} public void onTaskFinished(CloudEntity e) { events.add("finished " + e.getEvent()); }
      public void onTaskError(int c, CloudEntity e, Exception x) { events.add("error " + c + " " + x); }
    });
    // quota first (startSync -> query)
    CloudSyncManager.getInstance().startSync();
    pump(ctx, "finished 4");
    java.io.File f = new java.io.File(ctx.getCacheDir(), "photo.jpg");
    try (FileOutputStream o = new FileOutputStream(f)) { o.write("jpegdata".getBytes()); }
    CloudFile cf = new CloudFile(); cf.path = "/vault/photo/Default/photo.jpg"; cf.hidePath = f.getPath(); cf.fileName = "photo"; cf.mimeType = "image/jpeg"; cf.size = f.length();
    cf.putProperty("folder", "photo/Default", 25);
    CloudSyncManager.getInstance().addEntities(Collections.singletonList(new CloudEntity(0, 3, cf.path, cf)), false);
    pump(ctx, "finished 0");
    assertEquals(1, server.files().size());
    // Set before dispatching, since startTask reads dl when the event-1 task starts.
    Store.dl = new java.io.File(ctx.getCacheDir(), "pstemp_photo.jpg");
    // Identified by the id saved on upload; size 8 is the length of 'jpegdata'.
    CloudFile df = new CloudFile(); df.path = cf.path; df.fileId = store.ids.get(cf.path); df.size = 8;
    store.down.setImages(Collections.singletonList(new CloudEntity(1, 3, cf.path, df)));
    CloudSyncManager.getInstance().scanAndDispatch(false, null);
    pump(ctx, "finished 1");
    assertEquals("jpegdata", new String(java.nio.file.Files.readAllBytes(Store.dl.toPath())));
    CloudSyncManager.getInstance().removeEntity(cf.path);
    pump(ctx, "finished 3");
    assertEquals(0, server.files().size());
    cancelNow = true;
    java.io.File big = new java.io.File(ctx.getCacheDir(), "big.bin");
    // 60 MiB of zeros keeps the upload running long enough for pump to cancel it.
    try (FileOutputStream o = new FileOutputStream(big)) { o.write(new byte[60 * 1024 * 1024]); }
    CloudFile c2 = new CloudFile(); c2.path = "/vault/photo/Default/b.jpg"; c2.hidePath = big.getPath(); c2.fileName = "b"; c2.mimeType = "image/jpeg"; c2.size = big.length();
    CloudSyncManager.getInstance().addEntities(Collections.singletonList(new CloudEntity(0, 3, c2.path, c2)), false);
    pump(ctx, "cancel 0");
    assertTrue(events.contains("cancel 0"));
    // Drive unreachable: the upload fails, and a retry once it is back goes through.
    cancelNow = false;
    // Kept so the restarted server answers at the root URL the app already uses.
    int port = java.net.URI.create(server.getRootUrl()).getPort();
    server.stop(); events.clear();
    CloudSyncManager.getInstance().addEntities(Collections.singletonList(new CloudEntity(0, 3, cf.path, cf)), true);
    pump(ctx, "fail 0");
    assertTrue(events.toString(), events.contains("fail 0"));
    server = new DriveStandInServer(port, dir, 1000000000); events.clear();
    CloudSyncManager.getInstance().addEntities(Collections.singletonList(new CloudEntity(0, 3, cf.path, cf)), true);
    // Only one 'start 0' is expected although the path is added twice while the first run is still
    // going.
    CloudSyncManager.getInstance().addEntities(Collections.singletonList(new CloudEntity(0, 3, cf.path, cf)), true); // again while it runs
    pump(ctx, "finished 0");
    // An 'error' string should never come, so this runs all 300 rounds, giving a duplicate run
    // time to end or fail.
    pump(ctx, "error"); // a second run of the same file would end by now
    assertTrue(events.toString(), events.contains("finished 0"));
    assertEquals(events.toString(), 1, Collections.frequency(events, "start 0"));
    assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("error")));
    assertEquals(1, server.files().size());
    server.stop();
  }
}
