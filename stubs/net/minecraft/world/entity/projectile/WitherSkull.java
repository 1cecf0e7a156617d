// Stand-in of Minecraft's WitherSkull: a wither skull.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public class WitherSkull extends Entity {
}
