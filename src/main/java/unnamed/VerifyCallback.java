package unnamed;

import android.widget.Toast;

class VerifyCallback extends ResultCallback {
  final ContactVerifyClickListener listener;

  VerifyCallback(ContactVerifyClickListener contactVerifyClickListener, Object tag) {
    super(tag);
    this.listener = contactVerifyClickListener;
  }

  @Override
  public void onResult(int code, String message, Object... data) {
    // Code 0 shows a success toast. Code -401 gives the same disabled label as an added contact
    // instead of an error toast. Any other code shows the error.
    if (code == 0) {
      Toast.makeText(listener.adapter.activity, R.string.add_friend_success, Toast.LENGTH_LONG).show();
    } else if (code == -401) {
      NewContactAdapter.accessSetDisabledLabel(listener.adapter, listener.holder.status, listener.adapter.activity
          .getString(R.string.is_bood_friend));
    } else {
      UiHelper.showErrorToastWithCode(listener.adapter.activity, code, message);
    }
  }
}
