package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP POST of a path relative to the server address; each %s is filled, in order, from the
 * method's String arguments, and the request object's fields are sent as a form (or as a JSON body
 * when the parameter has {@link JSONPARAMS}).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    /**
     * Kept at runtime so the path and the JSONPARAMS marker can be read by reflection.
     */
    String value();
}
