/*
 * Holds one optic setting as an int, with every read and write synchronized on a private lock
 * object.
 */
package com.zaltabex.gunmod.client;

public class ControlSettings
{
	private Object LOCK = new Object();

    private int optic;
    
    public int getOptic()
    {
    	synchronized(LOCK) {
    		return optic;
    	}
    }
    
    public void setOptic(int o)
    {
    	synchronized(LOCK) {
            optic = o;
    	}
    }
}
