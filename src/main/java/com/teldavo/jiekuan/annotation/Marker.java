/*
 * Declares a member-less annotation that may only be placed on types and is kept at runtime, so
 * reflection can test whether a class carries it.
 */
package com.teldavo.jiekuan.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
//@interface 使用这个关键自用来定义注解标签
//1. @Retention 保留的意思, 表示注解存在阶段, 通常的保留时间是源码阶段、类加载、运行。
public @interface Marker {
}
