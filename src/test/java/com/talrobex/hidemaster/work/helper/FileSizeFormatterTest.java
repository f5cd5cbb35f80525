package com.talrobex.hidemaster.work.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** File sizes as the vault lists show them: unit switches at 1000 of the lower one, negatives are 0B. */
@RunWith(RobolectricTestRunner.class)
public class FileSizeFormatterTest {
    @Test
    public void formatsEachUnit() {
        assertEquals("0B", FileSizeFormatter.formatSize(-5));
        assertEquals("999B", FileSizeFormatter.formatSize(999));
        assertEquals("1.5KB", FileSizeFormatter.formatSize(1536));
        assertEquals("0.98MB", FileSizeFormatter.formatSize(1000 * 1024));
        assertEquals("2GB", FileSizeFormatter.formatSize(2L * 1024 * 1024 * 1024));
        assertEquals("999", FileSizeFormatter.formatSizeParts(1000L * 1024 * 1024 * 1024)[0]);
    }
}
