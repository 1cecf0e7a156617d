// Stand-in of Minecraft's RandomSource: the host hands none to the code, which reads none.
package net.minecraft.util;

public interface RandomSource {
}
