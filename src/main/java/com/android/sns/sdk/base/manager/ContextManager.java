/*
 * One shared holder keeps a single application context for the whole process; it stays null until
 * the setter runs.
 */
package com.android.sns.sdk.base.manager;

import android.content.Context;

/**
 * Holds the application context that SdkInit.init hands over.
 */
public class ContextManager {
    private static final ContextManager instance = new ContextManager();
    /**
     * Volatile, so a context set on one thread is seen by the others.
     */
    private volatile Context applicationContext;

    private ContextManager() {
    }

    public static ContextManager getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
