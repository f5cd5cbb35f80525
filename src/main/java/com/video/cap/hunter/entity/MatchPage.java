package com.video.cap.hunter.entity;

/** What the analyzer knows of a page: valid = videos can be looked for, matched = a site rule exists. */
public class MatchPage {
    public boolean valid;
    public boolean matched;
    public String host;

    @Override
    public String toString() {
        return "MatchPage{valid=" + valid + ", matched=" + matched + ", host=" + host + "}";
    }
}
