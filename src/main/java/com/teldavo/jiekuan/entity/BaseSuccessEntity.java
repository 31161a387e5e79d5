package com.teldavo.jiekuan.entity;

/**
 * The same envelope as BaseEntity, used by the calls whose answer always carries data on code 1.
 */
public class BaseSuccessEntity<T> extends BaseEntity<T> {
}
