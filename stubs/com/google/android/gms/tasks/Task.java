// Stand-in for the sign-in service's task: it is finished when made.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // Called at once here; real Tasks dispatch listeners asynchronously.
        listener.onComplete(this);
        return this;
    }
}
