package com.vallatro.traveller.utilities.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Button whose left compound drawable is drawn centred together with the text, not at the edge.
 */
public class CenteredIconButton extends AppCompatButton {

    public CenteredIconButton(Context context) {
        super(context);
        init();
    }

    public CenteredIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenteredIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Icon and text are laid out from the left, and onDraw shifts them to the middle.
    private void init() {
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        float textWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            textWidth = Math.max(textWidth, layout.getLineWidth(i));
        }
        Drawable icon = getCompoundDrawables()[0];
        float contentWidth = icon == null ? textWidth : icon.getBounds().width() + getCompoundDrawablePadding() + textWidth;
        canvas.save();
        canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
