// Stand-in for Forge 1.12.2 (not the real Forge): reads per-view transformations out of a model state.
package net.minecraftforge.client.model;

import java.util.Optional;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.TRSRTransformation;

/**
 * Forge's class also wraps a baked model; this stub keeps only the static transform reader.
 */
public class PerspectiveMapWrapper {
    public static ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getTransforms(IModelState state) {
        ImmutableMap.Builder<ItemCameraTransforms.TransformType, TRSRTransformation> builder = ImmutableMap.builder();
        for (ItemCameraTransforms.TransformType type : ItemCameraTransforms.TransformType.values()) {
            Optional<TRSRTransformation> tr = state.apply(Optional.of(type));
            if (tr.isPresent()) {
                builder.put(type, tr.get());
            }
        }
        return builder.build();
    }
}
