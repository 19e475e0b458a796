/*
 * Compatibility tokens kept in one shared static registry keyed by name. getByName falls back to
 * PartCompatability.INVALID, while getOrCreate registers a new Compat under an unknown name.
 */
package com.zaltabex.gunmod.api.guns.parts;

import java.util.HashMap;

public interface ICompatability {
    HashMap<String, ICompatability> reg = new HashMap<>();



    static ICompatability getByName(String name) {
        return reg.get(name) == null ? PartCompatability.INVALID : reg.get(name);
    }

    static void register(String name, ICompatability compat) {
        reg.put(name, compat);
    }

    static ICompatability getOrCreate(String compat) {
        ICompatability c = reg.get(compat);
        if (c == null) {
            c = new Compat();
            reg.put(compat, c);
        }
        return c;
    }

}
