/*
 * Holds a keyed map of values together with cook and burn counters, plus a count of the entries
 * added. The array constructor pairs tanks[i] with keys[i], and the map constructor keeps the
 * given map and takes its size as the count.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.google.common.collect.Maps;

import java.util.Map;

public class TileEntityData<S,T> {

    private Map<S,T> dataList;
    private int dataCount = 0;
    private int cookTime = 0;
    private int maxCookTime = 0;
    private int burnTime = 0;
    private int maxBurnTime = 0;

    /**
     * keys must be at least as long as tanks; a null tanks array leaves the map empty and keys
     * unread.
     */
    public TileEntityData(T[] tanks, S[] keys, int cookTime, int maxCookTime, int burnTime, int maxBurnTime) {
        dataList = Maps.newHashMap();
        if (tanks != null) {
            for (int i = 0; i < tanks.length; i++) {
                this.dataList.put(keys[i],tanks[i]);
                // Counts each put, not each distinct key: keys a, a give a dataCount of 2 but a
                // map of size 1.
                this.dataCount += 1;
            }
        }
        this.cookTime = cookTime;
        this.maxBurnTime = maxBurnTime;
        this.maxCookTime = maxCookTime;
        this.burnTime = burnTime;
    }
    public TileEntityData() {
        dataList =  Maps.newHashMap();
    }
    public TileEntityData(Map<S, T> dataList, int cookTime, int maxCookTime, int burnTime, int maxBurnTime) {
        // The caller's map is kept, not copied, so later changes to it show through getDataList
        // while dataCount stays at the size taken here.
        this.dataList =  dataList;
        dataCount = dataList.size();
        this.cookTime = cookTime;
        this.maxBurnTime = maxBurnTime;
        this.maxCookTime = maxCookTime;
        this.burnTime = burnTime;
    }

    public Map<S,T> getDataList() {
        return dataList;
    }

    public int getDataCount() {
        return dataCount;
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
        this.dataList.put(key,tank);
        // Also counted per call, so re-adding an existing key raises dataCount without growing the
        // map.
        dataCount+=1;
    }
}
