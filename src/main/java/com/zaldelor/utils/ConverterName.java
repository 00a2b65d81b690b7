/*
 * Method annotation naming a converter, defaulting to "gson" when no value is given; runtime
 * retention lets reflection read it.
 */
package com.zaldelor.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConverterName {
    String value() default "gson";
}
