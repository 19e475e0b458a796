// Stand-in for Forge 1.12.2 (not the real Forge): a value that changes with time.
package net.minecraftforge.common.animation;

public interface ITimeValue {
    float apply(float input);
}
