/*
 * Holds one entry of the upgrade chain: a timestamp, an entry type and a version string. The
 * no-arg constructor and the setters let Gson fill it from the stored JSON.
 */
package com.talrobex.hidemaster.work.helper.versionlink;

public class VersionLink {

    private String time;

    private String type;

    private String version;

    public VersionLink() {
        // for gson
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Renders as time, type and version separated by single spaces, e.g. "<time> install
        // 1.0.1_2"; the store joins these lines to build the chain string.
        return time + " " + type + " " + version;
    }

    public VersionLink(String time, String type, String version) {
        this.time = time;
        this.type = type;
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
