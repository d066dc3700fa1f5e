/*
 * Renders a voice message bubble with a duration label, a play animation and, for received
 * messages, an unread marker. Its holder is a VoiceAnimationView, which is also registered as an
 * event handler on each bind. A click toggles playback through VoiceManager, which tracks the
 * playing message. The playing message is matched by subIndex, both when a click toggles playback
 * and when choosing whether the animation runs. For msgType 3, the bubble grows wider with the
 * length of the voice clip.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.base.util.ScreenUtils;

public class VoiceMessageItem2 extends ChatItemBase {

	public VoiceMessageItem2(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
		super(context, msgInfo, contentView, onlyFlag, type);
	}

	@Override
	protected int getLayoutId() {
		return isSelf ? R.layout.chatting_content_voice_item_right : R.layout.chatting_content_voice_item_left;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void bindViews() {
		super.bindViews();
		((VoiceAnimationView) holder).rootView = view.findViewById(R.id.chatting_content_voice_item_rl);
		((VoiceAnimationView) holder).leftIcon = (ImageView) view.findViewById(R.id.chatting_voice_iv);
		((VoiceAnimationView) holder).durationText = (TextView) view.findViewById(R.id.chatting_voice_size_tv);
		((VoiceAnimationView) holder).voiceBackground = (ImageView) ((VoiceAnimationView) holder).rootView.findViewById(R.id.chatting_voice_iv);

		// Clears the old background before the drawable for this side is set; setBackground exists
		// only from Jelly Bean on, so older devices use the deprecated call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			((VoiceAnimationView) holder).voiceBackground.setBackground(null);
		} else {
			((VoiceAnimationView) holder).voiceBackground.setBackgroundDrawable(null);
		}

		// Only received messages look up the unread icon, so rightIcon is touched only where
		// isSelf is false. The chosen background must be an AnimationDrawable, or the cast below
		// fails.
		if (!isSelf) {
			((VoiceAnimationView) holder).rightIcon = (ImageView) view.findViewById(R.id.chatting_unread_icon_right);
			((VoiceAnimationView) holder).rightIcon.setVisibility(View.GONE);
			((VoiceAnimationView) holder).voiceBackground.setBackgroundResource(R.drawable.voice_play_bg_left);
		} else {
			((VoiceAnimationView) holder).voiceBackground.setBackgroundResource(R.drawable.voice_play_bg_right);
		}

		((VoiceAnimationView) holder).voiceAnimation = (AnimationDrawable) ((VoiceAnimationView) holder).voiceBackground.getBackground();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		((VoiceAnimationView) holder).rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatMessage playingMsgInfo = ManagerProxy.getManager(VoiceManager.class).getPlayingMessage();
				// Tapping the message that is playing, matched by subIndex, stops it; tapping any
				// other message starts playing this one.
				if (playingMsgInfo != null && playingMsgInfo.subIndex == message.subIndex) {
					ManagerProxy.getManager(VoiceManager.class).stopPlay();
				} else {
					ManagerProxy.getManager(VoiceManager.class).startPlay(message, true, 2);
				}
			}
		});
	}

	@Override
	protected void bindData() {
		super.bindData();

		// The cast requires the holder to implement IEventHandler. It is registered with the
		// context as its source, and playingMessage is then set to the current message.
		EventCenter.addHandlerWithSource(context, (IEventHandler) holder);
		((VoiceAnimationView) holder).playingMessage = message;

		if (isSelf) {
			// For your own messages the duration shows only when subContentType is 2; a value of 1
			// or any other value hides it.
			if (message.subContentType == 1) {
				((VoiceAnimationView) holder).durationText.setVisibility(View.GONE);
			} else if (message.subContentType == 2) {
				((VoiceAnimationView) holder).durationText.setVisibility(View.VISIBLE);
			} else {
				((VoiceAnimationView) holder).durationText.setVisibility(View.GONE);
			}
		} else {
			// For received messages the unread icon shows when status is 0 and hides otherwise;
			// with no atDescription its visibility is left as it was.
			if (message.atDescription != null) {
				if (message.atDescription.status == 0) {
					((VoiceAnimationView) holder).rightIcon.setVisibility(View.VISIBLE);
				} else {
					((VoiceAnimationView) holder).rightIcon.setVisibility(View.GONE);
				}
			}
		}
		// expireTime is in milliseconds and is divided by 1000, rounded, and floored at 1. For
		// example, 2400 ms gives 2 and the label reads 2''; 400 ms or a missing atDescription
		// gives 1.
		int voiceSize = message.atDescription == null ? 0 : Math.round(message.atDescription.expireTime * 1.0f / 1000);
		voiceSize = Math.max(voiceSize, 1);
		((VoiceAnimationView) holder).durationText.setText(voiceSize + "''");

		adjustWidth();

		// A positive flagH hides the whole item; otherwise the item is shown and its animation is
		// matched to the player's state.
		if (message.flagH > 0) {
			getView().setVisibility(View.GONE);
		} else {
			getView().setVisibility(View.VISIBLE);
			updatePlayAnimation();
		}
	}

	private void updatePlayAnimation() {
		ChatMessage playingMsgInfo = ManagerProxy.getManager(VoiceManager.class).getPlayingMessage();
		// The comparison uses subIndex, so a different object for the same message still counts as
		// playing.
		if (playingMsgInfo != null && playingMsgInfo.subIndex == message.subIndex) {
			((VoiceAnimationView) holder).playVoiceAnimation();
		} else {
			((VoiceAnimationView) holder).stopPlayVoiceAnimation(message);
		}
	}

	private void adjustWidth() {
		// Only msgType 3 with an atDescription sets a width; other messages keep the width from
		// the layout.
		if (message.msgType == 3 && message.atDescription != null) {
			final int DEFAULT_VALUE = (int) ScreenUtils.dpToPx(context, 80);
			// extra width: none up to 2s, 3dp/s from 2s to 10s, above that 24dp+t*0.4dp
			int addition = (int) (message.atDescription.expireTime / 1000f + 0.5f);

			// Adding 0.5 before the int cast rounds half up. For example, 7000 ms gives 7 s, which
			// is 15dp extra and 95dp in all, and 30000 ms gives 36dp extra and 116dp in all. The
			// extra width steps from 24dp at 10 s to 28.4dp at 11 s.
			if (addition <= 2) {
				addition = 0;
			} else if (addition > 2 && addition <= 10) {
				addition = (int) ScreenUtils.dpToPx(context, 3 * (addition - 2));
			} else {
				addition = (int) ScreenUtils.dpToPx(context, addition * 4 / 10.0f + 24.0f);
			}

			setViewWidth(((VoiceAnimationView) holder).rootView, addition + DEFAULT_VALUE);
		}
	}

	private void setViewWidth(View view, int newWidth) {
		// Relies on the view already having layout params; writing them back with the new width
		// requests a new layout.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = newWidth;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Seeds playingMessage with the item's message when the holder is created; bindData sets it
	 * again on each bind.
	 */
	protected VoiceAnimationView newHolder() {
		VoiceAnimationView holder = new VoiceAnimationView();
		holder.playingMessage = message;
		return holder;
	}
	
	@Override
	protected MessageViewHolder2 createHolder() {
		return newHolder();
	}
}
