/*
 * An input filter that caps text length while counting each face expression matched by
 * ExpressionUtil.FacePatten as one character. The limit is raised by the extra characters of
 * expressions already in the field, and expressions in the incoming text are discounted the same
 * way. It then rejects the input, accepts it whole, or keeps a prefix.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.regex.Matcher;

public class EmojiLengthFilter implements InputFilter {
    private int adjustedLength;
    private final int maxLength;

    public EmojiLengthFilter(int max) {
        maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        int i;
        int keep;
        // Each face expression already in the text counts as a single character toward the limit.
        Matcher matcher = ExpressionUtil.FacePatten.matcher(dest.subSequence(0, dest.length()));
        int emojiCount = 0;
        while (matcher.find()) {
            // A match n characters long adds n-1 to the allowance. For example, two 4-character
            // expressions in dest with maxLength 10 give adjustedLength 16.
            emojiCount += matcher.group().length() - 1;
        }
        adjustedLength = emojiCount + maxLength;
        Matcher keepMatcher = ExpressionUtil.FacePatten.matcher(source.subSequence(start, end));
        int sourceLength = end - start;
        while (keepMatcher.find()) {
            sourceLength -= keepMatcher.group().length() - 1;
        }
        // keep is the room left once the range being replaced is removed. For example,
        // adjustedLength 16, a dest length of 14 and 2 replaced characters give keep 4.
        keep = adjustedLength - (dest.length() - (destEnd - destStart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= sourceLength) {
            // Returning null tells the framework to accept the source unchanged; returning an
            // empty string drops it.
            return null;
        }
        i = keep + start;
        // Do not cut a surrogate pair in half.
        if (Character.isHighSurrogate(source.charAt(i - 1))) {
            i--;
            if (i == start) {
                return "";
            }
        }
        return source.subSequence(start, i);
    }

}
