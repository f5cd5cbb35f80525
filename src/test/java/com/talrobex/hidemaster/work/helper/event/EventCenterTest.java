package com.talrobex.hidemaster.work.helper.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Events reach their subscribers and task callbacks answer; the framework file and hash helpers round-trip. */
@RunWith(RobolectricTestRunner.class)
public class EventCenterTest {
    @Test
    public void postReachesSubscribersOfTheTypeAndCallAsksTheTaskCallback() {
        final List<Object> got = new ArrayList<>();
        EventCenter center = EventCenter.getInstance();
        center.register(new EventCenter.Subscriber("pop_fragment") {
            @Override
            public void onEvent(String eventType, Object... args) {
                got.add(args.length > 0 ? args[0] : "none");
            }
        });
        center.register(new EventCenter.TaskCallback<Integer>("count") {
            @Override
            public Integer onTask(String tag, Object... params) {
                return (Integer) params[0] * 2;
            }
        });
        center.post("pop_fragment", "tag1");
        center.post("other");
        assertEquals(1, got.size());
        assertEquals("tag1", got.get(0));
        assertEquals(42, center.call("count", 21));
        center.unregisterAll();
        assertNull(center.call("count", 21));
    }

    @Test
    public void fileAndTransportEncodingRoundTrip() {
        AppContext.init(RuntimeEnvironment.getApplication());
        File f = new File(AppContext.getContext().getFilesDir(), "crash/report.txt");
        FileUtils.writeFile("crash text", f);
        assertEquals("crash text", FileUtils.readFile(f));
        String encoded = HashUtils.encode(HashUtils.crypt("{\"errno\":0}"));
        assertEquals("{\"errno\":0}", new String(HashUtils.crypt(HashUtils.decode(encoded.getBytes()))));
    }
}
