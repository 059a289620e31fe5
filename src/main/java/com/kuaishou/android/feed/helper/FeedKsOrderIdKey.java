package com.kuaishou.android.feed.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is a key of a feed's order id collection.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FeedKsOrderIdKey {
}
