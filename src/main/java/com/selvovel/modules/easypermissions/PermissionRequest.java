/*
 * Both fields default to -1, and dispatch accepts a match on either, so setting just one is
 * enough. The marked method must take no parameters.
 */
package com.selvovel.modules.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that asks for the permissions of a request code (given as {@code value} or
 * {@code requestCode}); it runs again once all of them are granted, as with
 * {@link AfterPermissionGranted}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRequest {
    int value() default -1;

    int requestCode() default -1;
}
