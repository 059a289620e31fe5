/*
 * Checks that runCommand returns at most the asked number of stdout lines and ends even when the
 * command prints far more, or floods stderr. With a limit of 2, seq on stdout gives "1" and "2",
 * and seq sent to stderr leaves only "done". The 30-second timeout fails the test if the command
 * hangs.
 */
package app.view.util;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppUtilsTest {

    @Test(timeout = 30000)
    public void aCommandEndsThoughItPrintsMoreLinesThanAskedOrMuchOnItsErrors() throws Exception {
        assertEquals(Arrays.asList("1", "2"),
                AppUtils.runCommand(new String[] {"sh", "-c", "seq 1 100000"}, 2));
        assertEquals(Arrays.asList("done"),
                AppUtils.runCommand(new String[] {"sh", "-c", "seq 1 100000 >&2; echo done"}, 2));
    }
}
