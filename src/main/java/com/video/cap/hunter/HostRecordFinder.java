/*
 * Gives the site rule for a host, or null when there is none.
 */
package com.video.cap.hunter;

import com.video.cap.hunter.entity.Script;

public interface HostRecordFinder {
    Script findHostRecord(String host);
}
