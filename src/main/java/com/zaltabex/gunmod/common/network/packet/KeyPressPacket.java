/*
 * Sends a key action and an amount from the client so the server can change the settings stored on
 * the player's gun. onMessage first re-runs itself on the server thread. It then reads the gun's
 * optic data and tag compound, applies the KeyEvents action and writes the compound back to the
 * stack. On the wire the key is its enum ordinal, followed by the float amount.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.OpticData;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class KeyPressPacket implements IMessage, IMessageHandler<KeyPressPacket,IMessage> {
    KeyEvents key;
    /**
     * Step for the action: added as is to zoom, or rounded to a whole step for fire mode and sight
     * changes; CHANGE_RETICLE ignores it.
     */
    float amt;
    public KeyPressPacket(KeyEvents key,float amt){
        this.key=key;
        this.amt=amt;
    }
    public KeyPressPacket(){}
    @Override
    public IMessage onMessage(KeyPressPacket message, MessageContext ctx) {
        if(ctx.side==Side.SERVER){
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if(message!=this){ //the handler is shared: the message itself changes the held gun, on the server thread
                // In the scheduled call, message and this are the same object, so the check passes
                // and the change runs there.
                player.func_71121_q().func_152344_a(() -> message.onMessage(message, ctx));
                return null;
            }
            ItemStack stack=References.getGunStack(player);
            // Nothing changes unless the gun stack holds an ItemGunPart.
            if(stack.func_77973_b() instanceof ItemGunPart) {
                ComponentLayout layout = new ComponentLayout(stack);
                OpticData data = layout.getOpticData();
                NBTTagCompound comp = Utils.getStackCompound(stack);
                switch (message.key) {
                    case CHANGE_RETICLE:
                        if(comp!=null) {
                            // The optic is the one at the index stored under selectedSight; only
                            // optics that carry a tag compound are changed.
                            ItemStack optic = data.getStack(comp.func_74762_e("selectedSight"));
                            if (!optic.func_190926_b() && optic.func_77942_o()) {
                                NBTTagCompound oComp = optic.func_77978_p();
                                int currentMode = oComp.func_74762_e("mode");
                                // Passes the stored mode plus one to GunPart.updateMode, e.g. mode
                                // 2 is sent as 3.
                                GunPart.updateMode(optic, currentMode + 1, player.field_70170_p);
                            }
                        }
                        break;
                    case ZOOM:
                        ItemStack optic = data.getStack(comp.func_74762_e("selectedSight"));
                        if (!optic.func_190926_b() && optic.func_77942_o()) {
                            NBTTagCompound oComp = optic.func_77978_p();
                            // Zoom is clamped to 0..1, e.g. 0.9 plus 0.25 stores 1.0, and 0.1
                            // minus 0.25 stores 0.0.
                            oComp.func_74776_a("zoom", Math.min(1.0f, Math.max(oComp.func_74760_g("zoom") + message.amt, 0.0f)));
                        }
                        break;
                    case SWITCH_FIREMODE:
                        // Math.round makes the amount a whole step, e.g. fireMode 2 with amt 0.6
                        // becomes 3, and with amt -1 becomes 1; no range is applied here.
                        comp.func_74768_a("fireMode", comp.func_74762_e("fireMode") + Math.round(message.amt));
                        break;
                    case CHANGE_SIGHT:
                        comp.func_74768_a("selectedSight", comp.func_74762_e("selectedSight") + Math.round(message.amt));
                        break;
                }
                // Writes the compound back so the changes stay on the gun stack.
                stack.func_77982_d(comp);
            }

        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The int is an ordinal into KeyEvents, so both sides must share the same constant order;
        // a value outside it throws.
        key=KeyEvents.values()[buf.readInt()];
        amt=buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(key.ordinal());
        buf.writeFloat(amt);
    }
}
