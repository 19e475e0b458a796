/*
 * Asks the server to put an inventory item into a slot of the held gun, at a path given as a stack
 * of indices. onMessage queues a server task that finds the first inventory slot matching the sent
 * stack and inserts a one-item copy through ComponentLayout. If the insert takes it, the task
 * removes one item from that slot and gives back whatever was displaced. The layout is then saved
 * to the gun, and the gun stack is sent to the player in a FetchGunPacket.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.network.NetworkWrapper;

import io.netty.buffer.ByteBuf;

import java.util.Stack;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.ItemHandlerHelper;

public class ModGunPacket implements IMessage, IMessageHandler<ModGunPacket, IMessage> {
    Stack<Integer> adr=new Stack<>();
    ItemStack stack=ItemStack.field_190927_a;

    public ModGunPacket(Stack<Integer> adr, ItemStack stack) {
        this.adr = adr;
        this.stack=stack;
    }
    public ModGunPacket(){
    }
    @Override
    public IMessage onMessage(ModGunPacket message, MessageContext ctx) {
        if(ctx.side== Side.SERVER){
            // The change is queued through the proxy and runs when the proxy calls doThingsServer;
            // doThingsClient is empty.
            GunMod.proxy.addThing(new IThingDoer() {
                @Override
                public void doThingsClient() {

                }

                @Override
                public void doThingsServer() {
                    EntityPlayerMP p=ctx.getServerHandler().field_147369_b;
                    if(p!=null) {
                        ItemStack gunStack = p.func_184614_ca();
                        GunPart.refreshChildren(gunStack,p.field_70170_p);
                        ComponentLayout layout=new ComponentLayout(gunStack);
                        ItemStack pStack = null;
                        for(int i =0;i<p.field_71071_by.func_70302_i_();i++){
                            ItemStack inSlot=p.field_71071_by.func_70301_a(i);
                            // Only the first slot passing both the item check and the share-tag
                            // check is used; later matches are ignored.
                            if(ItemStack.func_179545_c(inSlot,message.stack)&&ItemStack.areItemStackShareTagsEqual(message.stack,inSlot)){
                                pStack=p.field_71071_by.func_70301_a(i).func_77946_l();
                                // A one-item copy is inserted, so a full stack in the slot costs
                                // only one item.
                                pStack.func_190920_e(1);
                                ItemStack displaced=layout.insert(message.adr,pStack);
                                // This is an identity check. When insert hands back the very
                                // object passed in, the inventory does not change; any other
                                // result takes one item from the slot and gives the returned stack
                                // to the player.
                                if(displaced!=pStack){
                                    p.field_71071_by.func_70301_a(i).func_190918_g(1);
                                    ItemHandlerHelper.giveItemToPlayer(p,displaced);
                                }
                                break;
                            }
                        }
                        // This runs even when no slot matched, so the player is always sent the
                        // gun after the refresh.
                        layout.setToStack(gunStack);
                        NetworkWrapper.networkWrapper.sendTo(new FetchGunPacket(gunStack),p);



                        return;
                    }
                }
            });
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        stack=ByteBufUtils.readItemStack(buf);
        int count=buf.readInt();
        // Indices are pushed in the order they are read, so the sender's top index ends up at the
        // bottom: a sender stack 1,2,3 with 3 on top is written as 3,2,1 and rebuilt with 1 on
        // top.
        for(int i = 0;i<count;i++){
            adr.push(buf.readInt());
        }
        System.out.println(adr);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeItemStack(buf,stack);
        buf.writeInt(adr.size());
        // Pops from a copy, so adr itself is left unchanged; indices are written from the top of
        // the stack down.
        Stack<Integer> cpy=new Stack<>();
        System.out.println(adr);
        cpy.addAll(adr);
        while(cpy.size()>0){
            buf.writeInt(cpy.pop());
        }
    }
}
