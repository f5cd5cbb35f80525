/*
 * A single Observable that pushes a key reason to every registered HomeKeyListener. Each listener
 * turns the reason into a string, or null, and passes it to both onKeyPressed and onSystemKey,
 * which do nothing by default.
 */
package com.talrobex.hidemaster.work.helper;

import java.util.Observable;
import java.util.Observer;

/** Relays the home / recent-apps key (reason of ACTION_CLOSE_SYSTEM_DIALOGS) to open screens. */
public class HomeKeyNotifier extends Observable {
    private static final HomeKeyNotifier INSTANCE = new HomeKeyNotifier();

    public static HomeKeyNotifier getInstance() {
        return INSTANCE;
    }

    @Override
    public void notifyObservers(Object reason) {
        // Observable notifies only when it is marked changed, so each call marks it first; without
        // this, no observer would hear anything.
        setChanged();
        super.notifyObservers(reason);
    }

    public abstract static class HomeKeyListener implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            String reason = arg == null ? null : arg.toString();
            onKeyPressed(reason);
            onSystemKey(reason);
        }

        protected void onKeyPressed(String reason) {
        }

        protected void onSystemKey(String reason) {
        }
    }
}
