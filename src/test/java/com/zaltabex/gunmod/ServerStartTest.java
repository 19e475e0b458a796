package com.zaltabex.gunmod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ServerStartTest {
    @Test
    void dedicatedServerLoadsTheMod() {
        GameFixture.server();
        Item ak = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:ak-74m"));
        assertNotNull(ak);
    }
}
