/*
 * Accessibility delegate that reports a TextInputLayout under its own class name. Events get the
 * text from TextInputLayout.b(layout).f() when that text is non-empty. Node info also gets that
 * text, a label-for link to c(layout) when present, and an invalid flag with an error when
 * d(layout) has text.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class TextInputLayoutAccessibilityDelegate extends AccessibilityDelegateCompat
{
  final TextInputLayout layout;

  private TextInputLayoutAccessibilityDelegate( TextInputLayout paramTextInputLayout )
  {
    layout = paramTextInputLayout;
  }

  public TextInputLayoutAccessibilityDelegate( TextInputLayout paramTextInputLayout, TextInputLayoutAccessTag tag )
  {
    this( paramTextInputLayout );
  }

  public void onInitializeAccessibilityEvent( View paramView, AccessibilityEvent paramAccessibilityEvent )
  {
    super.onInitializeAccessibilityEvent( paramView, paramAccessibilityEvent );
    // getSimpleName gives the class name without its package, and it replaces the name the base
    // delegate set.
    paramAccessibilityEvent.setClassName( TextInputLayout.class.getSimpleName() );
  }

  public void onPopulateAccessibilityEvent( View paramView, AccessibilityEvent paramAccessibilityEvent )
  {
    super.onPopulateAccessibilityEvent( paramView, paramAccessibilityEvent );
    // TextUtils.isEmpty treats null as empty, so a null value adds nothing.
    CharSequence charSequence = TextInputLayout.b( layout ).f();
    if ( !TextUtils.isEmpty( charSequence ) )
      paramAccessibilityEvent.getText().add( charSequence );
  }

  public void onInitializeAccessibilityNodeInfo( View paramView, AccessibilityNodeInfoCompat paramAccessibilityNodeInfoCompat )
  {
    super.onInitializeAccessibilityNodeInfo( paramView, paramAccessibilityNodeInfoCompat );
    paramAccessibilityNodeInfoCompat.setClassName( TextInputLayout.class.getSimpleName() );
    CharSequence charSequence = TextInputLayout.b( layout ).f();
    if ( !TextUtils.isEmpty( charSequence ) )
      paramAccessibilityNodeInfoCompat.setText( charSequence );
    if ( TextInputLayout.c( layout ) != null )
      paramAccessibilityNodeInfoCompat.setLabelFor( TextInputLayout.c( layout ) );
    // The variable is reused here. A null d(layout) gives null, and the test below treats null as
    // no error.
    if ( TextInputLayout.d( layout ) != null )
      charSequence = TextInputLayout.d( layout ).getText();
    else
      charSequence = null;
    if (!TextUtils.isEmpty( charSequence ))
    {
      // Content is flagged invalid only together with non-empty error text: text "Required" sets
      // both, and empty text sets neither.
      paramAccessibilityNodeInfoCompat.setContentInvalid( true );
      paramAccessibilityNodeInfoCompat.setError( charSequence );
    }
  }
}
