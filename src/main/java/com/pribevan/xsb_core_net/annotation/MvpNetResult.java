package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a NetCallBack as a result handler: a success method takes the data
 * (parsed into its parameter type), a failure method takes (message, code). Only handlers whose
 * netRequestCode matches the one the task was created with are called.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpNetResult {
    /**
     * false marks a failure handler, which is invoked with (String message, int code).
     */
    boolean isSuccess() default true;

    /**
     * Compared for equality with the code the task was run with. The two-argument createTask uses
     * 0.
     */
    int netRequestCode() default 0;
}
