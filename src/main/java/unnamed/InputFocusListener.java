/*
 * Updates the sign-up form as focus moves between the phone and code fields. It shows or hides
 * each field's clear button, swaps the avatar and help icons, and sets each container's focus
 * background.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class InputFocusListener implements View.OnFocusChangeListener{
	final SummerVerifyCodeFragment fragment;
	
	public InputFocusListener(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onFocusChange(View view, boolean isFocused) {
		switch (view.getId()) {
		case R.id.regphone_phone:
			if (isFocused) {
				// A focused field with text shows its clear button; an empty focused field hides
				// it.
				if (fragment.phoneEdit.getText().length() > 0) {
					this.fragment.clearPhoneButton.setVisibility(View.VISIBLE);
				} else {
					this.fragment.clearPhoneButton.setVisibility(View.GONE);
				}

				this.fragment.avatarView.setImageResource(R.drawable.phone_my_avatar);

			} else {
				this.fragment.clearPhoneButton.setVisibility(View.GONE);
				// A length of exactly 13 counts as a complete number. Any other length on blur
				// shows a toast, unless the fragment is paused, and shows the empty avatar.
				if (fragment.phoneEdit.getText().length() == 13) {
					this.fragment.avatarView.setImageResource(R.drawable.phone_my_avatar);
				} else {
					if (!SummerVerifyCodeFragment.isFragmentPaused(fragment)) {
						UiHelper.showToastMessage(this.fragment.getActivity(), "手机号数位不对");
					}
					this.fragment.avatarView.setImageResource(R.drawable.phone_empty_avatar);
				}
			}

			// A complete number keeps the phone container highlighted even after the field loses
			// focus; otherwise the highlight follows focus.
			if (fragment.phoneEdit.getText().length() == 13) {
				this.fragment.setFocusBackground(this.fragment.phoneContainer, true);
			} else {
				this.fragment.setFocusBackground(this.fragment.phoneContainer, isFocused);
			}

			break;

		case R.id.regphone_verify_code:

			this.fragment.setFocusBackground(this.fragment.codeContainer, isFocused);
			if (isFocused) {
				this.fragment.helpView.setImageResource(R.drawable.phone_help_icon_pressed);
				if (fragment.codeEdit.getText().length() > 0) {
					fragment.clearCodeButton.setVisibility(View.VISIBLE);
				} else {
					fragment.clearCodeButton.setVisibility(View.GONE);
				}

			} else {
				fragment.clearCodeButton.setVisibility(View.GONE);
				this.fragment.helpView.setImageResource(R.drawable.phone_help_icon_normal);
			}

			break;
		}
	}

}
