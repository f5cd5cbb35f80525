/*
 * Exercises hiding a document: a file is written into the Documents folder under the external
 * storage root, and the folder picker is opened on that folder for the doc type. The test then
 * taps the first row and, after a pause, the hide control. The picker only starts
 * OperationIntentService, so the test takes the started intent and runs the service by hand.
 * Afterwards the file must be gone from its folder and be the first DOC entry in FileStorage;
 * grantStorage and settle come from HiddenFileActivityTest through the static import.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import static com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J8: browse storage, pick a document and hide it: it leaves its folder and is listed in the vault. */
@RunWith(RobolectricTestRunner.class)
public class ImportFileTest {
    @Test
    public void importDocumentFromStorage() throws Exception {
        grantStorage();
        File docs = new File(HidePathManager.INSTANCE.getExternalStorageRoot(), "Documents");
        docs.mkdirs();
        File doc = new File(docs, "report.pdf");
        // A few bytes make the file non-empty; the vault listing is checked by the name, not the
        // content.
        try (FileWriter w = new FileWriter(doc)) { w.write("%PDF"); }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDirSelectActivity.class)
                .putExtra(FileDirSelectActivity.EXTRA_TARGET_DIR_PATH, docs.getPath()).putExtra("actionType", "doc");
        ActivityController<FileDirSelectActivity> c = Robolectric.buildActivity(FileDirSelectActivity.class, intent);
        c.get().setTheme(R.style.AppTheme_NoActionBar); // its own Toolbar (the manifest's AppTheme has a window action bar)
        FileDirSelectActivity activity = c.setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        settle();
        // Advances the main looper one second so the two taps are spread in time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a person's second tap
        activity.findViewById(R.id.hideNumContainer).performClick();
        settle();
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run a started service by itself; building it from the captured
        // intent and calling handleIntent does the move synchronously, so the assertions below see
        // its result.
        Robolectric.buildIntentService(OperationIntentService.class, work).create().handleIntent();
        settle();
        assertFalse(doc.exists());
        assertEquals("report.pdf", FileStorage.getFiles(HideFile.FileType.DOC, true).get(0).getName());
    }
}
