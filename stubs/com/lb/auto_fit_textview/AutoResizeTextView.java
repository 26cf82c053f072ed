// Stand-in for the auto_fit_textview library's AutoResizeTextView (not served by any registry):
// a TextView that shrinks its text until it fits its size and its max lines.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 6f;

    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0 || getText().length() == 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        if (!fits(size, width, height)) {
            // the largest size that fits, to a pixel
            float small = minSize;
            float large = size;
            while (large - small > 1f) {
                float middle = (small + large) / 2f;
                if (fits(middle, width, height)) {
                    small = middle;
                } else {
                    large = middle;
                }
            }
            size = small;
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        CharSequence text = getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        int maxLines = getMaxLines();
        return layout.getHeight() <= height && (maxLines <= 0 || layout.getLineCount() <= maxLines);
    }
}
