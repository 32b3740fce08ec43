// Stand-in for Alibaba Alpha's Project: a small runner for start-up tasks. start() runs the added
// tasks one after another, in the order added, on the calling thread (the Application's main
// thread), so each task finds the work of the ones before it done.
package com.alibaba.android.alpha;

import java.util.ArrayList;
import java.util.List;

public class Project {
    private final List<Task> mTasks;

    private Project(List<Task> tasks) {
        mTasks = tasks;
    }

    public void start() {
        for (Task task : mTasks) {
            task.run();
        }
    }

    public static class Builder {
        private final List<Task> mTasks = new ArrayList<Task>();

        public Builder add(Task task) {
            mTasks.add(task);
            return this;
        }

        public Project create() {
            return new Project(new ArrayList<Task>(mTasks));
        }
    }
}
