package com.zaltabex.gunmod.common.network.packet;

import com.google.common.collect.Maps;

import java.util.Map;

public class TileEntityData<S,T> {

    private Map<S,T> tankList;
    private int tanks = 0;
    private int cookTime = 0;
    private int maxCookTime = 0;
    private int burnTime = 0;
    private int maxBurnTime = 0;

    public TileEntityData(T[] tanks, S[] keys, int cookTime, int maxCookTime, int burnTime, int maxBurnTime) {
        tankList = Maps.newHashMap();
        if (tanks != null) {
            for (int i = 0; i < tanks.length; i++) {
                this.tankList.put(keys[i],tanks[i]);
                this.tanks += 1;
            }
        }
        this.cookTime = cookTime;
        this.maxBurnTime = maxBurnTime;
        this.maxCookTime = maxCookTime;
        this.burnTime = burnTime;
    }
    public TileEntityData() {
        tankList =  Maps.newHashMap();
    }
    public TileEntityData(Map<S, T> fArray, int cookTime, int maxCookTime, int burnTime, int maxBurnTime) {
        tankList =  fArray;
        tanks = fArray.size();
        this.cookTime = cookTime;
        this.maxBurnTime = maxBurnTime;
        this.maxCookTime = maxCookTime;
        this.burnTime = burnTime;
    }

    public Map<S,T> getDataList() {
        return tankList;
    }

    public int getDataCount() {
        return tanks;
    }

    public int getCookTime() {
        return cookTime;
    }

    public int getMaxBurnTime() {
        return maxBurnTime;
    }

    public int getMaxCookTime() {
        return maxCookTime;
    }

    public int getBurnTime() {
        return burnTime;
    }
    public void addTank(S key, T tank){
        this.tankList.put(key,tank);
        tanks+=1;
    }
}
