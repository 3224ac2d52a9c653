// Stand-in for Minecraft's BlockPos: only what Sonora calls.
package net.minecraft.core;

import java.util.Iterator;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }

    /**
     * Always builds a new position, even for a zero step; Minecraft's offset returns this when all
     * three steps are zero.
     */
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos above() { return offset(0, 1, 0); }
    public BlockPos above(int n) { return offset(0, n, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos immutable() { return this; }
    public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }

    /** One mutable position is reused for every step, as in the host. */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        long total = (long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1);
        return () -> new Iterator<>() {
            final MutableBlockPos cur = new MutableBlockPos();
            long i;
            public boolean hasNext() { return i < total; }
            public BlockPos next() {
                long k = i++;
                int w = x1 - x0 + 1, h = y1 - y0 + 1;
                return cur.set(x0 + (int) (k % w), y0 + (int) (k / w % h), z0 + (int) (k / w / h));
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        @Override public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
