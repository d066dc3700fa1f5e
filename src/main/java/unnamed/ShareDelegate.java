/*
 * Share callback that opens the select-contact screen. args must be a Context followed by
 * ShareParams, or the casts throw.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.plugin.share.ShareParams;

final class ShareDelegate implements ShareCallback2{

	@Override
	public void invoke(Object... args) {
		NavigationUtil.startShareSelectContactFromParams((Context)args[0], (ShareParams)args[1]);
	}

	
}
