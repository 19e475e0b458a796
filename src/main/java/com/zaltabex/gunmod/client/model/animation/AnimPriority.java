package com.zaltabex.gunmod.client.model.animation;

/**
 * Animation is managed depending solely on priority and nothing else<br>
 * Higher priority animations will override others
 */
public enum AnimPriority {
    /**
     * Order matters: ordinals index the queues, and later constants override earlier ones.
     */
    PASSIVE, PASSIVE2, LOW, AIM_IDLE, BOLT_IDLE, HAMMER_IDLE, BOLT_MALF, RECOIL, RECOIL_PROCEDURAL, MED, HIGH
}
