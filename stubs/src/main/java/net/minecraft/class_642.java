/* Stand-in for Minecraft's ServerInfo (intermediary class_642), written for this project's stand-in host. */
package net.minecraft;

public class class_642 {
    /** address */
    public final String field_3761;

    public class_642(String address) {
        this.field_3761 = address;
    }
}
