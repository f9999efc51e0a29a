/*
 * Declares a mod initializer whose onInitialize method does nothing.
 */
package nl.draratia;

import net.fabricmc.api.ModInitializer;

public class StepCounterMod implements ModInitializer {

    @Override
    public void onInitialize() {
    }
}
