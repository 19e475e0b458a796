/*
 * Collects a holder's attachment slots as PartConnection entries in insertion order, built by
 * chained addSlot calls. Each call appends one slot and returns the holder cast to its subtype T,
 * so a subclass such as GunPart can keep chaining its own setters. A slot's index in this list is
 * the index GunPart uses to read the matching child stack from the item handler.
 */
package com.zaltabex.gunmod.api.guns.parts;

import java.util.ArrayList;
import java.util.List;

public class AttachmentHolder<T extends AttachmentHolder<?>> {
	protected final List<PartConnection> slots = new ArrayList<>();
	/**
	 * Default compatibility for every slot added without one of its own; the overload taking
	 * compat2 bypasses it.
	 */
	ICompatability compat;

	public AttachmentHolder(ICompatability compat) {
		this.compat = compat;
	}

	@SuppressWarnings("unchecked")
	public T addSlot(PartType t, double x, double y, double z) {
		slots.add(new PartConnection(t, compat, x, y, z));
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addSlot(PartType t, boolean vital, double x, double y, double z) {
		slots.add(new PartConnection(t, compat, vital, x, y, z));
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addSlot(PartType t, boolean vital) {
		slots.add(new PartConnection(t, compat, vital, 0, 0, 0));
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addSlot(PartType t) {
		slots.add(new PartConnection(t, compat, false, 0, 0, 0));
		return (T) this;
	}
	@SuppressWarnings("unchecked")
	public T addSlot(PartType t, ICompatability compat2) {
		slots.add(new PartConnection(t, compat2, 0, 0, 0));
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addSlot(PartConnection c) {
		slots.add(c);
		return (T) this;
	}

	public List<PartConnection> getSlots() {
		return slots;
	}
}
