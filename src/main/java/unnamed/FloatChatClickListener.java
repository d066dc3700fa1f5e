/*
 * Restarts contact selection as a float chat. It removes the multi-select flag from the fragment's
 * arguments Bundle, sets the start-float-chat flag, and passes that same Bundle on, so the
 * fragment's own arguments are changed as well.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

public class FloatChatClickListener implements View.OnClickListener {
  final SelectContactFragment fragment;
  
  public FloatChatClickListener(SelectContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getArguments().remove("com.rennonix.ga.client.contact.arg.selectMulti");
    fragment.getArguments().putBoolean("com.rennonix.ga.extra.action.startFloatChat", true);
    NavigationUtil.startSelectContactActivity(fragment.getActivity(), fragment.getArguments(), 4, 0);
  }
}
