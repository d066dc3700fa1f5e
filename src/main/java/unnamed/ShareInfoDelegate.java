/*
 * Passes args[0] as a ShareInfo and args[1] as a ResultCallback to ShareUtil.shareInfo.
 */
package unnamed;

import com.rennonix.ga.plugin.model.proto.Tplugin;

final class ShareInfoDelegate implements ShareCallback2{

	@Override
	public void invoke(Object... args) {
		ShareUtil.shareInfo((Tplugin.ShareInfo) args[0], (ResultCallback) args[1]);
	}

}
