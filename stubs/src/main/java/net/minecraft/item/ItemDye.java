// Stand-in for Minecraft 1.12.2 (not the real game): the dye item (16 colours by metadata) and the dye colour table.
package net.minecraft.item;

public class ItemDye extends Item {
    /** RGB colour of each dye metadata 0..15 (black .. white). */
    public static final int[] field_150922_c = new int[] {
        1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603,
        4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320
    };

    public ItemDye() {
        func_77627_a(true);
        func_77656_e(0);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return super.func_77667_c(stack) + "." + (stack.func_77960_j() & 15);
    }
}
