// Stand-in for Forge 1.12.2 (not the real Forge): gives the transformation of a model part (empty part: the whole model).
package net.minecraftforge.common.model;

import java.util.Optional;

public interface IModelState {
    Optional<TRSRTransformation> apply(Optional<?> part);
}
