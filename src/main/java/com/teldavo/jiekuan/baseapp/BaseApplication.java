package com.teldavo.jiekuan.baseapp;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * The app's Application: holds the one instance for static helpers and installs LeakCanary.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static BaseApplication instance;
    private RefWatcher refWatcher;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The watcher that BaseActivity hands each destroyed activity to.
     */
    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException unless the application object is a BaseApplication or a
        // subclass of it.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        // Null in LeakCanary's analyzer process, where onCreate returns before installing.
        return application.refWatcher;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the analyzer check, so getInstance answers in every process.
        instance = this;
        // LeakCanary's own analyzer process runs no app code, so nothing is installed there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        refWatcher = installLeakCanary();
    }

    /**
     * Robolectric runs a sibling TestBaseApplication in place of this class when the tests have
     * one; it returns RefWatcher.DISABLED here, since LeakCanary can be installed only once in a
     * JVM and Robolectric makes a new application for every test.
     */
    protected RefWatcher installLeakCanary() {
        return LeakCanary.install(this);
    }
}
