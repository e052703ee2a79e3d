// Stand-in for Firebase's FirebaseAuth: only the app it belongs to is read.
package com.google.firebase.auth;

public class FirebaseAuth {
    /** The Firebase app this instance belongs to. */
    public Object app;
}
