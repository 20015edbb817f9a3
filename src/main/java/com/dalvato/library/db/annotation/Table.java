/*
 * Runtime annotation read by DbUtils to name an entity's table; an empty name also falls back to
 * the class's full name.
 */
package com.dalvato.library.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体对应的表名；不写时表名为类的全名（点换成下划线）
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
