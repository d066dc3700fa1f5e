package com.rennonix.ga.plugin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.rennonix.ga.base.util.ExpressionDataHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the face codes in a text as face pictures: "[f000]" to "[f099]" and "[name/text]" codes
 * known to ExpressionDataHelper get an image span of the size of the given dimension resource.
 * Unknown codes stay text.
 */
public class ExpressionUtil {
    public static final Pattern FacePatten = Pattern.compile("\\[f0[0-9]{2}\\]|\\[(\\w+)/(\\S+?)\\]",
            Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    public static SpannableString getExpressionFaceLargeTextSize(Context context, String text, int faceSizeRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        addFaces(context, span, 0, span.length(), faceSizeRes);
        return span;
    }

    public static SpannableString getExpressionMediumTextFaceSize(Context context, String text, int faceSizeRes) {
        return getExpressionFaceLargeTextSize(context, text, faceSizeRes);
    }

    /**
     * Gives face pictures to the codes that the change of lengthAfter characters at start touched.
     */
    public static void fillFaceOnChange(Context context, Editable text, int start, int lengthBefore, int lengthAfter,
            int faceSizeRes) {
        if (lengthAfter > 0) {
            addFaces(context, text, start, start + lengthAfter, faceSizeRes);
        }
    }

    private static void addFaces(Context context, Spannable text, int start, int end, int faceSizeRes) {
        int size = context.getResources().getDimensionPixelSize(faceSizeRes);
        Matcher matcher = FacePatten.matcher(text);
        while (matcher.find()) {
            if (matcher.end() <= start || matcher.start() >= end
                    || text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            int resId = ExpressionDataHelper.newInstance().getResIdByCode(matcher.group());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
