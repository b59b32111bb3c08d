// Stand-in for Firebase Cloud Messaging's FirebaseInstanceId, not available here.
// There is no Firebase project, so there is never a token.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Firebase returns the token once one is generated; this stub never does.
        return null;
    }
}
