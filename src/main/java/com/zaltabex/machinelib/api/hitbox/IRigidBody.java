package com.zaltabex.machinelib.api.hitbox;

import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

/**
 * A body moved by the physics step. Rotation and angular velocity are Euler angles in radians.
 */
public interface IRigidBody {
    UUID getId();

    Vec3dML getPosition();

    void setPosition(Vec3dML pos);

    Vec3dML getRotation();

    void setRotation(Vec3dML rot);

    Vec3dML getVelocity();

    void setVelocity(Vec3dML vel);

    Vec3dML getAngularVelocity();

    void setAngularVelocity(Vec3dML ang);

    /**
     * Zero or less means immovable.
     */
    float getMass();

    Vec3dML getCenterMass();

    /**
     * Boxes in the body's own frame.
     */
    List<IHitbox> getCollisionBoxes();

    /**
     * Writes the id and the motion state, which fromSharedData reads back.
     */
    void getSharedData(ByteBuf buf);

    void fromSharedData(ByteBuf buf);
}
