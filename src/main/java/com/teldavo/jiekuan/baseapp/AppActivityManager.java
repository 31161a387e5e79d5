package com.teldavo.jiekuan.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * A stack of the open activities: BaseActivity pushes itself on create and removes itself on
 * destroy.
 */
public class AppActivityManager {
    private static AppActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Created lazily without locking, so call this from the main thread, where the activity
     * callbacks that use it run.
     */
    public static AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public void push(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Finishes the activity on top of the stack and takes it off.
     */
    public void finishTop() {
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /**
     * Removes by equals; an activity already popped by finishTop is not found, and nothing
     * changes.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void finishAll() {
        // finish() only schedules destruction, so the removeActivity calls from onDestroy come
        // after this loop and clear().
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
