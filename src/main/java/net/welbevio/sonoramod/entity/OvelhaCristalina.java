/*
 * Sheep subclass with no behaviour of its own. Shearing and AI come from Sheep, and its attributes
 * are exactly the sheep's.
 */
package net.welbevio.sonoramod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.level.Level;

/**
 * Ovelha Cristalina: uma ovelha tosquiável; o renderer lê isSheared().
 */
public class OvelhaCristalina extends Sheep {

    public OvelhaCristalina(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Sheep.createAttributes();
    }
}
