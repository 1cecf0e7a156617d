// Stand-in of Minecraft's Registry: names the kind of a registry key.
package net.minecraft.core;

public interface Registry<T> {
}
