/*
 * Turns per-tick horizontal player movement into a distance total and a step count, and forwards
 * both per biome to BiomeTracker. All state is static and shared. tick must run once per client
 * tick, and the first call after start or reset only records the position.
 */
package nl.draratia;

import net.minecraft.class_746;

/**
 * Sessielogica voor de Step Counter mod.
 * Telt alleen bewegingen op de grond; verplaatsing op een voertuig
 * en sprongen groter dan MAX_DIST_PER_TICK worden genegeerd.
 */
public class StepTracker {

    private static long stepCount = 0;
    private static double totalDistance = 0.0;

    private static double stepAccumulator = 0.0;
    private static double lastX;
    private static double lastZ;
    private static boolean initialized = false;

    private static final double BLOCKS_PER_STEP = 1.0;
    private static final double MAX_DIST_PER_TICK = 8.0;

    /** Roep aan vanuit END_CLIENT_TICK. */
    public static void tick(class_746 player, String biomeName) {
        // The biome updates before any early return, so it stays current on every tick.
        BiomeTracker.setCurrentBiome(biomeName);

        if (!initialized) {
            lastX = player.method_23317();
            lastZ = player.method_23321();
            initialized = true;
            return;
        }

        double dx = player.method_23317() - lastX;
        double dz = player.method_23321() - lastZ;
        double dist = Math.sqrt(dx * dx + dz * dz);

        // The position is stored before the vehicle and distance checks, so after a skipped jump
        // the next tick measures from the new spot.
        lastX = player.method_23317();
        lastZ = player.method_23321();

        if (player.method_5765()) return;
        if (dist > MAX_DIST_PER_TICK) return;

        if (player.method_24828() && dist > 0.01) {
            totalDistance += dist;
            BiomeTracker.addDistance(biomeName, dist);
            // The remainder carries over: at 0.3 blocks per tick the accumulator reads 0.3, 0.6,
            // 0.9, then 1.2, counting one step and keeping 0.2.
            stepAccumulator += dist;
            while (stepAccumulator >= BLOCKS_PER_STEP) {
                stepAccumulator -= BLOCKS_PER_STEP;
                stepCount++;
                BiomeTracker.addStep(biomeName);
            }
        }
    }

    public static long getStepCount() { return stepCount; }
    public static double getTotalDistance() { return totalDistance; }

    public static void setStepCount(long c) { stepCount = c; }
    public static void setTotalDistance(double d) { totalDistance = d; }

    public static void reset() {
        stepCount = 0;
        totalDistance = 0.0;
        stepAccumulator = 0.0;
        // With initialized cleared, the next tick takes a fresh baseline instead of counting the
        // move since the old position.
        initialized = false;
    }
}
