package com.teldavo.jiekuan.baseapp;

import com.squareup.leakcanary.RefWatcher;

/**
 * Robolectric's application for the tests: LeakCanary installs only once a JVM, and each test gets
 * a new application.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    protected RefWatcher installLeakCanary() {
        // DISABLED watches nothing, so no install is tried for each new application.
        return RefWatcher.DISABLED;
    }
}
