package com.rennonix.ga.share.util;

import android.content.Context;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import unnamed.TTShareHandler;

/**
 * The in-app share target, registered with ShareSDK as a custom platform: sharing opens the
 * contact picker with the title, link and image of the share (TTShareHandler).
 */
public class TT extends Platform {

    public static final String NAME = "TT";

    public Context mContext;
    private TTShareHandler handler;

    public TT(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * The handler is made on the first share, on the thread that shares, since ShareSDK may create
     * platforms on a worker thread without a looper.
     */
    @Override
    public void share(ShareParams params) {
        if (handler == null) {
            handler = new TTShareHandler(this);
        }
        Message msg = handler.obtainMessage();
        msg.obj = params;
        handler.sendMessage(msg);
    }
}
