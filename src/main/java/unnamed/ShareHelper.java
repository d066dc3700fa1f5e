/*
 * Shares a web page. If the module is a DataModule that holds a share model, that model's title,
 * content, links and image are shared. Otherwise, including for a null module, a simple share of
 * the given title and URL is made, with the URL passed twice.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.javascript.handle.common.DataModule;
import com.rennonix.ga.javascript.handle.common.IApiModule;
import com.rennonix.ga.javascript.handle.common.JSShareModel;

public class ShareHelper {

  public static void share(FragmentActivity activity, IApiModule apiModule, String title, String url) {
    if (apiModule instanceof DataModule) {
      JSShareModel shareModel = ((DataModule) apiModule).shareModel;
      if (shareModel != null) {
        ShareUtil.shareWebLink(activity, activity.getString(R.string.shortcut_share), shareModel.title, shareModel.content, shareModel.url,
            shareModel.internalUrl, shareModel.imageUrl, 2);
      } else {
        ShareUtil.shareSimple(activity, activity.getString(R.string.shortcut_share), title, url, url, 2);
      }
    } else {
      ShareUtil.shareSimple(activity, activity.getString(R.string.shortcut_share), title, url, url, 2);
    }
  }
}
