/*
 * Shows pending call-in messages from the team-voice service as swipeable pages in a dialog, with
 * a page counter, prev/next arrows and ignore, answer and close actions. refreshData copies the
 * service's list into CallInPagerAdapter, jumps to page one and marks it read. The package-level
 * fields pager, adapter and the two action listeners are shared with separate click, page-change
 * and event listener classes. While started, the dialog is registered with EventCenter so call-in
 * events update the pages; onStop and dismiss unregister it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

import java.util.List;

public class CallInDialog2 extends Dialog {
	static final String TAG = CallInDialog2.class.getSimpleName();

	private TextView titleView;

	private View ignoreButton;

	private View answerButton;

	ViewPager pager;

	private TextView respCountView;

	private ImageView closeButton;

	private ImageView prevButton;

	private ImageView nextButton;

	/**
	 * Holds its own copy of the message list; the click, page and event listeners read it through
	 * this field.
	 */
	CallInPagerAdapter adapter;

	/**
	 * Either listener may be null: ignore then does nothing, and answer only dismisses.
	 */
	CallInActionListener ignoreListener;

	CallInActionListener answerListener;

	/**
	 * One handler per dialog, active only while registered between onStart and onStop or dismiss.
	 */
	private ITeamVoiceEvent.CallInEvent callInEvent = new CallInEventListener2(this);

	public CallInDialog2(Context context) {
		super(context);
		// The title feature has to be requested before setContentView, or Dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_call_in);

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);

		initViews();
	}

	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.text_dialog_call_in_title);
		ignoreButton = this.findViewById(R.id.text_dialog_call_in_ignore);
		answerButton = this.findViewById(R.id.text_dialog_call_in_answer);
		pager = (ViewPager) this.findViewById(R.id.pager_dialog_call_in_data);
		respCountView = (TextView) this.findViewById(R.id.text_dialog_call_in_resp_count);
		closeButton = (ImageView) this.findViewById(R.id.image_dialog_call_in_close);
		prevButton = (ImageView) this.findViewById(R.id.prev);
		nextButton = (ImageView) this.findViewById(R.id.next);

		adapter = new CallInPagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new CallInPageChangeListener(this));

		ignoreButton.setOnClickListener(new CallInIgnoreClickListener(this));
		answerButton.setOnClickListener(new CallInAnswerClickListener(this));
		closeButton.setOnClickListener(new CallInCloseClickListener(this));
		prevButton.setOnClickListener(new CallInPrevClickListener(this));
		nextButton.setOnClickListener(new CallInNextClickListener(this));
	}

	@Override
	public void show() {
		// A plain show goes through mode 1, so it also refreshes first and stays hidden when there
		// are no messages.
		showWithType(1);
	}

	// mode 1 shows an attached dialog window, mode 2 a system alert window; other modes show nothing
	public void showWithType(int mode) {
		switch (mode) {
		case 1:
			getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
			break;
		case 2:
			getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			break;
		default:
			return;
		}
		// Refreshing before showing makes the count check use the service's current list.
		refreshData();

		if (adapter.getCount() > 0) {
			super.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered while the dialog shows; onStop and dismiss remove it again.
		EventCenter.addHandlerWithSource(this, callInEvent);
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop");

		super.onStop();
		EventCenter.removeSource(this);
	}

	@Override
	public void dismiss() {
		EventCenter.removeSource(this);

		super.dismiss();
	}

	public void setIgnoreListener(CallInActionListener ignoreListener) {
		this.ignoreListener = ignoreListener;
	}

	public void setAnswerListener(CallInActionListener answerListener) {
		this.answerListener = answerListener;
	}

	/**
	 * Replaces the adapter contents with the service's list. With messages it shows page one as "1
	 * of n", marks the first group read and updates the arrows; with none it dismisses a showing
	 * dialog.
	 */
	public void refreshData() {
		TeamVoiceService tvSrv = ManagerProxy.getManager(TeamVoiceService.class);

		List<GroupMemberInfo2> messages = tvSrv.getCallInMsgList();

		adapter.setMessages(messages);
		adapter.notifyDataSetChanged();

		if (adapter.getCount() > 0) {
			// Jumps without animation. ViewPager does not fire onPageSelected when it is already
			// on page 0, so the first entry is marked read explicitly below.
			pager.setCurrentItem(0, false);

			updatePageText(1, adapter.getCount());

			// The entry's getPinyin value is the key markCallInMsgRead takes.
			tvSrv.markCallInMsgRead(adapter.getMessageAt(0).getPinyin());

			updateNavButtons();
		} else {
			if (isShowing()) {
				this.dismiss();
				prevButton.setEnabled(false);
				nextButton.setEnabled(false);
			}
		}
	}

	/**
	 * Arrow state comes from the service's list size, not the adapter's. With 3 messages: page 0
	 * enables next only, page 1 enables both, and page 2 enables prev only. With 0 or 1 message
	 * both are disabled.
	 */
	final void updateNavButtons() {
		TeamVoiceService tvSrv = ManagerProxy.getManager(TeamVoiceService.class);

		List<GroupMemberInfo2> callInMsgList = tvSrv.getCallInMsgList();

		if (callInMsgList.size() > 1) {
			if (pager.getCurrentItem() == 0) {
				prevButton.setEnabled(false);
				nextButton.setEnabled(true);
			} else if (pager.getCurrentItem() == callInMsgList.size() - 1) {
				prevButton.setEnabled(true);
				nextButton.setEnabled(false);
			} else {
				prevButton.setEnabled(true);
				nextButton.setEnabled(true);
			}
		} else {
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		}
	}

	/**
	 * Colors the start of the formatted label green and its end grey. The green span's length comes
	 * from the digit count of cur and the grey span's from the digit count of all.
	 */
	final void updatePageText(int cur, int all) {
		String text = getContext().getString(R.string.team_voice_call_in_page_number, cur, all);
		SpannableString spannableString = new SpannableString(text);
		int curColor = Color.parseColor("#0bb75b");
		int allColor = Color.parseColor("#5e5e5e");
		// The spans only line up when the formatted text starts with cur and ends with all. For
		// example, cur 3 colors character 0 and all 12 colors the last 2 characters.
		spannableString.setSpan(new ForegroundColorSpan(curColor), 0, Integer.toString(cur).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(allColor), spannableString.length() - Integer.toString(all).length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		respCountView.setText(spannableString);
	}
}
