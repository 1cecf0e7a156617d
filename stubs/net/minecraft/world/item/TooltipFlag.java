// Stand-in of Minecraft's TooltipFlag: the host hands none to the code, which reads none.
package net.minecraft.world.item;

public interface TooltipFlag {
}
