package com.yxcorp.gifshow.homepage.survey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons stand in rows (any depth below it): checking one unchecks the one
 * checked before, and the listener hears the checked button's id.
 */
public class MultiLineRadioGroup extends LinearLayout {
    /** Told of the id of the button checked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiLineRadioGroup group, int checkedId);
    }

    public int checkedId = -1;
    public OnCheckedChangeListener listener;

    public MultiLineRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setCheckedId(int id) {
        checkedId = id;
    }

    /** Checks or unchecks the button of the id, if the group has it. */
    public void setViewChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        hookButtons(child);
    }

    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this::onButtonChecked);
            if (((RadioButton) view).isChecked()) {
                checkedId = view.getId();
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hookButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean checked) {
        if (!checked || button.getId() == checkedId) {
            return;
        }
        int previous = checkedId;
        checkedId = button.getId();
        if (previous != -1) {
            setViewChecked(previous, false);
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }
}
