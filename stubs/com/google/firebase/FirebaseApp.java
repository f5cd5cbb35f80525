// Stand-in for Firebase core (com.google.firebase.FirebaseApp): only the member the app calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
