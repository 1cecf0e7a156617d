// Stand-in of Minecraft's DamageSource: its message id, and whether it is fire.
package net.minecraft.world.damagesource;

public class DamageSource {
    private final String msgId;
    private final boolean fire;

    public DamageSource(String msgId, boolean fire) {
        this.msgId = msgId;
        this.fire = fire;
    }

    public String m_19385_() {
        return msgId;
    }

    public boolean isFire() {
        return fire;
    }
}
