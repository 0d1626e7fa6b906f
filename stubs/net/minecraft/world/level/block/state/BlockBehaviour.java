// Stand-in for Minecraft's BlockBehaviour: only the block properties builder, which keeps nothing.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {

    protected BlockBehaviour(Properties properties) {}

    /**
     * Minecraft takes BlockState, BlockGetter and BlockPos here, not Object.
     */
    public interface StatePredicate { boolean test(Object state, Object level, Object pos); }

    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties randomTicks() { return this; }
        public Properties noOcclusion() { return this; }
        public Properties isSuffocating(StatePredicate predicate) { return this; }
        public Properties isViewBlocking(StatePredicate predicate) { return this; }
        public Properties noCollission() { return this; }
        public Properties instabreak() { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
    }
}
