/*
 * Builds chat card titles that start with the channel icon, drawn as an image span, followed by a
 * colored run of text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.R;

public class SpannableTextHelper {
    private static ImageSpan createIconSpan(Context context, int iconRes) {
        int padd = context.getResources().getDimensionPixelOffset(
                R.dimen.channel_float_icon_padding);
        Drawable drawable = context.getResources().getDrawable(
                iconRes);
        // Bounds are set to the drawable's intrinsic size so the span has a width and height to
        // measure and draw with.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BASELINE, padd);
    }

    public static SpannableString createIconText(Context context, String shareMsg,
                                           int textLen) {
        // The leading space is a placeholder that the image span covers at index 0 to 1.
        SpannableString spannableString = new SpannableString(" " + shareMsg);
        ImageSpan imageSpan = createIconSpan(context, R.drawable.ic_channel_float);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ResourceHelper.getColor(R.color.cow_skin_color));
        // The color runs from 1 to 1 + textLen + 6, so a textLen of 4 colors indexes 1 to 10.
        // shareMsg must be at least textLen + 6 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(foregroundColorSpan, 1, 1 + textLen + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
