package com.zaltabex.machinelib.api.hitbox;

import com.zaltabex.machinelib.common.network.PacketUtils;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/**
 * Keeps the id and motion state of a body; subclasses give mass, centre of mass and boxes. The
 * state is read and written from the physics thread, so the fields are volatile.
 */
public abstract class RigidBody implements IRigidBody {
    private volatile UUID id = UUID.randomUUID();
    private volatile Vec3dML position, rotation;
    private volatile Vec3dML velocity = Vec3dML.ZERO, angularVelocity = Vec3dML.ZERO;

    public RigidBody(Vec3dML pos, Vec3dML rot) {
        this.position = pos;
        this.rotation = rot;
    }

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public Vec3dML getPosition() {
        return position;
    }

    @Override
    public void setPosition(Vec3dML pos) {
        this.position = pos;
    }

    @Override
    public Vec3dML getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(Vec3dML rot) {
        this.rotation = rot;
    }

    @Override
    public Vec3dML getVelocity() {
        return velocity;
    }

    @Override
    public void setVelocity(Vec3dML vel) {
        this.velocity = vel;
    }

    @Override
    public Vec3dML getAngularVelocity() {
        return angularVelocity;
    }

    @Override
    public void setAngularVelocity(Vec3dML ang) {
        this.angularVelocity = ang;
    }

    /**
     * Id as two longs, then position, rotation, velocity and angular velocity.
     */
    @Override
    public void getSharedData(ByteBuf buf) {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
        PacketUtils.writeVec3d(buf, position);
        PacketUtils.writeVec3d(buf, rotation);
        PacketUtils.writeVec3d(buf, velocity);
        PacketUtils.writeVec3d(buf, angularVelocity);
    }

    @Override
    public void fromSharedData(ByteBuf buf) {
        long most = buf.readLong();
        id = new UUID(most, buf.readLong());
        position = PacketUtils.readVec3d(buf);
        rotation = PacketUtils.readVec3d(buf);
        velocity = PacketUtils.readVec3d(buf);
        angularVelocity = PacketUtils.readVec3d(buf);
    }
}
