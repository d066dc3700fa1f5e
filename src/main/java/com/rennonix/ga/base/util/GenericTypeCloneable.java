/*
 * Declares a public clone method for types that also implement Cloneable.
 */
package com.rennonix.ga.base.util;

/**
 * 可克隆的通用类型
 */
public interface GenericTypeCloneable extends Cloneable {
    Object doClone() throws CloneNotSupportedException;
}
