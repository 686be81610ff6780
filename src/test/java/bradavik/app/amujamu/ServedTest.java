package bradavik.app.amujamu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Base of the tests that reach the stub server: starts it, points the app at it through the
 * api.server setting, and waits for the app's answers on the main looper.
 */
public abstract class ServedTest
{
    protected StubServer server;

    @Before
    public void startServer()
    {
        server = StubServer.start();
        System.setProperty("api.server", server.url());
    }

    @After
    public void stopServer()
    {
        System.clearProperty("api.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}
