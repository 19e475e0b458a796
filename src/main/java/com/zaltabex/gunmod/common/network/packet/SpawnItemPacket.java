/*
 * Lets the client ask the server to drop a stack from the player's inventory into the world. The
 * requested stack is sent whole. On the server the drop runs as a scheduled task that takes the
 * items from the first matching inventory slot.
 */
package com.zaltabex.gunmod.common.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class SpawnItemPacket implements IMessage, IMessageHandler<SpawnItemPacket,IMessage> {
    ItemStack stackIn;
    public SpawnItemPacket(ItemStack stack){
            this.stackIn=stack;
    }
    public SpawnItemPacket(){}
    @Override
    public IMessage onMessage(SpawnItemPacket message, MessageContext ctx) {
        if(ctx.side==Side.SERVER){
            EntityPlayerMP player=ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                //only what the player has is dropped: it is taken out of the inventory
                for(int i=0;i<player.field_71071_by.func_70302_i_();i++){
                    ItemStack inSlot=player.field_71071_by.func_70301_a(i);
                    // Only the first slot passing both checks is used, so a request for 10 against
                    // a slot holding 4 drops 4 and leaves other matching slots alone.
                    if(ItemStack.func_179545_c(inSlot,message.stackIn)&&ItemStack.areItemStackShareTagsEqual(message.stackIn,inSlot)){
                        player.func_71019_a(player.field_71071_by.func_70298_a(i,message.stackIn.func_190916_E()),false);
                        break;
                    }
                }
            });
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        stackIn=ByteBufUtils.readItemStack(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeItemStack(buf,stackIn);
    }
}
