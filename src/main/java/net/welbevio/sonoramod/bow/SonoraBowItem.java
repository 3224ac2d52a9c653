/*
 * Holds a bow's fixed traits and numbers, which BowEvents reads through these accessors when it
 * applies effects. The item itself keeps the vanilla bow behaviour.
 */
package net.welbevio.sonoramod.bow;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

/** Arco vanilla + traços. O comportamento vive em {@link BowEvents}. */
public class SonoraBowItem extends BowItem {

    private final Set<BowTrait> traits;
    private final int minExtra;
    private final int maxExtra;
    private final int freezeTicks;
    private final float damageMult;

    public SonoraBowItem(Item.Properties properties, EnumSet<BowTrait> traits,
                         int minExtra, int maxExtra, int freezeTicks, float damageMult) {
        super(properties);
        this.traits = traits;
        this.minExtra = minExtra;
        this.maxExtra = maxExtra;
        this.freezeTicks = freezeTicks;
        this.damageMult = damageMult;
    }

    /**
     * Each trait is checked on its own, so a set such as MULTI with HOMING and FREEZE applies all
     * three.
     */
    public boolean has(BowTrait t) { return traits.contains(t); }

    public int minExtra() { return minExtra; }
    public int maxExtra() { return maxExtra; }
    public int freezeTicks() { return freezeTicks; }
    public float damageMult() { return damageMult; }
}
