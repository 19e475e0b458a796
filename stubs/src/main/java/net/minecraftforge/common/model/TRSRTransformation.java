// Stand-in for Forge 1.12.2 (not the real Forge): a model transformation held as a 4x4 matrix.
package net.minecraftforge.common.model;

import java.util.Optional;

import javax.vecmath.Matrix4f;

/**
 * Forge's class also splits the matrix into translation, rotation and scale; this stub keeps only
 * the matrix.
 */
public class TRSRTransformation implements IModelState {
    private static final TRSRTransformation IDENTITY;

    static {
        Matrix4f m = new Matrix4f();
        m.setIdentity();
        IDENTITY = new TRSRTransformation(m);
    }

    private final Matrix4f matrix;

    public TRSRTransformation(Matrix4f matrix) {
        this.matrix = new Matrix4f(matrix);
    }

    public static TRSRTransformation identity() {
        return IDENTITY;
    }

    public boolean isIdentity() {
        return matrix.equals(IDENTITY.matrix);
    }

    public Matrix4f getMatrix() {
        return new Matrix4f(matrix);
    }

    @Override
    public Optional<TRSRTransformation> apply(Optional<?> part) {
        return part.isPresent() ? Optional.<TRSRTransformation>empty() : Optional.of(this);
    }
}
