/*
 * Forwards a tap on the popup's content to its listener with the currently selected image, which
 * is null after the popup has been dismissed.
 */
package unnamed;

import android.view.View;

class RecentImagePopupClickListener implements View.OnClickListener {
  final RecentImagePopup popup;

  RecentImagePopupClickListener(RecentImagePopup popup) {
    this.popup = popup;  }

  public void onClick(View v) {
    if (this.popup.listener != null)
      this.popup.listener.onImagePicked(this.popup.selectedImage);
  }
}
