/*
 * Gives subclasses an album title bar with two menu states and keeps its right-hand views in step
 * with the state. In FIRST the logo view can show and the container view is hidden; in SECOND the
 * logo is hidden and the container can show. The back and menu buttons swap visibility on each
 * switch. One flag for whether the right buttons are visible is remembered across switches, and an
 * optional listener hears every state change. onCreate must run before any other method, because
 * it builds the title bar and sets the state.
 */
package com.rennonix.ga.client.guild.album;

import android.os.Bundle;
import android.view.View;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.AlbumTitleBar;
import unnamed.MenuState;
import unnamed.MenuStateListener;

public abstract class DoubleStateTitleBarActivity extends BaseActivity {
	
	/**
	 * Every getter call goes through this bar, so it must be non-null before any visibility or
	 * text change.
	 */
	private AlbumTitleBar titleBar;
	private MenuState state;
	/**
	 * User's choice for the right-hand views; each state switch re-applies it, so hiding them in
	 * one state keeps them hidden in the other.
	 */
	private boolean rightButtonsVisible;
	
	private MenuStateListener stateChangedListener;
	
	/**
	 * Held in public fields for other code to read; nothing in this class attaches them to a view.
	 */
	public View.OnClickListener backButtonListener;
	public View.OnClickListener cancelButtonListener;
	
	public void setOnTitleBarStateChangedListener(MenuStateListener listener) {
		stateChangedListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the visibility calls below, which dereference titleBar.
		initTitleBar();
		state = MenuState.FIRST;
		rightButtonsVisible = true;
		// Same result as setRightButtonsVisible in FIRST with the flag true: logo shown, container
		// hidden.
		AlbumTitleBar.getLogoView(titleBar).setVisibility(rightButtonsVisible ? View.VISIBLE : View.GONE);
        AlbumTitleBar.getContainerView(titleBar).setVisibility(View.GONE);
	}
	
	private void initTitleBar() {
		titleBar = new AlbumTitleBar(this, this);
	}
	
	public void switchToSecondMenu() {
		state = MenuState.SECOND;
		// Re-applies the stored flag under the new state, which swaps the logo for the container.
		setRightButtonsVisible(rightButtonsVisible);
        AlbumTitleBar.getBackButton(titleBar).setVisibility(View.GONE);
        AlbumTitleBar.getMenuButton(titleBar).setVisibility(View.VISIBLE);
		// The listener is optional; with none set the switch still happens.
		if(stateChangedListener != null) {
			stateChangedListener.onStateChanged(state);
		}
	}
	
	public void switchToFirstMenu() {
		state = MenuState.FIRST;
		setRightButtonsVisible(rightButtonsVisible);
		AlbumTitleBar.getBackButton(titleBar).setVisibility(View.VISIBLE);
        AlbumTitleBar.getMenuButton(titleBar).setVisibility(View.GONE);
		if(stateChangedListener != null) {
			stateChangedListener.onStateChanged(state);
		}
	}
	
	/**
	 * Picks the views by the current state, so it needs onCreate to have set state first. For
	 * example, in SECOND with visible false, both the logo and the container end up hidden.
	 */
	public void setRightButtonsVisible(boolean visible) {
		rightButtonsVisible = visible;
		switch (state) {
		case FIRST:
			AlbumTitleBar.getLogoView(titleBar).setVisibility(rightButtonsVisible ? View.VISIBLE : View.GONE);
	        AlbumTitleBar.getContainerView(titleBar).setVisibility(View.GONE);
			break;
		case SECOND:
			AlbumTitleBar.getLogoView(titleBar).setVisibility(View.GONE);
			AlbumTitleBar.getContainerView(titleBar).setVisibility(rightButtonsVisible ? View.VISIBLE : View.GONE);
			break;
		}
	}
	
	public void setTitleBarTitle(String title) {
		AlbumTitleBar.getSubtitleText(titleBar).setText(title);
	}
	
	/**
	 * The logo view is the only right-hand control shown in FIRST, so this listener acts in that
	 * state.
	 */
	public void setOnRightFirstMenuButtonOnClickListener(View.OnClickListener listener) {
		AlbumTitleBar.getLogoView(titleBar).setOnClickListener(listener);
	}
	
	public void setRightImageButtonResource(int resId) {
		AlbumTitleBar.getLogoView(titleBar).setImageResource(resId);
	}
	
	/**
	 * The title text view is the clickable SECOND-state control, so these three setters configure
	 * the second menu.
	 */
	public void setRightSecondMenuText(String text) {
		AlbumTitleBar.getTitleText(titleBar).setText(text);
	}
	
	public void setOnRightSecondMenuButtonOnClickListener(View.OnClickListener listener) {
		AlbumTitleBar.getTitleText(titleBar).setOnClickListener(listener);
	}
	
	public void setRightSecondMenuEnabled(boolean enabled) {
		AlbumTitleBar.getTitleText(titleBar).setEnabled(enabled);
	}
	
	public void setBackButtonOnClickListener(View.OnClickListener listener) {
		backButtonListener = listener;
	}
	
	public void setCancelButtonOnClickListener(View.OnClickListener listener) {
		cancelButtonListener = listener;
	}
	
	public MenuState getCurrentState() {
		return state;
	}

}
