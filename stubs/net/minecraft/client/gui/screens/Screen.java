// Stand-in of Minecraft's Screen: only the Shift state of the keyboard, which the host sets.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public static boolean shiftDown;

    public static boolean m_96638_() {
        return shiftDown;
    }
}
