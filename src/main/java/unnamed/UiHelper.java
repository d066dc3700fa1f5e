/*
 * Static UI helpers: one shared loading dialog with an automatic timeout, toasts that reuse the
 * last toast, keyboard and soft-input control, dp conversion, view animations and text styling.
 * The loading dialog, its pending timeout task and the last toast are static state shared by every
 * caller. showLoadingMessage closes the current dialog before creating a new one and reschedules
 * the timeout on a main-looper Handler, which later runs DismissLoadingTask. The slide helpers
 * attach the Slide*EndListener classes, which forward only the end event to an
 * AnimationEndCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class UiHelper {

	private static final String logTag = UiHelper.class.getSimpleName();

	/**
	 * loading消失延迟时间
	 */
	public static int dismissDelayMillis = 20000;
	/**
	 * The single dialog managed here; it is replaced on each show and set to null by
	 * dismissLoading.
	 */
	static LoadingDialog2 loadingDialog;
	/**
	 * Bound to the main looper, so the timeout runs on the UI thread whichever thread schedules
	 * it.
	 */
	static Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Pending timeout task, kept so that a newer show can cancel the older one.
	 */
	static Runnable dismissTask = null;

	public static void showLoading(Context context) {
		showLoadingMessage(context, null);
	}

	/**
	 * Returns early for an activity that is finishing. A non-empty message gives a dialog the user
	 * cannot cancel; a null or empty message gives a cancelable one with no text.
	 */
	public static void showLoadingMessage(Context context, String msg) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			Log.i(logTag, context + " is finishing, return");
			return;
		}
		dismissLoading();
		if (!TextUtils.isEmpty(msg)) {
			loadingDialog = new LoadingDialog2(context);
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} else {
			loadingDialog = new LoadingDialog2(context);
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
		// Removing the old timeout keeps it from closing this newer dialog early; the new task
		// closes the dialog after dismissDelayMillis, 20000 ms by default, unless dismissLoading
		// runs first.
		if (dismissTask != null) {
			mainHandler.removeCallbacks(dismissTask);
		}
		dismissTask = new DismissLoadingTask();
		mainHandler.postDelayed(dismissTask, dismissDelayMillis);
	}
	
	public static void showLoadingRes(Context context, int resId) {
		showLoadingMessage(context, ResourceHelper.getString(resId));
	}

	/**
	 * Any exception from dismiss is swallowed, and the finally block clears the field in every
	 * case. A still-posted timeout then finds the field null and does nothing.
	 */
	public static void dismissLoading() {
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
		} catch (Exception e) {
		} finally {
			loadingDialog = null;
		}
	}

	/**
	 * A blank message is replaced by the text ErrorCodes gives for the code, and the code is then
	 * appended in parentheses: message "Failed" with code 7 shows "Failed(7)".
	 */
	public static void showErrorToastWithCode(Context context, int errorCode, String errorMessage) {
		if (StringUtils.isBlank(errorMessage)) {
			errorMessage = ErrorCodes.getErrorMessage(errorCode);
		}
		errorMessage += "(" + errorCode + ")";
		showToastMessage(context, errorMessage);
	}
	
	public static void showToast(Context context, String msg) {
		showToastMessage(context, msg);
	}

	/**
	 * Same suffix rule as above, with the text read from a string resource through the given
	 * context.
	 */
	public static void showErrorResToastWithCode(Context context, int errorCode, int resId) {
		String errorMessage = context.getString(resId);
		errorMessage += "(" + errorCode + ")";
		showToastMessage(context, errorMessage);
	}
	
	public static void showToastRes(Context context, int resId) {
		showToastResString(context, resId);
	}
	
	public static void showToastResource(Context context, int resId) {
		showToastResString(context, resId);
	}
	
	public static void showToastText(Context ctx, String msg) {
		showToastMessage(ctx, msg);
	}
	
	public static void showToastResId(Context ctx, int resId) {
		showToastResString(ctx, resId);
	}

	/**
	 * A null context shows nothing. If the last toast still exists and its view belongs to an
	 * equal context, its text is replaced and it is shown again, so rapid messages update one
	 * toast; otherwise a new toast is created.
	 */
	public static void showToastMessage(Context context, String msg) {
		if (context != null) {
			Toast toast;
			if (lastToast != null && lastToast.get() != null) {
				toast = lastToast.get();
				Context toastContext = getToastContext(toast);
				if (toast != null && context.equals(toastContext)) {
					toast.setText(msg);
				} else {
					toast = createToast(context, msg);
				}
			} else {
				toast = createToast(context, msg);
			}
			if (toast != null) {
				toast.show();
			}
		}
	}

	/**
	 * Each newly created toast becomes the reusable one, and the weak reference lets it be
	 * collected once nothing else holds it.
	 */
	private static Toast createToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		lastToast = new WeakReference<Toast>(toast);
		return toast;
	}

	private static WeakReference<Toast> lastToast = null;

	/**
	 * Null when the toast has no view, which makes showToastMessage create a new toast.
	 */
	private static Context getToastContext(Toast toast) {
		return toast != null && toast.getView() != null ? toast.getView().getContext() : null;
	}

	/**
	 * Resolves the string with the given context; a null context shows nothing.
	 */
	public static void showToastResString(Context context, int resId) {
		if (context != null) {
			showToastMessage(context, context.getString(resId));
		}
	}

	/**
	 * Returns true and shows a hint naming the circle only when the circle is known and not
	 * followed; an unknown circle returns false with no toast.
	 */
	public static boolean showNotFollowedToast(Context context, int circleId) {
		CircleInfo circle = ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(circleId);
		if (circle != null && !circle.isFollow()) {
			String errorMsg = context.getString(R.string.hint_member_not_follow, circle.name);
			showToastMessage(context, errorMsg);
			return true;
		}
		return false;
	}

	/**
	 * new Handler() binds to the calling thread's looper, so the caller's thread needs one; the
	 * task runs 100 ms later.
	 */
	public static void showKeyboardDelayed(final Context context, final EditText editText) {
		new Handler().postDelayed(new ShowKeyboardTask(editText, context), 100);
	}

	/**
	 * Needs both arguments non-null; clears focus from the view, then hides the keyboard for the
	 * view's window token.
	 */
	public static void hideKeyboard(Context context, View view) {
		if (view != null && context != null) {
			view.clearFocus();
			InputMethodManager keyboard = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Translate the value from dp to px
	 */
	public static int dipToPxInt(Context context, int dipValue) {
		// applyDimension multiplies by the display density and the cast truncates, so 3 dp at
		// density 1.5 gives 4 px.
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
		return (int) fpixels;
	}

	public static int dipToPx(Context context, float dipValue) {
		// Adds 0.5 before the cast to round: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px, where
		// dipToPxInt gives 4.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public static void setVisible(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static void setInvisible(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	public static void setGone(View view) {
		view.setVisibility(View.GONE);
	}

	public static void setSoftInputMode2(Activity activity, int t) {
		if (activity != null) {
			activity.getWindow().setSoftInputMode(t);
		}
	}

	public static void setAdjustResize(Activity activity) {
		if (activity != null) {
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension and returns 0 when that resource is not
	 * found.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = resources.getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Returns null when the URI cannot be opened or the stream cannot be decoded. Only
	 * FileNotFoundException is caught; the finally block closes the stream and ignores close
	 * errors.
	 */
	public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
		Bitmap bmp = null;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			bmp = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return bmp;
	}

	/**
	 * Holds false after fullscreen is entered and true after it is left; setFullscreenMode returns
	 * it.
	 */
	private static boolean previousFullscreen;

	/**
	 * Fades the given views out when entering fullscreen and in when leaving, then sets or clears
	 * the window's fullscreen flag and returns the flag applyFullscreen just stored.
	 */
	public static boolean setFullscreenMode(Activity activity, boolean isFullscreen, View... viewsToHide) {
		if (isFullscreen) {
			hideViews(viewsToHide);
		} else {
			showViews(viewsToHide);
		}
		applyFullscreen(activity, isFullscreen);
		return previousFullscreen;
	}
	
	private static void applyFullscreen(Activity activity, boolean isFullscreen) {
		// The attributes are changed in place and then written back with setAttributes so that the
		// window applies the new flags.
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		if (isFullscreen) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			previousFullscreen = false;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			previousFullscreen = true;
		}
		activity.getWindow().setAttributes(params);
	}
	
	/**
	 * Null entries in the varargs are skipped.
	 */
	private static void showViews(View... views) {
		for (View view : views) {
			if (view != null) {
				ViewAnimations.fadeIn(view, null);
			}
		}
	}

	private static void hideViews(View... views) {
		for (View view : views) {
			if (view != null) {
				ViewAnimations.fadeOut(view, null);
			}
		}
	}

	public static void slideInFromBottom(View childView) {
		slideInFromBottomAnimated(childView, 300, null, 0);
	}

	/**
	 * A view of height 0, for example one not yet laid out, starts defaultHeight pixels below
	 * instead, and with the default of 0 it does not move. The listener is attached only for a
	 * non-null callback.
	 */
	public static void slideInFromBottomAnimated(View childView, long durationMillis, AnimationEndCallback endCallback, int defaultHeight) {
		if (childView != null) {
			Animation animation = new TranslateAnimation(0, 0, childView.getHeight() == 0 ? defaultHeight : childView.getHeight(), 0);
			if (endCallback != null) {
				animation.setAnimationListener(new SlideInFromBottomEndListener(endCallback));
			}
			animation.setDuration(durationMillis);
			childView.startAnimation(animation);
		}
	}

	public static void slideOutToTop(View childView) {
		slideOutToTopAnimated(childView, 300, null);
	}
	
	/**
	 * Moves the view up by its own height. No fill-after is set, so the view returns to its
	 * laid-out position when the animation ends unless the callback hides it.
	 */
	public static void slideOutToTopAnimated(View childView, long durationMillis, AnimationEndCallback endCallback) {
		if (childView != null) {
			Animation animation = new TranslateAnimation(0, 0, 0, -childView.getHeight());
			if (endCallback != null) {
				animation.setAnimationListener(new SlideOutToTopEndListener(endCallback));
			}
			animation.setDuration(durationMillis);
			childView.startAnimation(animation);
		}
	}

	public static void slideInFromTop(View childView) {
		slideInFromTopAnimated(childView, 300, null);
	}
	
	/**
	 * Starts one view height above its laid-out position and ends there; a zero height gives no
	 * movement.
	 */
	public static void slideInFromTopAnimated(View childView, long durationMillis, AnimationEndCallback endCallback) {
		if (childView != null) {
			Animation animation = new TranslateAnimation(0, 0, -childView.getHeight(), 0);
			if (endCallback != null) {
				animation.setAnimationListener(new SlideInFromTopEndListener(endCallback));
			}
			animation.setDuration(durationMillis);
			childView.startAnimation(animation);
		}
	}

	public static void slideOutToBottom(View childView) {
		slideOutToBottomAnimated(childView, 300, null);
	}

	/**
	 * Moves the view down by its own height and, like the other slide-outs, keeps no end state.
	 */
	public static void slideOutToBottomAnimated(View childView, long durationMillis, AnimationEndCallback endCallback) {
		if (childView != null) {
			Animation animation = new TranslateAnimation(0, 0, 0, childView.getHeight());
			animation.setDuration(durationMillis);
			if (endCallback != null) {
				animation.setAnimationListener(new SlideOutToBottomEndListener(endCallback));
			}
			childView.startAnimation(animation);
		}
	}

	/**
	 * Starts 400 px above its position and decelerates into place over 300 ms.
	 */
	public static void dropIn(View view) {
		Animation anim = new TranslateAnimation(0, 0, -400, 0);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(300);
		view.startAnimation(anim);
	}

	/**
	 * Acts only when the requested visibility differs from the current one. Visibility is set at
	 * once, then a 300 ms slide by the view height runs together with a fade; the set shares one
	 * interpolator, and fill-after keeps the final frame.
	 */
	public static void toggleFadeSlide(View view, boolean visible) {
		int viewVisibility = visible ? View.VISIBLE : View.INVISIBLE;
		if (viewVisibility != view.getVisibility()) {
			view.setVisibility(viewVisibility);
			AnimationSet set = new AnimationSet(true);
			Animation translateAnimation;
			Animation alphaAnimation;
			if (visible) {
				translateAnimation = new TranslateAnimation(0, 0.1f, view.getHeight(), 0);
				alphaAnimation = new AlphaAnimation(0, 1);
			} else {
				translateAnimation = new TranslateAnimation(0, 0, 0, view.getHeight());
				alphaAnimation = new AlphaAnimation(1, 0);
			}
			translateAnimation.setDuration(300);
			alphaAnimation.setDuration(300);
			set.addAnimation(translateAnimation);
			set.addAnimation(alphaAnimation);
			set.setFillAfter(true);
			set.setFillEnabled(true);
			view.setAnimation(set);
			set.startNow();
		}
	}

	/**
	 * A null view is ignored; alpha runs from 0 (transparent) to 1 (opaque).
	 */
	public static void fadeAnimate(View view, float from, float to, int duration) {
		if (view != null) {
			Animation animation = new AlphaAnimation(from, to);
			animation.setDuration(duration);
			view.startAnimation(animation);
		}
	}

	/**
	 * replaceAll treats toHighlight as a regular expression and wraps every match in a
	 * fixed-colour font tag before the whole text is parsed as HTML.
	 */
	public static void setHighlightedHtml(TextView tv, String text, String toHighlight) {
		tv.setText(Html.fromHtml(text.replaceAll(toHighlight, "<font color=\"#5fc900\">" + toHighlight + "</font>")));
	}

	public static void setAdjustPan(Window window) {
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	public static void setAdjustResizeWindow(Window window) {
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Null or empty input is set directly. Other input is converted with expression images at the
	 * default plugin text size; if the conversion throws, the stack trace is printed and the
	 * previous text stays.
	 */
	public static void setExpressionText(Activity activity, TextView textView, String input) {
		if (!TextUtils.isEmpty(input)) {
			try {
				textView.setText(ExpressionUtil.getExpressionMediumTextFaceSize(activity, input, R.dimen.text_size_plugin_default));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			textView.setText(input);
		}
	}

	/**
	 * The link span covers text.length() characters starting at defaultIndex in the converted
	 * string, so that range must lie inside it; LinkMovementMethod is what lets the span receive
	 * clicks.
	 */
	public static void setClickableExpressionText(Activity activity, TextView textView, String input, String text, String intentUrl, int defaultIndex) {
		SpannableString spannableString = ExpressionUtil.getExpressionMediumTextFaceSize(activity, input, R.dimen.text_size_plugin_default);
		spannableString.setSpan(new LinkClickableSpan(intentUrl), defaultIndex, defaultIndex + text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setMovementMethod(LinkMovementMethod.getInstance());  
	}

	/**
	 * Status 1 shows the hot icon and 2 the new icon; any other value hides the view with GONE.
	 */
	public static void setStatusIcon(int status, ImageView ivStatusIcon) {
		if (status == 1 || status == 2) {
			setVisible(ivStatusIcon);
			if (status == 1) {
				ivStatusIcon.setImageResource(R.drawable.common_hot_plugin_data);
			} else {
				ivStatusIcon.setImageResource(R.drawable.common_new_plugin_data);
			}
		} else {
			setGone(ivStatusIcon);
		}
	}
	
	public static int getDensityDpi(Resources resources) {
		return resources.getDisplayMetrics().densityDpi;
	}
	
	/**
	 * Size of the default display in pixels, as filled in by Display.getSize.
	 */
	public static Point getScreenSize(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		return screenSize;
	}
	
	/**
	 * 设置textView的文字，并部分高亮其中一些文字
	 * @param text 文本内容
	 * @param highlightText 高亮文本
	 * @param colorRes 高亮文本的颜色
	 */
	public static void setTextWithColorHighlight(TextView textView, String text, String highlightText, int colorRes) {
		// A blank highlight sets plain text. Otherwise the SPANNABLE buffer type is what makes
		// getText castable to Spannable; only the first occurrence is coloured, and no span is
		// added when it is absent.
		if (StringUtils.isBlank(highlightText)) {
			textView.setText(text);
		} else {
			textView.setText(text, TextView.BufferType.SPANNABLE);
			Spannable s = (Spannable)textView.getText();
			int start = text.indexOf(highlightText);
			if (start != -1) {
				s.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(colorRes)), start, start + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
}
