// Stand-in for Minecraft 1.12.2 (not the real game): chat text holding a literal string.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    @Override
    public String func_150260_c() {
        // Gives only this component's own text; the game's version also appends the text of every
        // sibling.
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextComponentString && text.equals(((TextComponentString) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "'}";
    }
}
