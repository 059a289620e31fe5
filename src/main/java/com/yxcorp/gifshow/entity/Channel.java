package com.yxcorp.gifshow.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A home feed's channel number (the hot feed, a hot channel, the follow feed, the nearby feed).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Channel {
}
