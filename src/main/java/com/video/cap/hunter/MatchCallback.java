/*
 * Receives a page's analysis, posted by Analyzer on the main thread.
 */
package com.video.cap.hunter;

import com.video.cap.hunter.entity.MatchPage;

public interface MatchCallback {
    void onComplete(MatchPage page);
}
