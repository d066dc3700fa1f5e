/*
 * Dialog that shows a looping loading image in place of standard dialog content. The layout is
 * inflated and its frame animation started once, in the constructor. show swaps the window's decor
 * contents for that layout, and both setTitle overloads are final and do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LoadingDialog extends Dialog {
	
	private View rootView;
	private ImageView loadingImage;
	private AnimationDrawable animation;

	public LoadingDialog(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		rootView = LayoutInflater.from(context).inflate(R.layout.loading_ji_dialog, null, false);
		loadingImage = (ImageView)rootView.findViewById(R.id.loading_ji_dialog_iv);
		loadingImage.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		// The layout's ImageView must hold an AnimationDrawable as its source, or this cast
		// throws.
		animation = (AnimationDrawable)loadingImage.getDrawable();
		animation.start();
	}
	
	@Override
	public void show() {
	    super.show();
	    if (rootView != null) {
	        ((ViewGroup)getWindow().getDecorView()).removeAllViews();
	        ((ViewGroup)getWindow().getDecorView()).addView(rootView);
	    }
	}
	
	@Deprecated
	@Override
	public final void setTitle(int titleId) {
	    
	}

	@Deprecated
	@Override
	public final void setTitle(CharSequence title) {

	}
	
}
