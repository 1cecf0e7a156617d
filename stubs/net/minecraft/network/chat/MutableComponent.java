// Stand-in of Minecraft's MutableComponent: a translatable text; a key the language lacks shows as itself.
package net.minecraft.network.chat;

public record MutableComponent(String key) implements Component {
    @Override
    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }
}
