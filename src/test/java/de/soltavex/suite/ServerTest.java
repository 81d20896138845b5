/*
 * Gives every test a server of its own. JUnit supplies a new temporary folder, and start() runs
 * before each test, building a ConsoleServer that writes to one buffer and loading the plug-in
 * from the test's class loader. run() clears that buffer first, so each call returns only the
 * output of its own lines. restart() reuses the same folder, so saved files carry over to the new
 * server.
 */
package de.soltavex.suite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ConsoleServer;

/** Starts the stand-in server in a fresh folder with the plug-in from the class path, as a server loads it. */
abstract class ServerTest {
    @TempDir File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach void start() throws Exception {
        server = new ConsoleServer(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
    }

    /** Stops the server and starts it again in the same folder. */
    void restart() throws Exception {
        server.stop();
        start();
    }

    /** Types the console lines and returns what the server printed for them. */
    String run(String... lines) {
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString(StandardCharsets.UTF_8);
    }
}
