// Stand-in for Forge 1.12.2 (not the real Forge): camera events: the view angles and the field of view, settable.
package net.minecraftforge.client.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's event, this stub carries no renderer or block state, and CameraSetup has no roll
 * angle.
 */
public class EntityViewRenderEvent extends Event {
    private final Entity entity;
    private final double renderPartialTicks;

    public EntityViewRenderEvent(Entity entity, double renderPartialTicks) {
        this.entity = entity;
        this.renderPartialTicks = renderPartialTicks;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getRenderPartialTicks() {
        return renderPartialTicks;
    }

    public static class CameraSetup extends EntityViewRenderEvent {
        private float yaw;
        private float pitch;

        public CameraSetup(Entity entity, float yaw, float pitch, double renderPartialTicks) {
            super(entity, renderPartialTicks);
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }
    }

    public static class FOVModifier extends EntityViewRenderEvent {
        private float fov;

        public FOVModifier(Entity entity, double renderPartialTicks, float fov) {
            super(entity, renderPartialTicks);
            this.fov = fov;
        }

        public float getFOV() {
            return fov;
        }

        public void setFOV(float fov) {
            this.fov = fov;
        }
    }
}
