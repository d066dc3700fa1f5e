/*
 * Tracks the verify message field. The title bar action is enabled only when the trimmed text is
 * non-empty, and after each change the count view shows the current length over 30.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.search.FgmGuildVerify;

public class GuildVerifyTextWatcher implements TextWatcher {

	final FgmGuildVerify fragment;

	public GuildVerifyTextWatcher(FgmGuildVerify fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty( s.toString().trim() )) {
			//not enable
			fragment.titleBar.setActionEnabled(false);
		} else {
			//enable
			fragment.titleBar.setActionEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The count uses the untrimmed length, spaces included; for example "hi " shows 3/30.
		// Nothing here enforces the 30.
		fragment.countView.setText(s.length() + "/30");
	}

}
