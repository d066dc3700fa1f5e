/*
 * Splits a string into inclusive start-end character ranges that fit a pixel width, measuring one
 * character at a time with a TextPaint. It can stop at a line limit. Each split resets the shared
 * state that the getters report: the ranges, whether text was cut off, the last kept line's width,
 * and the prefix and suffix widths reserved on the final allowed line.
 */
package unnamed;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

public class TextLayoutSplitter {
    private ArrayList<int[]> lineRanges = new ArrayList<>();
    /**
     * Added to every character's measured width during splitting; set through setMaxLines.
     */
    private int maxLines = 0;
    private float lastLineWidth;
    private float suffixWidth;
    private boolean truncated = false;
    private float prefixWidth;

    public int splitLines(String content, int maxWidth, TextPaint paint) {
        // A limit of -1 never equals the line count, so no truncation or width reservation happens
        // here.
        return splitLinesWithAffixes(content, null, null, -1, maxWidth, paint);
    }

    /**
     * @return view width
     */
    public int splitLinesWithAffixes(String content, String prefix, String suffix, int limitMaxLines, int maxWidth, TextPaint textPaint) {
        lineRanges.clear();
        truncated = false;
        lastLineWidth = 0;
        prefixWidth = 0;
        suffixWidth = 0;

        if (content == null) {
            return 0;
        }
        if (maxWidth == -1) {
            // Without a width limit the whole text is one range; empty content gives the range {0,
            // -1}.
            lineRanges.add(new int[]{0, content.length() - 1});
            return (int) (textPaint.measureText(content) + 0.5f);
        }

        if (prefix != null) {
            prefixWidth = textPaint.measureText(prefix);
        }
        if (suffix != null) {
            suffixWidth = textPaint.measureText(suffix);
        }

        boolean isSingleLine = true;
        float length = 0;
        int beginIndex = -1;
        for (int i = 0; i < content.length(); ++i) {
            if (beginIndex == -1) {
                beginIndex = i;
            }

            // Checked before measuring, so text is marked truncated only when characters remain
            // after the limit is reached.
            if (lineRanges.size() == limitMaxLines) {
                truncated = true;
                break;
            }

            String word = "" + content.charAt(i);
            float wordLength = textPaint.measureText(word) + maxLines;

            boolean lineFull = false;
            // Any character whose default-charset encoding takes more than one byte switches the
            // whole string to breaking without looking for spaces.
            if (!containsMultiByte(content)) {
                if (content.charAt(i) == '\n') {
                    lineRanges.add(new int[]{beginIndex, i - 1});
                    lineFull = true;
                } else if (length + wordLength >= maxWidth) {
                    lineFull = true;
                    if (content.charAt(i) != ' ' && isSingleLine) {
                        int overflowIndex = i;
                        // Example with 10-pixel characters, width 35 and text ab cd: c overflows
                        // at 40, the scan backs up to the space at 2, so the line is {0, 2} and c
                        // starts the next one.
                        while (i >= beginIndex && content.charAt(i) != ' ') {
                            --i;
                        }
                        if (i < beginIndex) {
                            // 本行没有空格，在当前字符前换行
                            i = Math.max(overflowIndex - 1, beginIndex);
                        }
                        lineRanges.add(new int[]{beginIndex, i});
                    } else {
                        // Steps back so the loop's increment revisits the overflowing character as
                        // the first of the next line.
                        --i;
                        lineRanges.add(new int[]{beginIndex, i});
                    }
                }
            } else {
                if (content.charAt(i) == '\n') {
                    lineRanges.add(new int[]{beginIndex, i - 1});
                    lineFull = true;
                } else if (length + wordLength >= maxWidth) {
                    lineFull = true;
                    // Here the overflowing character stays on the current line instead of starting
                    // the next.
                    lineRanges.add(new int[]{beginIndex, i});
                }
            }

            if (lineFull) {
                beginIndex = -1;
                length = 0;
                // Just before the last allowed line, the width shrinks by the prefix and suffix
                // widths; e.g. limit 3, width 300, prefix 20 and suffix 40 leave 240 for line
                // three.
                if (lineRanges.size() == limitMaxLines - 1) {
                    maxWidth -= (prefixWidth + suffixWidth);
                    isSingleLine = false;
                    length = 0;
                }
            } else {
                if (!containsMultiByte(content)) {
                    length += wordLength;
                } else {
                    length += (wordLength + 0.5f);
                }
                // 最后一个字符是变相换行
                if (i == content.length() - 1) {
                    lineRanges.add(new int[]{beginIndex, i});
                }
            }
        }

        if (truncated) {
            int[] lastRange = lineRanges.get(lineRanges.size() - 1);
            lastLineWidth = textPaint.measureText(content.substring(lastRange[0], lastRange[1] + 1));
        }

        // Returns 0 for no lines, the measured width of the shown text for one line, or the
        // possibly reduced maxWidth for several.
        if (lineRanges.size() == 0) {
            return 0;
        } else if (lineRanges.size() == 1) {
            return (int) ((truncated ? lastLineWidth : textPaint.measureText(content)) + 0.5f);
        } else {
            return maxWidth;
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /**
     * Returns the internal list, which the next split clears and refills.
     */
    public List<int[]> getLineRanges() {
        return lineRanges;
    }

    public float getLastLineWidth() {
        return lastLineWidth;
    }

    public float getTotalWidth() {
        return lastLineWidth + prefixWidth;
    }

    public float getSuffixWidth() {
        return suffixWidth;
    }

    private boolean containsMultiByte(String text) {
        return text.getBytes().length != text.length();
    }
}
