/*
 * The value is the request code. The marked method must take no parameters, or dispatch throws a
 * RuntimeException. It may be private, since dispatch makes it accessible first.
 */
package com.selvovel.modules.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method without arguments that {@link EasyPermissions#onRequestPermissionsResult} runs
 * once every permission of the request with this code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
