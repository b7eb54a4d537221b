/*
 * Stand-in for Firebase Authentication's user: the local account, which has no profile photo.
 */
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    public String getUid() {
        return "local";
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
