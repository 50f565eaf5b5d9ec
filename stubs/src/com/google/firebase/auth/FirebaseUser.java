// Plain stand-in for Firebase Auth's user: anonymous (no e-mail), with its own id and an empty ID token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "");

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return new Task<>(new GetTokenResult(""));
    }
}
