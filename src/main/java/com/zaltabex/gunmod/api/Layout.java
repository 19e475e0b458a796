/*
 * Holds one public, mutable value of type T, set at construction.
 */
package com.zaltabex.gunmod.api;

public class Layout<T> {
    public T stack;
    public Layout(T base){
        this.stack = base;
    }
}
