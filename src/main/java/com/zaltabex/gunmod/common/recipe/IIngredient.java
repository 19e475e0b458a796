/*
 * A generic ingredient: compares with another ingredient, consumes an object and exposes the value
 * it wraps.
 */
package com.zaltabex.gunmod.common.recipe;

public interface IIngredient<T> {

    boolean matches(IIngredient other);

    boolean consume(T object);

    T getIngredient();
}
