/*
 * Copies the text shown in the fragment's link view to the clipboard and confirms with a toast
 * from a string resource.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordCopyClickListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    public FindPasswordCopyClickListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
       // The text is read at click time, so it reflects whatever the link view shows at that
       // moment.
       ClipboardUtils.setClipboardText(fragment.getActivity(), fragment.linkText.getText().toString());
        UiHelper.showToastResString(fragment.getActivity(), R.string.finding_copy_ok);
    }
}
