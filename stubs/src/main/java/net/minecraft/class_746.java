/* Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746), written for this project's stand-in host. */
package net.minecraft;

public class class_746 {

    /** Host: the player's state, set by the client's commands. */
    public double x, z;
    public boolean onGround = true, riding, sprinting;
    public final class_1702 hungerManager = new class_1702();
    public final class_743 input = new class_743();

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    /** hasVehicle */
    public boolean method_5765() {
        return riding;
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    /** getHungerManager */
    public class_1702 method_7344() {
        return hungerManager;
    }

    /** setSprinting */
    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** sendMessage: printed as [chat] or [overlay]. */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().out.println((overlay ? "[overlay] " : "[chat] ") + class_327.strip(message.getString()));
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), 64, (int) Math.floor(z));
    }
}
