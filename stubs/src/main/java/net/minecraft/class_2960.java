/* Stand-in for Minecraft's Identifier (intermediary class_2960), written for this project's stand-in host. */
package net.minecraft;

public class class_2960 {
    private final String namespace, path;

    /** An id without ':' gets the namespace minecraft. */
    public class_2960(String id) {
        int colon = id.indexOf(':');
        namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
