/*
 * Handles title-bar menu selections for an InternalWebHandler page using its current URL. Id 1
 * shares through ShareHelper, 2 copies the URL to the clipboard and shows a toast, 3 reloads the
 * WebView, and 4 opens the URL with ACTION_VIEW. Other ids do nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rennonix.ga.javascript.handle.common.IApiModule;

class InternalJsBridge implements OnItemSelectedListener {
  final InternalWebHandler owner;

  InternalJsBridge(InternalWebHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onItemSelected(int menuId) {
    String url = owner.getUrl();

    switch (menuId) {
      case 2: // copy link
        ClipboardManager clip = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, url);
        clip.setPrimaryClip(clipData);

        UiHelper.showToastResString(owner.activity, R.string.share_link_copy_success);
        break;
      case 1: // forward
        // The data module may carry a share model set by the page; ShareHelper falls back to the
        // title and URL when it does not.
        IApiModule apiModule = owner.getApiModule("data");
        ShareHelper.share(owner.activity, apiModule, owner.title, url);
        break;
      case 4: // open in browser
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        owner.activity.startActivity(intent);
        break;
      case 3: // refresh
        owner.webView.reload();
        break;
    }
  }
}
