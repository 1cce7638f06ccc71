/*
 * An Application subclass that keeps the application context for static access and starts the
 * shared printer at startup.
 */
package com.jalneza;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    /**
     * The application context, kept for callers that have none of their own.
     */
    private static Context context;

    /**
     * 应用启动时连接打印机，让用户的第一张小票也能打印
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // getContext gives null until this line has run.
        context = getApplicationContext();
        WoyouPrinter.getInstance().initPrinter(this);
    }

    /**
     * 返回应用的上下文
     */
    public static Context getContext() {
        return context;
    }
}
