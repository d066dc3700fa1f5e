/*
 * Static steps of the phone-binding flow: reading saved login state, confirming the number,
 * opening the verify-code page that matches whether a password is set, and ending on the success
 * page. Both saved values come from the "lastuserlogin" preferences. The confirm button of
 * showPhoneConfirmDialog leads through ConfirmPhoneClickListener and VerifyCodeCallback to
 * openVerifyCodeFragment, and BindPhoneCallback later calls showBindingSuccess or
 * showAlertMessage.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneSuccess;
import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;
import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class BindingPhoneHelper {

	public static boolean hasBoundPhone() {
		String phone = ResourceHelper.getPreferencesProxy("lastuserlogin").getString("phone");
		// A null or empty stored phone both count as not bound.
		return !TextUtils.isEmpty(phone);
	}

	public static boolean isPasswordSet() {
		return ResourceHelper.getPreferencesProxy("lastuserlogin").getBoolean("passwordset", false);
	}

	public static void showPhoneConfirmDialog(FragmentActivity activity, EditText phoneEdit) {
		String phoneStr = phoneEdit.getText().toString();
		// The number is wrapped in a green font tag, which only renders because HTML is enabled on
		// the dialog below.
		String content = "<font color=\"#0bb75b\">" + phoneStr.replace(" ", " ") + "</font>";
		AlertDialogFragment dialog = AlertDialogFragment.createWithSecondaryContent(activity.getString(R.string.ga_dialog_title),
				activity.getString(R.string.ga_dialog_verify_code_phone_number_title), content, true, true);
		dialog.setHtmlEnabled(true);
		dialog.setPositiveOverride("\u597d");
		dialog.setNegativeOverride("\u53d6\u6d88");
		dialog.setPositiveClickListener(
				new ConfirmPhoneClickListener(dialog, activity, phoneStr));
		dialog.show(activity.getSupportFragmentManager(), "");
	}

	public static void openVerifyCodeFragment(FragmentManager fm, String phoneNumber) {
		String backTag = null;
		Fragment fragment = null;
		// The stored passwordset flag picks the page; each page's simple class name serves as both
		// its fragment tag and its back-stack name.
		if (isPasswordSet()) {
			fragment = new PasswordSetVerifyCodeFragment();
			backTag = PasswordSetVerifyCodeFragment.class.getSimpleName();
		} else {
			fragment = new PasswordUnSetVerifyCodeFragment();
			backTag = PasswordUnSetVerifyCodeFragment.class.getSimpleName();
		}
		Bundle args = new Bundle();
		args.putString("phone", phoneNumber);
		args.putInt("fromtype", 3);
		fragment.setArguments(args);
		// Added to the back stack, so Back returns to the previous screen.
		fm.beginTransaction()
				.replace(android.R.id.content, fragment, backTag)
				.addToBackStack(backTag)
				.commit();
	}

	public static void showBindingSuccess(FragmentManager fm, String phoneNumber) {
		// Each entry counted here is popped inclusively by its name, clearing the binding steps
		// off the back stack; the success page itself is not added, so Back does not return into
		// the flow.
		int count = fm.getBackStackEntryCount();
		for (int index = 0; index < count; index++) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(index);
			fm.popBackStack(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		BindingPhoneSuccess fragment = new BindingPhoneSuccess();
		Bundle args = new Bundle();
		args.putString("phone", phoneNumber);
		fragment.setArguments(args);
		fm.beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	public static void showAlertMessage(FragmentManager fm, String message) {
		AlertDialogFragment dialog = AlertDialogFragment.createWithTitle(message);
		// A single-button notice whose only action closes the dialog.
		dialog.setNegativeButtonVisible(false);
		dialog.setPositiveOverride("\u6211\u77e5\u9053\u4e86");
		dialog.setPositiveClickListener(new AlertDialogDismissListener(dialog));
		dialog.show(fm, null);
	}
}
