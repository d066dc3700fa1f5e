package com.rennonix.ga.javascript.handle.javascript;

import android.webkit.WebView;

/**
 * Handles the links of a web page that start with its prefix instead of loading them.
 */
public abstract class BaseMessageHandler {

    public abstract String getUrlPrefix();

    /**
     * Returns true when the link was handled and must not be loaded.
     */
    public abstract boolean handleJsMessage(WebView view, String url);
}
