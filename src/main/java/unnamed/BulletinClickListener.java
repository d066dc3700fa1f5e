/*
 * Opens the bulletin web page on click, using the URL from user settings and falling back to a
 * fixed page when that setting is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.message.MessageFragment;

public class BulletinClickListener implements View.OnClickListener {

    final MessageFragment fragment;

    public BulletinClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String url = ManagerProxy.getManager(UserSettings.class).getBulletinEventUrl();
        if (TextUtils.isEmpty(url)) {
            url = "http://app.voiceapp.example/maintenance_notice/index.html";
        }
        NavigationUtil.openWebPage(fragment.hostActivity, url);
    }
}
