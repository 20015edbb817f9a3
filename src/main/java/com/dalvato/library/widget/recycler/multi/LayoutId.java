/*
 * Runtime-visible annotation for classes, holding an int id that defaults to zero and a required
 * class.
 */
package com.dalvato.library.widget.recycler.multi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface LayoutId {
    int id() default 0;

    Class cls();
}
