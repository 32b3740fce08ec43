// Stand-in for Alibaba Alpha's Task: one named start-up step; run() does the work. Project runs a
// set of tasks in order.
package com.alibaba.android.alpha;

public abstract class Task {

    /** isInUiThread: the task must run on the main thread (the stand-in's Project runs all there). */
    public Task(String name, boolean isInUiThread) {
    }

    /** threadPriority: the thread priority Alpha gives its worker (the stand-in runs on the caller's thread). */
    public Task(String name, int threadPriority) {
    }

    public abstract void run();
}
