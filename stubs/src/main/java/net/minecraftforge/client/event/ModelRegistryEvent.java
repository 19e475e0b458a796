// Stand-in for Forge 1.12.2 (not the real Forge): posted on the client when item models are to be registered.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
