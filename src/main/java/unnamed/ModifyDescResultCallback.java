/*
 * Reply handler for the description save started by DescSaveClickListener. It dismisses the
 * loading indicator, then on a zero code clears the fragment's modified flag, shows a toast and
 * goes back. Any other code shows the error with its code and keeps the edit screen.
 */
package unnamed;

class ModifyDescResultCallback extends ResultCallback {
  final DescSaveClickListener outer;

  ModifyDescResultCallback(DescSaveClickListener listener, Object owner) {
    super(owner);
    this.outer = listener;
  }

  @Override
  public void onResult(int resultCode, String desc, Object... data) {
    UiHelper.dismissLoading();
    if (resultCode != 0) {
      UiHelper.showErrorToastWithCode(this.outer.fragment.getActivity(), resultCode, desc);
    } else {
      // The flag that DescTextWatcher sets on each edit is cleared before going back, because the
      // text has now been saved.
      this.outer.fragment.modified = false;
      UiHelper.showToastMessage(this.outer.fragment.getActivity(), "修改成功");
      this.outer.fragment.getActivity().onBackPressed();
    }
  }
}
