/*
 * Finishes a hide animation on a view inside a TextInputLayout. Once it ends the view becomes
 * invisible but keeps its space, and the layout's a method is called with true.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class TextInputHideListener extends ViewPropertyAnimatorListenerAdapter {
  final TextInputLayout layout;

  public TextInputHideListener(TextInputLayout layout) {
    this.layout = layout;
  }

  @Override public void onAnimationEnd(View view) {
    view.setVisibility(View.INVISIBLE);
    TextInputLayout.a(this.layout, true);
  }
}
