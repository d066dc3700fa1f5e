/*
 * Save-click handler for the group description. It reads the fragment's descEditText and rejects
 * empty text or text shorter than 15 characters with a toast. Otherwise it shows a saving
 * indicator, hides the keyboard and sends the text through InterestGroupService.modifyGroupDesc,
 * whose reply goes to ModifyDescResultCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.group.interest.info.InterestGroupEditDescFragment;

public class DescSaveClickListener implements View.OnClickListener {
  final InterestGroupEditDescFragment fragment;

  public DescSaveClickListener(InterestGroupEditDescFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    String desc = this.fragment.descEditText.getText().toString();
    // The 15-character floor matches DescTextWatcher, which keeps confirm disabled below it; a
    // 14-character text gets the second toast and nothing is sent.
    if (StringUtils.isEmpty(desc))
      UiHelper.showToast(this.fragment.getActivity(), "请输入简介");
    else if (desc.length() < 15)
      UiHelper.showToast(this.fragment.getActivity(), "简介不能少于15个字");
    else {
      UiHelper.showLoadingRes(this.fragment.getActivity(), R.string.saving_in_progress);
      UiHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.descEditText);
      ManagerProxy.getManager(InterestGroupService.class)
          .modifyGroupDesc(this.fragment.groupAccount, desc, new ModifyDescResultCallback(this,
              this.fragment));
    }
  }
}
