package com.rennonix.ga.javascript.handle.javascript;

import android.webkit.WebView;

import unnamed.CircleNavigator;

public class UriMessageHandler extends BaseMessageHandler {

    @Override
    public String getUrlPrefix() {
        return "tt://";
    }

    @Override
    public boolean handleJsMessage(WebView view, String url) {
        // Passes the whole URL, prefix included, and always reports the message as handled.
        CircleNavigator.openUri(view.getContext(), url, 5);
        return true;
    }
}
