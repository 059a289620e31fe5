package com.yxcorp.gifshow.homepage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The home's look: 1 the nasa home, 2 the home page with its top tabs, 3 the slide-play home. */
@Retention(RetentionPolicy.SOURCE)
public @interface HomeUiModeId {
}
