/*
 * Closes SelectContactActivity when the bound view is clicked, by calling finish() on the activity
 * passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactActivity;

public class FinishClickListener2 implements View.OnClickListener {
  final SelectContactActivity activity;
  
  public FinishClickListener2(SelectContactActivity selectContactActivity) {
    this.activity = selectContactActivity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
