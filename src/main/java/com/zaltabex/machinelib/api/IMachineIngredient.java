package com.zaltabex.machinelib.api;

/**
 * One ingredient of a machine recipe: an item, a tool or a fluid.
 */
public interface IMachineIngredient<T> {

    /**
     * True when the stack can serve this ingredient, its amount included. Null or empty never
     * matches.
     */
    boolean matches(T stack);

    /**
     * Takes this ingredient out of the stack: items shrink by the amount, tools lose one point
     * of durability, fluids are drained by the amount.
     */
    void Consume(T stack);
}
