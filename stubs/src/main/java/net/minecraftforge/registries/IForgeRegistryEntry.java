// Stand-in for Forge 1.12.2 (not the real Forge): something with a registry name; Impl holds the name.
package net.minecraftforge.registries;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.Launcher;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        /** A name without a domain gets the domain of the mod being loaded ("minecraft" outside mod loading). */
        @SuppressWarnings("unchecked")
        public final T setRegistryName(String name) {
            if (registryName != null) {
                throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
            }
            registryName = name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(Launcher.activeModId(), name);
            return (T) this;
        }

        public final T setRegistryName(String modID, String name) {
            return setRegistryName(modID + ":" + name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T setRegistryName(ResourceLocation name) {
            return setRegistryName(name.toString());
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }

        /** The T of the class that extends Impl<T>. */
        @Override
        @SuppressWarnings("unchecked")
        public final Class<T> getRegistryType() {
            for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
                Type sup = c.getGenericSuperclass();
                if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == Impl.class) {
                    return (Class<T>) ((ParameterizedType) sup).getActualTypeArguments()[0];
                }
            }
            return null;
        }
    }
}
