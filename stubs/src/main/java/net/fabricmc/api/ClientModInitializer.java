/* Stand-in for Fabric Loader's ClientModInitializer, written for this project's stand-in host. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
