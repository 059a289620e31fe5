package com.yxcorp.gifshow.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The comment bar's text in two floors over each other: the first floor (with its hint) shows on
 * the bar in place, the second as the bar fades. Both show the same text.
 */
public class DoubleFloorsTextView extends FrameLayout {
    public TextView firstFloor;
    public TextView secondFloor;

    public DoubleFloorsTextView(Context context) {
        this(context, null);
    }

    public DoubleFloorsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstFloor = new TextView(context);
        firstFloor.setId(R.id.hint_text);
        firstFloor.setHint(R.string.comment_editor_hint);
        secondFloor = new TextView(context);
        secondFloor.setAlpha(0.0f);
        addView(firstFloor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(secondFloor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        firstFloor.setText(text);
        secondFloor.setText(text);
    }

    public String getText() {
        return firstFloor.getText().toString();
    }

    public void setHint(CharSequence hint) {
        firstFloor.setHint(hint);
        secondFloor.setHint(hint);
    }
}
