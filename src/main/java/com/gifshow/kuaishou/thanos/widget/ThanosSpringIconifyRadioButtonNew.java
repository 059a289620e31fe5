package com.gifshow.kuaishou.thanos.widget;

import android.content.Context;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;

/** A slide home tab's button made in code when its layout can't be inflated. */
public class ThanosSpringIconifyRadioButtonNew extends IconifyRadioButtonNew {
    public ThanosSpringIconifyRadioButtonNew(Context context) {
        super(context);
    }
}
