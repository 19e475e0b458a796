/*
 * Decides which stacks an attachment slot accepts. Output slots accept nothing, and an item whose
 * exact class is whitelisted is always accepted. A slot tied to a PartConnection otherwise defers
 * to that connection. Any other slot needs an ISlotType item with a listed PartType and a matching
 * compatibility, and falls back to acceptsNormal when these checks fail.
 */
package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.client.gui.BaseContainer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Slot that filters attachments by part type and compatibility, and reports changes to its
 * BaseContainer.
 */
public class AttachmentSlot extends SlotItemHandler {
	ICompatability compat;
	List<Class<? extends Item>> whiteList = new ArrayList<Class<? extends Item>>();
	List<PartType> type = new ArrayList<>();
	BaseContainer con;
	/**
	 * Set only through the second constructor; when true, no stack is ever accepted.
	 */
	boolean out;
	/**
	 * Answer for stacks that no rule accepted; the first constructor leaves it false.
	 */
	boolean acceptsNormal;
	PartConnection connection;

	public AttachmentSlot( BaseContainer con, PartConnection connection, IItemHandler itemHandler, int index, PartType type, ICompatability compat, int xPosition,
			int yPosition) {
		super(itemHandler, index, xPosition, yPosition);
		this.con = con;
		this.compat = compat;
		this.type.add(type);
		this.acceptsNormal = false;
		this.connection = connection;
	}

	public AttachmentSlot( BaseContainer con, IItemHandler itemHandler, int index, PartType type, ICompatability compat, int xPosition,
			int yPosition, boolean output, boolean acceptsNormal) {
		// Passing a null connection makes this slot rely on its type list and compat instead.
		this(con,null,itemHandler,index,type,compat,xPosition,yPosition);
		this.out = output;
		this.acceptsNormal = acceptsNormal;
	}

	public AttachmentSlot addType(PartType type) {
		this.type.add(type);
		return this;
	}

	public AttachmentSlot whiteList(Class<? extends Item> type) {
		if (Item.class.isAssignableFrom(type))
			whiteList.add(type);
		return this;
	}

	public boolean func_75214_a(ItemStack stack) {
		if (out)
			return false;
		// Compares the item's exact runtime class, so a subclass of a whitelisted class does not
		// match here.
		if (whiteList.contains(stack.func_77973_b().getClass()))
			return true;
		// When a connection is set its answer is final: the type list, compat and acceptsNormal
		// are not consulted.
		if (this.connection != null)
			return this.connection.isCompatable(stack);
		if (stack.func_77973_b() instanceof ISlotType) {
			ISlotType item = (ISlotType) stack.func_77973_b();
			System.out.println(type.contains(item.getType()) + "" + item.getType() + "coc" + compat + super.func_75214_a(stack));
			boolean typeMatches = type.contains(item.getType());
			// Compatible when the item and slot hold the same instance, or either side is
			// PartCompatability.ALL.
			boolean compatable = item.getCompat() == compat || item.getCompat() == PartCompatability.ALL|| this.compat == PartCompatability.ALL;
			boolean shapeMatches = true;
			if (typeMatches && compatable && shapeMatches) {
				// Even with all three checks passing, the parent slot's own check decides.
				return super.func_75214_a(stack);
			}
		}
		System.out.println(stack.func_82833_r());
			// Reached by non-ISlotType items and by ones that failed the type or compat test.
			return this.acceptsNormal;
	}

	/**
	 * The BaseContainer is told before the parent handles the change, then the two calls after it run
	 * once that handling is done.
	 */
	public void func_75218_e() {
		if (con != null) {
			con.onChanged(this);
		}
		super.func_75218_e();
		if (con != null) {
			con.func_75142_b();
			con.onChangedPost(this);
		}
	}
}
