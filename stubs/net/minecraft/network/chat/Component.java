// Stand-in of Minecraft's Component: text shown to the player, looked up in the loaded language.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
    /** The language's texts by key, as the host loaded them from the mods' lang files. */
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
