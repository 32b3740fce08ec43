/*
 * Lazily created process-wide singleton that owns one new-message notifier. The notifier exists
 * only after init has been called once. Later init calls keep the first notifier. The link handler
 * is returned exactly as the field holds it.
 */
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

/**
 * The chat kit's entry: HyphenateHelper initialises it once with the application; it holds the
 * new-message notifier and the handler that chat rows pass tapped links to.
 */
public class EaseUI {

    /**
     * Created on first getInstance and never replaced or cleared.
     */
    private static EaseUI instance;

    private EaseNotifier notifier;
    private AutoLinkClickProvider autoLinkClickProvider;

    /** Receives the url of a link tapped in a chat row. */
    public interface AutoLinkClickProvider {
        void onWebClick(String url);
    }

    /**
     * Synchronized so two threads calling at once can't each create an instance.
     */
    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Only the first call creates the notifier; a later call with another context is ignored. The
     * application context is passed on so a passed activity is not retained by the singleton.
     */
    public synchronized void init(Context context) {
        if (notifier == null) {
            notifier = new EaseNotifier(context.getApplicationContext());
        }
    }

    /** Null until init has run. */
    public EaseNotifier getNotifier() {
        return notifier;
    }

    public AutoLinkClickProvider getAutoLinkClickProvider() {
        return autoLinkClickProvider;
    }
}
