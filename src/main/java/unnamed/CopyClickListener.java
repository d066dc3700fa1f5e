/*
 * On click, finds the input behind the tapped area and opens the soft keyboard on it after a
 * delay. The phone area targets phoneEdit and the SMS area targets codeEdit. Any other id does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class CopyClickListener implements View.OnClickListener{
	final SummerVerifyCodeFragment fragment;
	
	public CopyClickListener(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regphone_phone_area:
			UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.fragment.phoneEdit);
			return;
		case R.id.regphone_sms_area:
			UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.fragment.codeEdit);
			return;

		}
		
	}

}
