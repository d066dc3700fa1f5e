/*
 * Shows a voice chat message as a bubble whose width grows with clip length and whose icon
 * animates while the clip plays. bindViews picks the bubble views, plus a left- or right-facing
 * animation drawable by direction. refreshView registers the holder for playback events, shows the
 * duration or lock state, sizes the bubble, sets the tap (play or stop) and long-press (menu)
 * listeners, and then syncs the animation with whatever the voice manager is playing. bindViews
 * must run before refreshView, since refreshView reads the views and animation it stores.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ScreenUtils;

public class VoiceMessageItem extends BaseMessageItem {
    int maxTextWidth;

    public VoiceMessageItem(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected void parseMessage() {
        super.parseMessage();

        // Display width minus the horizontal content padding, in pixels.
        maxTextWidth = ScreenUtils.getDisplayWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.chat_message_content_padding_horizontal);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        VoiceMessageHolder holder = (VoiceMessageHolder)viewHolder;
        // The holder is registered for playback events with the context as source on every
        // refresh.
        EventCenter.addHandlerWithSource(context, holder);
        holder.message = message;
        // Outgoing messages show the duration only when subContentType is 2; a value of 1 or any
        // other value hides it.
        if(outgoing) {
            if(message.subContentType == 1) {
                holder.durationView.setVisibility(View.GONE);
            } else if(message.subContentType == 2) {
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.GONE);
            }
        } else {
            // Incoming messages show the lock icon only when status is 0. With no atDescription,
            // the lock visibility is left unchanged.
            if(message.atDescription != null) {
                if (message.atDescription.status == 0) {
                    holder.lockView.setVisibility(View.VISIBLE);
                } else {
                    holder.lockView.setVisibility(View.GONE);
                }
            }
        }

        // Seconds, rounded and never below 1. For example, 2600 gives 2.6, which shows 3, and 300
        // gives 0.3, which rounds to 0 and is raised to 1. atDescription must be non-null here for
        // every message.
        int duration = Math.max(Math.round((1f * message.atDescription.expireTime) / 1000), 1);
        // The duration is followed by two apostrophes, for example 3''.
        holder.durationView.setText(duration + "''");

        applyBubbleWidth();

        holder.rootView.setOnLongClickListener(new VoiceLongClickListener(this));
        holder.rootView.setOnClickListener(new VoiceClickListener(this));

        // Messages with a positive flagH are hidden entirely and skip the playback sync.
        if(message.flagH > 0) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            // Runs after the view is made visible, so a message that is already playing shows its
            // animation straight away.
            resumeVoiceIfPlaying();
        }
    }

    protected void openFavoriteDialog() {
        // The context is cast to FragmentActivity, so the item must live in one or the cast
        // throws.
        ChatMessageMenu.create((FragmentActivity)context, message)
            .show(((FragmentActivity)context).getSupportFragmentManager(), null);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void bindViews() {
        super.bindViews();

        VoiceMessageHolder holder = (VoiceMessageHolder)viewHolder;

        holder.rootView = rootView.findViewById(R.id.voice_chat_message_content);
        holder.iconView = (ImageView)rootView.findViewById(R.id.voice_icon);
        holder.durationView = (TextView)rootView.findViewById(R.id.duration);
        holder.animView = (ImageView) holder.rootView.findViewById(R.id.voice_icon);

        // The old background is cleared first. API 16 and later use setBackground; older versions
        // use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.animView.setBackground(null);
        } else {
            holder.animView.setBackgroundDrawable(null);
        }

        // Only incoming bubbles have a lock view, so lockView stays null for outgoing ones, and
        // refreshView touches it only for incoming messages.
        if(!outgoing) {
            holder.lockView = (ImageView)rootView.findViewById(R.id.play_lock);
            holder.lockView.setVisibility(View.GONE);

            holder.animView.setBackgroundResource(R.drawable.play_left);
        } else {
            holder.animView.setBackgroundResource(R.drawable.play_right);
        }

        // The direction drawable must be an animation drawable, or this cast throws. The holder
        // keeps it for every later start and reset.
        holder.voiceAnimation = (AnimationDrawable)holder.animView.getBackground();
    }

    /**
     * If the voice manager is playing this message (matched by subIndex), the animation starts.
     * Otherwise stopPlayVoiceAnimation is handed this message, which always matches itself, so the
     * animation is reset.
     */
    private void resumeVoiceIfPlaying() {
        VoiceMessageHolder holder = (VoiceMessageHolder) viewHolder;

        ChatMessage msg = ManagerProxy.getManager(VoiceManager.class).getPlayingMessage();
        if (msg != null && msg.subIndex == message.subIndex) {
            startVoiceAnimation(holder);
        } else {
            holder.stopPlayVoiceAnimation(message);
        }
    }

    // Widens the voice bubble according to the message duration.
    private void applyBubbleWidth() {
        // Only messages with msgType 3 get resized; others keep the layout width.
        if (message.msgType == 3) {
            VoiceMessageHolder holder = (VoiceMessageHolder)viewHolder;
            // Every resized bubble starts from 80 dp.
            int baseWidth = (int) ScreenUtils.dpToPx(context, 80f);
            // The duration is rounded half up to whole seconds. For example, 2600 becomes 3.
            int seconds = (int) (message.atDescription.expireTime / 1000f + 0.5f);
            int extraWidth;
            if (seconds <= 2) {
                extraWidth = 0;
            } else if (seconds > 2 && seconds <= 10) {
                // From 3 to 10 seconds, each second past 2 adds 3 dp. For example, 6 seconds gives
                // 12 dp extra (92 dp total), and 10 seconds gives 24 dp (104 dp).
                seconds -= 2;
                extraWidth = (int) ScreenUtils.dpToPx(context, seconds * 3);
            } else {
                // Past 10 seconds, the extra is 24 dp plus 0.4 dp per second, with no upper bound.
                // For example, 11 seconds gives 28.4 dp and 60 seconds gives 48 dp.
                extraWidth = (int) ScreenUtils.dpToPx(context, seconds * 4 / 10f + 24f);
            }
            // Both parts are already in pixels, so they add directly.
            setViewWidth(holder.rootView, extraWidth + baseWidth);
        }
    }

    @Override
    protected int getLayoutId() {
        return outgoing ? R.layout.dlg_chat_message_voice_outgoing : R.layout.dlg_chat_message_voice;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        VoiceMessageHolder holder = new VoiceMessageHolder(this);
        // Setting the message here lets playback events be matched before the first refresh.
        holder.message = message;
        return holder;
    }

    private void setViewWidth(View view, int width) {
        // The view must already have layout params, such as those from inflation, or the width
        // assignment fails.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void restartAnimation(VoiceMessageHolder holder) {
        holder.voiceAnimation.stop();
        holder.voiceAnimation.start();
        holder.voiceAnimation.stop();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The background is cleared and set again to the same drawable, so the view picks up
            // the drawable's new state.
            holder.animView.setBackground(null);
            holder.animView.setBackground(holder.voiceAnimation);
        } else {
            holder.animView.setBackgroundDrawable(null);
            holder.animView.setBackgroundDrawable(holder.voiceAnimation);
        }
    }

    /**
     * Every start goes through restartAnimation first, so playback always begins from the same
     * reset state.
     */
    final void startVoiceAnimation(VoiceMessageHolder holder){
        restartAnimation(holder);
        holder.voiceAnimation.start();
    }
}
