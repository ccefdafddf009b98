// Stand-in for the sign-in service: anonymous sign-in succeeds locally, no server is asked.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser();
        return new Task<>(true);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
