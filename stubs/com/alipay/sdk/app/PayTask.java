/*
 * Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK, which Maven Central doesn't serve.
 * There is no payment service behind it: every pay() ends unpaid with status 4000 in the SDK's
 * result format, so no order is ever reported as paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocks like the real call would; must not run on the main thread.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={payment service not available};result={}";
    }
}
