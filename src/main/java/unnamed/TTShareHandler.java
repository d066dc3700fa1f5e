/*
 * Handler that turns a ShareSDK ShareParams carried in msg.obj into a Bundle and opens contact
 * selection with it, using the context held by the TT instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.rennonix.ga.share.util.TT;

public class TTShareHandler extends Handler {

        final TT tt;

        public TTShareHandler(TT wr) {
            this.tt = wr;
        }

        public void handleMessage(Message msg) {
            Platform.ShareParams params = (Platform.ShareParams) msg.obj;
            Bundle args = new Bundle();
            // The title, not the text, becomes shareContent, and unlike shareToTt no ttShareType
            // is passed; msg.what is never read, so every message is treated as a share.
            args.putString("shareContent", params.getTitle());
            args.putString("shareLink", params.getSiteUrl());
            args.putString("shareImageUrl", params.getImageUrl());
            NavigationUtil.startShareSelectContactFromBundle(tt.mContext, args);
        }
    }
