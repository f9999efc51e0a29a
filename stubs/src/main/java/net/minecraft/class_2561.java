/* Stand-in for Minecraft's Text (intermediary class_2561), written for this project's stand-in host. */
package net.minecraft;

public interface class_2561 {

    /** Translatable text. */
    static class_5250 method_43471(String key) {
        return new class_5250(key, null, new Object[0]);
    }

    /** Translatable text with arguments; an argument may itself be a text. */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    /** Literal text. */
    static class_5250 method_43470(String literal) {
        return new class_5250(null, literal, null);
    }

    /** Empty text. */
    static class_5250 method_43473() {
        return new class_5250(null, "", null);
    }

    /** Host: the text as shown, keys looked up in the loaded language and arguments put in. */
    String getString();
}
