/*
 * Finishes a group rename once the server replies, and shows the new name on success.
 */
package unnamed;

class RenameGroupCallback extends ResultCallback {

    final RenameGroupClickListener outer;
    final String name;

    RenameGroupCallback(RenameGroupClickListener renameGroupClickListener, Object o, String name) {
        super(o);
        this.outer = renameGroupClickListener;
        this.name = name;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        UiHelper.dismissLoading();
        // The rename dialog closes on both outcomes. The name shown is the one captured at click
        // time and is not read again from the dialog.
        outer.dialog.dismiss();
        if (ret == 0) {
            outer.fragment.nameText.setText(name);
        } else {
            UiHelper.showErrorToastWithCode(outer.fragment.getActivity(), ret, errMsg);
        }
    }
}
