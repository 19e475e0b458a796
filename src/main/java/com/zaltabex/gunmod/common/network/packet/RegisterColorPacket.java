/*
 * Carries the string arguments of a color material and registers it with ColorMaterialManager on
 * whichever side handles it. The array is written as a count followed by each string in order.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.MaterialDetails;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class RegisterColorPacket implements IMessage, IMessageHandler<RegisterColorPacket,IMessage> {
    String[] args;

    public RegisterColorPacket(String[] args) {
        this.args=args;
    }
    public RegisterColorPacket(){}

    @Override
    public IMessage onMessage(RegisterColorPacket message, MessageContext ctx) {
        // The received array replaces this handler's own args field before it is read.
        args=message.args;
        // Needs at least seven entries: args[1] parses as an int and args[2] to args[6] as floats.
        // Extra entries are ignored, a shorter array registers nothing, and unparsable numbers
        // throw NumberFormatException.
        if(args.length>6) {
            ColorMaterialManager.add(new MaterialDetails(args[0], Integer.parseInt(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3]),
                    Float.parseFloat(args[4]), Float.parseFloat(args[5]), Float.parseFloat(args[6])));
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int length=buf.readInt();
        args=new String[length];
        for(int i=0;i<length;i++)
        {
            args[i]=ByteBufUtils.readUTF8String(buf);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(args.length);
        for(String arg:args){
            ByteBufUtils.writeUTF8String(buf,arg);
        }
    }
}
