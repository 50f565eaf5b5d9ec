// Plain stand-in for Firebase Auth's user: anonymous, with an empty ID token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return new Task<>(new GetTokenResult(""));
    }
}
