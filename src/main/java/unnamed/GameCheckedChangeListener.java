/*
 * Passes a checkbox toggle to its owning adapter: checking adds the game stored in the button's
 * tag, and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.model.game.Game;

class GameCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
  final GameSearchAdapter2 owner;

  GameCheckedChangeListener( GameSearchAdapter2 owner )
  {
    this.owner = owner;
  }

  public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
  {
    if ( buttonView.isEnabled() )
    {
      // The tag must hold a Game; any other type throws ClassCastException. Toggles on a disabled
      // button, including ones made by code, are dropped above.
      Game game = ( Game ) buttonView.getTag();
      if ( isChecked )
      {
		    owner.addCheckedGame( game, buttonView );
      }
      else
      {
		    owner.removeCheckedGame( game );
      }
    }
  }
}
