package com.kwai.imsdk.internal.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an IM SDK member that acts the same for every biz.
 */
@Retention(RetentionPolicy.CLASS)
public @interface BizUnrelated {
}
