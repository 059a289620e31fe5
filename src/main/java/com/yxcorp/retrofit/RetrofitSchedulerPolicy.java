package com.yxcorp.retrofit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.core.net.SchedulerPolicy;

/**
 * The scheduler policy an API method's answer is delivered with.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RetrofitSchedulerPolicy {
    SchedulerPolicy policy();
}
