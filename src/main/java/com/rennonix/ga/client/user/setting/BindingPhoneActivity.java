/*
 * Hosts the phone-binding flow in android.R.id.content and starts with BindingPhoneFragment on a
 * fresh creation. Back is intercepted when the top back-stack entry is one of the two verify-code
 * fragments: resetCountdown is called on that fragment instead of popping it. Every other case
 * uses the default back behaviour.
 */
package com.rennonix.ga.client.user.setting;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneFragment;
import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;
import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class BindingPhoneActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored activity gets its fragment back from the fragment manager, so it is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            BindingPhoneFragment fragment = new BindingPhoneFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, BindingPhoneFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        int s = getSupportFragmentManager().getBackStackEntryCount();
        if (s > 0) {
            // The entry name is compared with simple class names. The verify-code fragments must
            // therefore be pushed with addToBackStack(simpleName) and added with that same tag;
            // otherwise findFragmentByTag does not find them and this branch is skipped or the
            // lookup fails.
            String tag = getSupportFragmentManager().getBackStackEntryAt(s - 1).getName();
            if (tag != null && tag.equals(PasswordSetVerifyCodeFragment.class.getSimpleName())) {
                PasswordSetVerifyCodeFragment fragment = (PasswordSetVerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(tag);
                // No pop happens here, and the back-stack entry stays in place.
                fragment.resetCountdown();
            } else if (tag != null && tag.equals(PasswordUnSetVerifyCodeFragment.class.getSimpleName())) {
                PasswordUnSetVerifyCodeFragment fragment = (PasswordUnSetVerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(tag);
                fragment.resetCountdown();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
