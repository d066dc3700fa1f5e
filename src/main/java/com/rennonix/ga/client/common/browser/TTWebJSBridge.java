/*
 * Exposes one method to page JavaScript that opens the full-screen video player for the given
 * source string, despite its name; null or empty sources are ignored.
 */
package com.rennonix.ga.client.common.browser;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.rennonix.ga.base.util.StringUtils;

public class TTWebJSBridge {

    Context mContext;

    public TTWebJSBridge(Context context) {
        mContext = context;
    }


    // 确保这个方法可以被js调用 ，否则oldAndroid版本拿不到;
    @JavascriptInterface
    public void showToast(String src){
        if(!StringUtils.isEmpty(src)){
            // The source travels as the "src" extra, the key FullScreenVideoPlayActivity reads.
            Intent videoPlayActivity = new Intent();
            videoPlayActivity.setClass(mContext, FullScreenVideoPlayActivity.class);
            videoPlayActivity.putExtra("src",src);
            mContext.startActivity(videoPlayActivity);
        }
    }
    
}
