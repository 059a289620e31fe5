package com.yxcorp.gifshow.homepage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is a home tab's id in the recommendation log (HomeTab.getRecoId()).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecoTabId {
}
