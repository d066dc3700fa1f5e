/*
 * Dispatches clicks on the sign-up form by view id. Tapping a row panel opens the keyboard for
 * that row's field, tapping a clear control empties a field, and the avatar control opens the
 * picture activity for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    public SignUpClickListener(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_face: {
                // Starts PictureActivity with requestType 1 and a right button labelled with the
                // send string. The result comes back to the fragment's onActivityResult under
                // request code 1.
                Intent intent = new Intent(fragment.getActivity(), PictureActivity.class);
                intent.putExtra("requestType", 1);
                intent.putExtra("rightBtnStr", fragment.getString(R.string.send));
                fragment.startActivityForResult(intent, 1);
                break;
            }
            case R.id.user_nickname_panel: {
                UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.nameEdit);
                break;
            }
            case R.id.user_login_phone_empty: {
                fragment.accountEdit.setText("");
                break;
            }
            case R.id.user_phone_panel: {
                UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.accountEdit);
                break;
            }
            case R.id.user_nick_name_empty: {
                fragment.nameEdit.setText("");
                break;
            }
            // The pwd panel opens the keyboard for captchaEdit, and both invite controls act on
            // passwordEdit.
            case R.id.user_pwd_panel: {
                UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.captchaEdit);
                break;
            }
            case R.id.user_invite_panel: {
                UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.passwordEdit);
                break;
            }
            case R.id.user_invite_empty: {
                fragment.passwordEdit.setText("");
                break;
            }
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
