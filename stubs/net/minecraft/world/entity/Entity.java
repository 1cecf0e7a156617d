// Stand-in of Minecraft's Entity: a thing in the level at a position.
package net.minecraft.world.entity;

public class Entity {
    public double x, y, z;

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
