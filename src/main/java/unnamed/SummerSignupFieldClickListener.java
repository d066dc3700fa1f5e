/*
 * Click handler that empties the confirm field through LoginViewHelper.clearText. It never checks
 * which view was tapped, so one instance can serve several controls.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupFieldClickListener implements View.OnClickListener{
    final SummerSignupFragment fragment;

    public SummerSignupFieldClickListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginViewHelper.clearText(fragment.confirmEdit);
    }
}
