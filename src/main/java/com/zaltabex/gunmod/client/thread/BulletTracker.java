/*
 * Background loop that advances bullets in fixed 5 ms steps. Other threads queue bullets through
 * addBullet, which locks the shared list. The loop copies that list under the same lock, ticks the
 * copy without holding it, then removes dead bullets under the lock again.
 */
package com.zaltabex.gunmod.client.thread;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.guns.BulletObject;
import com.zaltabex.gunmod.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BulletTracker implements Runnable{

	
	boolean run = true;
	final int INTERVAL = 5;
	
	public static List<BulletObject> bullets = new ArrayList<BulletObject>();
	private static List<BulletObject> bulletsToRemove = new ArrayList<BulletObject>();
	
	@Override
	public void run() {
		while(run) {
			List<BulletObject> cloned;
			synchronized (bullets) {		
				// Ticking a copy keeps addBullet from blocking while bullets update;
				// bulletsToRemove is touched only by this loop.
				cloned = Utils.cloneList(bullets);
			}	
			int size = cloned.size();
			for(int i  = 0; i != size; i++) {
				BulletObject b = cloned.get(i);
				b.tick(INTERVAL);
				if(b.isDead()) bulletsToRemove.add(b);
			}
			synchronized (bullets) {
				for(BulletObject b : bulletsToRemove) {
					if(bullets.contains(b)) {
						System.out.println("removing Bullet");
						bullets.remove(b);
					}		
				}
			}
			bulletsToRemove.clear();
			try {
				((ClientProxy) GunMod.proxy).BULLET_THREAD.sleep(INTERVAL);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void addBullet(BulletObject b) {
		synchronized (bullets) {
			bullets.add(b);
		}		
	}
	
}
