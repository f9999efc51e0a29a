package nl.draratia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;

import standin.launch.Launcher;

/** Base of the tests: plays the built mod jar through the stand-in host's launcher, in a game folder of its own. */
abstract class Game {

    /** A check run between two commands. */
    interface Check {
        void run() throws Exception;
    }

    @TempDir
    Path dir;

    static Check check(Check check) {
        return check;
    }

    /**
     * Runs the steps in order: a string is one command, a Check runs when the client asks for the next
     * command. Returns what the client printed and what the mod logged.
     */
    String play(Object... steps) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        PrintStream err = System.err;
        System.setErr(out);
        try {
            Launcher.run(Path.of(System.getProperty("stepcounter.jar")), dir, commands(steps), out);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error error) throw error;
            throw e;
        } finally {
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** One command for each read, so a Check runs only after the commands before it. */
    private static Reader commands(Object... steps) {
        Iterator<Object> it = List.of(steps).iterator();
        return new Reader() {
            @Override
            public int read(char[] buf, int off, int len) throws IOException {
                while (it.hasNext()) {
                    Object step = it.next();
                    if (step instanceof Check check) {
                        try {
                            check.run();
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                        continue;
                    }
                    String line = step + "\n";
                    line.getChars(0, line.length(), buf, off);
                    return line.length();
                }
                return -1;
            }

            @Override
            public void close() {
            }
        };
    }

    /** Fails, showing all that was printed, unless each part was printed. */
    static void assertPrinted(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), () -> "not printed: " + part + "\n" + out);
    }

    JsonObject json(String file) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config").resolve(file))).getAsJsonObject();
    }

    boolean exists(String file) {
        return Files.exists(dir.resolve("config").resolve(file));
    }

    void write(String file, String content) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config").resolve(file), content);
    }
}
