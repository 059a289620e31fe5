package com.yxcorp.gifshow.story;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How the viewer relates to a story's author: 0 none, 3 following. */
@IntDef({0, 1, 2, 3})
@Retention(RetentionPolicy.SOURCE)
public @interface StoryRelationType {
}
