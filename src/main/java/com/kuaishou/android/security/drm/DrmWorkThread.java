/*
 * Runs posted tasks on a single background HandlerThread, created and started when the class
 * loads, through one static instance; post and postDelayed queue work on it, and quitThread stops
 * its looper.
 */
package com.kuaishou.android.security.drm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.thread.ThreadHelper;

public class DrmWorkThread
{
    public static final DrmWorkThread instance = new DrmWorkThread();
    public Handler handler;
    public HandlerThread thread;

    public DrmWorkThread()
    {
        thread = ThreadHelper.newHandlerThread("ks_drrpp", 10, "\u200bb");
        // Must start before the Handler is built, because HandlerThread.getLooper returns null for
        // a thread that has not been started.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void quitThread()
    {
        synchronized (DrmWorkThread.class)
        {
            // After quit, later post calls return false and drop their tasks, and nothing in this
            // class restarts the thread.
            instance.handler.getLooper().quit();
        }
    }


    public static boolean post(Runnable run)
    {
        // Locking on the class object serializes posting with quitThread.
        synchronized (DrmWorkThread.class)
        {
            return instance.handler.post(run);
        }
    }

    public static boolean postDelayed(Runnable run, long delay)
    {
        synchronized (DrmWorkThread.class)
        {
            return instance.handler.postDelayed(run, delay);
        }
    }

    public static Looper getLooper()
    {
        return instance.handler.getLooper();
    }
}
