package com.yxcorp.gifshow.detail.logger;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where a viewer said a photo does not interest them: the detail page's menu or its feed card. */
public class WeakenReportLogger {
    @StringDef({"DETAIL", "FEED"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NegativeSource {
    }
}
