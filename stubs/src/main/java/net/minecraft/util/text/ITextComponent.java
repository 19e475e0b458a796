// Stand-in for Minecraft 1.12.2 (not the real game): chat text (plain text only here).
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150261_e();

    String func_150260_c();
}
