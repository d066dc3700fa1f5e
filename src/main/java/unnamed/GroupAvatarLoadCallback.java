/*
 * Reply handler for an avatar change on InterestGroupInfoFragment. After dismissing the loading
 * indicator, it shows the bitmap given at construction in avatarImage only on a zero code; any
 * other code shows an error toast and leaves the old image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;

public class GroupAvatarLoadCallback extends ResultCallback {
  final InterestGroupInfoFragment fragment;
  final Bitmap bitmap;

  public GroupAvatarLoadCallback(InterestGroupInfoFragment fragment, Object owner, Bitmap bitmap) {
    super(owner);
    this.fragment = fragment;
    this.bitmap = bitmap;
  }

  @Override
  public void onResult(int resultCode, String desc, Object... data) {
    UiHelper.dismissLoading();
    if (resultCode != 0)
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), resultCode, desc);
    else
      this.fragment.avatarImage.setImageBitmap(this.bitmap);
  }
}
