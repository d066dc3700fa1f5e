/*
 * Finishes a group owner removal: it clears the loading indicator, then shows a removed toast on
 * code 0 or an error toast with the result code.
 */
package unnamed;

class DeleteOwnerCallback extends ResultCallback
{
    final DeleteOwnerConfirmListener parent;

    DeleteOwnerCallback(DeleteOwnerConfirmListener parent, Object tag)
    {
      super(tag);
      this.parent = parent;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
      UiHelper.dismissLoading();
      // On failure the fixed remove-failed string is shown in place of the message passed to the
      // callback; the fragment is reached through the confirm listener, the menu listener and the
      // adapter.
      if (result == 0)
        UiHelper.showToastMessage(this.parent.parent.adapter.fragment.getActivity(), this.parent.parent.adapter.fragment.getString(R.string.guild_group_owner_removed));
      else
        UiHelper.showErrorToastWithCode(this.parent.parent.adapter.fragment.getActivity(), result, this.parent.parent.adapter.fragment.getString(R.string.guild_group_owner_remove_failed));
    }
}
