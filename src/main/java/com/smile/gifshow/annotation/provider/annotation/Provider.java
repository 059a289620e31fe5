package com.smile.gifshow.annotation.provider.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field or getter whose value a bound object offers to the presenters' Inject fields:
 * under its name when a value is given, else by its type. With doAdditionalFetch the value's own
 * provided objects are offered too.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Provider {
    String value() default "";

    boolean doAdditionalFetch() default false;
}
