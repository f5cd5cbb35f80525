/*
 * Activity events forwarded to presenters: launch intent handling, activity results, saved-state
 * hooks and one method per lifecycle callback.
 */
package com.talrobex.hidemaster.base;

import android.content.Intent;
import android.os.Bundle;

public interface LifecycleCallbacks {
    void handleIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onPause();

    void onResume();

    void onRestoreState(Bundle savedInstanceState);

    void onSaveState(Bundle outState);

    void onStart();

    void onStop();

}
