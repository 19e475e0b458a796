/*
 * Works out a reload on the server and tells the client how to animate it. A client request
 * reaches onMessage on the server, which re-runs it on the server thread and skips players who
 * already have a queued Reload. From the gun's magazine slot it then decides whether a magazine
 * goes in, comes out, or single rounds are loaded. When no rounds are counted it sends itself back
 * with the computed times, and it queues a Reload task on GMEventHandler when there is anything to
 * do. On the client the same fields are passed to GunMod.proxy.reload.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.api.items.SlotIndexHandler;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.api.queing.Reload;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;

public class ReloadPacket implements IMessage, IMessageHandler<ReloadPacket,IMessage> {

    public boolean doAnimation = false;
    public boolean doIn = false;
    public boolean doOut = false;
    /**
     * Times come from the part stat modifiers; their sum, cast to int, becomes the Reload task's
     * duration.
     */
    public float timeOut =0;
    public float timeFind =0;
    public float timeIn =0;
    public float singleLoadTime =0;
    /**
     * Rounds to load one at a time: the missing rounds of a fixed magazine, or 1 for an empty
     * chamber.
     */
    public int bullets =0;
    public ReloadPacket(){

    }
    @Override
    public IMessage onMessage(ReloadPacket message, MessageContext ctx) {
        if(ctx.side== Side.CLIENT) { //client side only
            // When single rounds are counted, the per-round time is passed in place of timeFind;
            // otherwise the find time is passed.
            if(message.bullets>0) {
                GunMod.proxy.reload(message.singleLoadTime, message.timeIn, message.timeOut, message.doIn, message.doOut, message.bullets);
            }else{
                GunMod.proxy.reload(message.timeFind,message.timeIn,message.timeOut,message.doIn,message.doOut,message.bullets);
            }
        }else if(ctx.side==Side.SERVER){
            EntityPlayerMP player=ctx.getServerHandler().field_147369_b;
            if(message!=this){ //the handler is shared: the message itself works out the reload, on the server thread
                player.func_71121_q().func_152344_a(() -> message.onMessage(message, ctx));
                return null;
            }
            // Blocks a second reload while a Reload for the same player is still queued on the
            // server.
            boolean doReload=true;
            for(IThingDoer t:GMEventHandler.getThingsToDoServer()){
                if(t instanceof Reload)
                    if(((Reload) t).getPlayer()==player){
                        doReload=false;
                    }
            }

            ItemStack gunStack=References.getGunStack(player);
            ComponentLayout layout=new ComponentLayout(gunStack);
            WeaponStatTracker stats=new WeaponStatTracker(layout);
            ItemStack barrel=layout.get(PartType.BARREL);

            // Here this is the received message, so these are the values decoded from the client's
            // bytes; zeroing them means only server-computed values are used and sent back.
            timeOut =0;
            timeIn =0;
            timeFind =0;
            doIn = false;
            doOut = false;
            bullets =0;

            if(gunStack.func_77973_b() instanceof ItemGunPart&&doReload) {
                boolean hasNoMagSlot=false;
                SlotIndexHandler sih= ItemGunPart.findMagazineSih(References.getGunStack(player));
                if(sih!=null) {
                    // The magazine that would be loaded counts only if it has rounds and is
                    // detachable, and only then are the find and insert times set.
                    ItemStack mag = Reload.takeMagazineStatic(player,sih);
                    if (!mag.func_190926_b() && mag.func_77973_b() instanceof ItemMagazine) {
                        if (ItemMagazine.getFilledAmount(mag) > 0) {
                            if (Magazine.isDetachable(mag)) {
                                timeFind = GunPart.getModifier(mag,StatModifier.MAG_FIND);
                                timeIn = GunPart.getModifier(mag,StatModifier.MAG_IN);
                                doIn = true;
                            }
                        }

                    }
                    // The magazine already in the slot: a detachable one is taken out, and a fixed
                    // one is topped up round by round.
                    ItemStack existingMag=sih.getHandler().getStackInSlot(sih.getIndex());
                    if(existingMag!=null&&existingMag.func_77973_b() instanceof ItemMagazine) {
                        if (Magazine.isDetachable(existingMag)) {
                            doOut = true;
                            timeOut = stats.getModifier(StatModifier.MAG_OUT);
                        } else {
                            int unfull=ItemMagazine.getMaxFill(existingMag)-ItemMagazine.getFilledAmount(existingMag);
                            int inInventory=Utils.countCompatableBullets(player,(Magazine) ((ItemMagazine) existingMag.func_77973_b()).getPart());
                            // Example: a max fill of 30 with 22 filled leaves 8 free; with 5
                            // matching rounds in the inventory, 5 are loaded.
                            bullets = Math.min(unfull,inInventory);
                            doOut = false;
                            doIn=false;
                        }
                    }
                }else{
                    hasNoMagSlot=true;
                }
                // With no magazine going in or out, an empty barrel slot 0 that accepts one of the
                // player's rounds sets bullets to 1, replacing any count from a fixed magazine.
                if (!doIn&&!doOut&&barrel.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null) && barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).getStackInSlot(0).func_190926_b()) {
                    ItemStack bullet=Reload.findBullet((stack -> (!stack.func_190926_b())&&barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).isItemValid(0,stack)),player);
                    if(!bullet.func_190926_b())
                    bullets = 1;
                }

                doAnimation = true;
                        //find the total time


                singleLoadTime = GunPart.getModifier(gunStack,StatModifier.LOAD_SINGLE);
                // Times for a step that is not done are cleared, so they add nothing to the total
                // and are sent as zero.
                if(!doIn) {
                    timeIn=0;
                    timeFind=0;
                }
                if(!doOut){
                    timeOut=0;
                }
                // Example: find 10, in 20 and out 15 with no rounds give 45, while a fixed
                // magazine loading 5 rounds at 8 each gives 40. The int cast below truncates, so
                // 40.7 becomes 40.
                float reloadTime=(doIn?timeIn+timeFind:0)+(doOut?timeOut:0)+(singleLoadTime * bullets);
                System.out.println(reloadTime+" "+singleLoadTime+" times "+timeOut+"   in "+timeIn+"   "+doIn+"   "+doOut+"  "+timeFind+"  "+bullets);
                // Sent only when no single rounds are counted, including when nothing is to be
                // done; a round-by-round load sends nothing from here.
                if(bullets==0) {
                    NetworkWrapper.networkWrapper.sendTo(this, player); //tell the client to do the reload animation
                }
                // A Reload task is queued only when rounds are counted or a magazine goes in or
                // out.
                if(bullets!=0||doIn||doOut) {
                    GMEventHandler.addThingServer(new Reload(player.field_70170_p, (int) reloadTime, timeOut, timeFind, singleLoadTime, player));
                }
            }
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Field order must match toBytes exactly: three times, three flags, the round count, then
        // the single-load time.
        timeOut =buf.readFloat();
        timeIn =buf.readFloat();
        timeFind =buf.readFloat();
        doAnimation = buf.readBoolean();
        doIn = buf.readBoolean();
        doOut = buf.readBoolean();
        bullets =buf.readInt();
        singleLoadTime =buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeFloat(timeOut);
        buf.writeFloat(timeIn);
        buf.writeFloat(timeFind);
        buf.writeBoolean(doAnimation);
        buf.writeBoolean(doIn);
        buf.writeBoolean(doOut);
        buf.writeInt(bullets);
        buf.writeFloat(singleLoadTime);
    }
}
