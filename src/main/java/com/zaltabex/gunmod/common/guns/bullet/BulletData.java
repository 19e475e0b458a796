/*
 * Carries a fired bullet's registry id, material names, weight and penetrator shape, and copies
 * them to and from a network byte buffer. Material names are resolved through ColorMaterialManager
 * on each get call rather than held as details.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.guns.bullet.PenetratorShape;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;

public class BulletData 
{
	private  int id;
	private  String jacket;
	private  String core;
	private  String fill;
	private  float weight;
	private  int penetratorType;
	public BulletData(int id, String jacket, String core, String fill,float weight, int penetratorType) 
	{
		this.id=id;
		this.jacket=jacket;
		this.core=core;
		this.fill=fill;
		this.penetratorType=penetratorType;
		this.weight=weight;
	}
	public MaterialDetails getJacket() 
	{
		return ColorMaterialManager.getMaterialDetails(jacket);
	}
	public MaterialDetails getFill() 
	{
		return ColorMaterialManager.getMaterialDetails(fill);

	}
	public MaterialDetails getCore() 
	{
		return ColorMaterialManager.getMaterialDetails(core);

	}
	public PenetratorShape getPenetratorShape() 
	{
		// penetratorType must be a valid ordinal, as written by Bullet.setPenetrator; any other
		// value throws here.
		return PenetratorShape.values()[penetratorType];
	}
	public void writeToBuff(ByteBuf buf) 
	{
		buf.writeInt(id);
		ByteBufUtils.writeUTF8String(buf, jacket);
		ByteBufUtils.writeUTF8String(buf, core);
		ByteBufUtils.writeUTF8String(buf, fill);
		buf.writeInt(penetratorType);
		buf.writeFloat(weight);
	}
	/**
	 * Fields must be read in exactly the order writeToBuff wrote them, with weight after
	 * penetratorType on the wire although the constructor takes it first. Overwrites this instance
	 * and returns it.
	 */
	public BulletData readFromBuff(ByteBuf buf) 
	{
		id=buf.readInt();
		jacket=ByteBufUtils.readUTF8String(buf);
		core=ByteBufUtils.readUTF8String(buf);
		fill=ByteBufUtils.readUTF8String(buf);
		penetratorType=buf.readInt();
		weight=buf.readFloat();
		return this;
	}
	public int getId() {
		return id;
	}
	public float getWeight() {
		return weight;
	}
	
}
