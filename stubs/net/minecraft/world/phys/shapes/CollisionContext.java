// Stand-in of Minecraft's CollisionContext: the host hands none to the code, which reads none.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
