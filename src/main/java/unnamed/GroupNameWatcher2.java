/*
 * Watches the group name field: as the text changes it fades the header label in or out, and after
 * each edit it asks the create screen to refresh its confirm state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;

public class GroupNameWatcher2
  implements TextWatcher
{
  final FgmCreateGuildGroup group;
  
  public GroupNameWatcher2(FgmCreateGuildGroup group)
  {
    this.group = group;
  }
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // The header label shows only while the name has text.
    boolean hasText = text.length() != 0;
    UiHelper.toggleFadeSlide(this.group.headerView, hasText);
  }
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  /**
   * Android calls this after onTextChanged for the same edit, so the confirm state is computed
   * from the final text.
   */
  @Override
  public void afterTextChanged(Editable editable)
  {
    FgmCreateGuildGroup.callRefreshConfirmState(this.group);
  }
}
