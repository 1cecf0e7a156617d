// Stand-in of Minecraft's VoxelShape: one box within the block, from 0 to 1.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
