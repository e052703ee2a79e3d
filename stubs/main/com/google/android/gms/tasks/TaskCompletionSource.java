// Stand-in for Play services' TaskCompletionSource: completes its task once, with a result or an exception.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object result) {
        completeOnce();
        this.result = result;
    }

    public synchronized void setException(Exception exception) {
        completeOnce();
        this.exception = exception;
    }

    private void completeOnce() {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
    }
}
