// The host's part for running the app under Robolectric: the start command's main class.
// `java -cp <test class path> -Dhost.script=<file> com.evrinix.smartconstructionsite.host.Host` runs the
// Robolectric test Host.Run through JUnitCore: Robolectric creates the Application from the manifest,
// Run launches the launcher activity through HostDriver and runs the script's commands (standard input
// when host.script is empty). Exit code 0 when every command succeeded, 1 otherwise.
package com.evrinix.smartconstructionsite.host;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

public class Host {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("! " + failure.getMessage());
            if (!(failure.getException() instanceof AssertionError)) {
                System.out.println(failure.getTrace());
            }
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The one test the host runs: the app started as the phone starts it, driven by the script. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        /** Runs before Robolectric creates the Application, so Constant.BASE_URL sees the stand-in. */
        @BeforeClass
        public static void startServer() {
            HostDriver.startServer();
        }

        @Test
        public void run() throws Exception {
            HostDriver driver = new HostDriver();
            driver.launch();
            String script = System.getProperty("host.script", "");
            try (BufferedReader in = script.trim().isEmpty()
                    ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                    : Files.newBufferedReader(Paths.get(script.trim()), StandardCharsets.UTF_8)) {
                driver.runScript(in);
            }
            System.out.println("done: " + driver.errors() + " failed command(s)");
            assertEquals("failed commands", 0, driver.errors());
        }
    }
}
