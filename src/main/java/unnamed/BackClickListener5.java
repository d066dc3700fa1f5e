/*
 * Passes a click on to the hosting activity's back handling, and does nothing while getActivity
 * returns null.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class BackClickListener5 implements View.OnClickListener{
	final SummerVerifyCodeFragment fragment;
	
	public BackClickListener5(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().onBackPressed();
		}
		
	}

}
