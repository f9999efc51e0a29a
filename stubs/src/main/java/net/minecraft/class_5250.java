/* Stand-in for Minecraft's MutableText (intermediary class_5250), written for this project's stand-in host. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {

    /** Host: the loaded language, translation key to text; the launcher fills it. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    /** Append. */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (key == null) {
            sb.append(literal);
        } else {
            // A missing key shows the key itself; %s and %1$s take the arguments.
            String pattern = LANGUAGE.getOrDefault(key, key);
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
            }
            try {
                sb.append(String.format(pattern, shown));
            } catch (IllegalFormatException e) {
                sb.append(pattern);
            }
        }
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }
}
