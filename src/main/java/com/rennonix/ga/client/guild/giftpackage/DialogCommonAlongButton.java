/*
 * A one-button dialog that shows a coloured title above a body text and closes when its button is
 * pressed. showCommonDialog puts the colour, title and body into the arguments Bundle, and
 * onCreateView reads them back to fill the views, so the content lives in the fragment's
 * arguments.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

/**
 * 通用对话框：标题+按钮
 */
public class DialogCommonAlongButton extends BaseFixedDialogFragment implements View.OnClickListener {
	private Button confirmButton;
	private TextView titleView,bodyView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int theme = R.style.SimpleDialogTheme;
		setStyle(STYLE_NORMAL, theme);
	}
	
	
	/**
	 * host must be a FragmentActivity, otherwise the cast throws ClassCastException. The dialog is
	 * shown with an empty tag.
	 */
	public static void showCommonDialog(Activity host,int titleColor,String title,String body) {
		DialogCommonAlongButton dialogFragment = new DialogCommonAlongButton();
		Bundle args = new Bundle();
		args.putInt("title_color", titleColor);
		args.putString("title_content", title);
		args.putString("body_content", body);
		
		dialogFragment.setArguments(args);
		dialogFragment.show(((FragmentActivity)host).getSupportFragmentManager(), "");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's own root layout parameters are not applied
		// against a parent.
		View view = inflater.inflate(R.layout.dialog_commom_alongbutton, null);
		confirmButton = (Button)view.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		titleView = (TextView)view.findViewById(R.id.title_tip);
		bodyView = (TextView)view.findViewById(R.id.body_text);
	
		// Bundle.getInt returns 0 when the key is missing, which as a colour is fully transparent.
		titleView.setTextColor(getArguments().getInt("title_color"));
		titleView.setText(getArguments().getString("title_content"));
		bodyView.setText(getArguments().getString("body_content"));
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		// The confirm button is the only view registered with this listener; clicking it just
		// dismisses the dialog.
		if (v.getId() == R.id.confirm_button) {
			dismiss();
		}
	}

}
