// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger): keeps logged events in memory.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    /** Events logged in this process, newest last. */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void activateApp(Application app) {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        EVENTS.add(name);
    }
}
