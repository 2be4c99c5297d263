package com.htc.lib1.cc.support;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import java.util.Observable;
import java.util.Observer;

/**
 * Observers of the controls' shared caches, by topic. A topic's observers hear of each change of
 * the topic; the configuration topic changes with each configuration change of the application.
 */
public final class ObserverRegistry {
    /** Caches built from resources (text sizes, theme colours) that a configuration change makes stale. */
    public static final int TOPIC_CONFIGURATION = 7;

    private static final SparseArray<Topic> topics = new SparseArray<Topic>();
    private static Context watched;

    /**
     * setChanged is protected in Observable, hence the subclass; notifyObservers tells nobody
     * unless it was called first.
     */
    private static final class Topic extends Observable {
        void changed() {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Topics are created on first registration and never removed. Observable adds an observer only
     * once, even if it is registered again.
     */
    public static synchronized void register(int topic, Observer observer) {
        Topic t = topics.get(topic);
        if (t == null) {
            t = new Topic();
            topics.put(topic, t);
        }
        t.addObserver(observer);
    }

    /** Tells the observers of the topic that it changed. */
    public static void notifyChanged(int topic) {
        Topic t;
        // Only the lookup holds the class lock, so observers run without the registry's lock held.
        synchronized (ObserverRegistry.class) {
            t = topics.get(topic);
        }
        if (t != null) {
            t.changed();
        }
    }

    /**
     * From now on, each configuration change of the application of this context changes the
     * configuration topic. Watching the same application again does nothing.
     */
    public static synchronized void watch(Context context) {
        Context app = context.getApplicationContext();
        if (app == null || app == watched) {
            return;
        }
        // Only the last application watched is remembered; the check above compares with it alone.
        watched = app;
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // This is the only place the configuration topic is notified by the registry
                // itself.
                notifyChanged(TOPIC_CONFIGURATION);
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
}
