package bradavik.app.amujamu;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the manifest's launcher under Robolectric against the
 * stub server. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServedTest
{
    static final String LAUNCHER = "bradavik.app.amujamu.Activity.OnceInALife.WelcomeActivity";

    @Test
    public void start()
    {
        try
        {
            Class.forName(LAUNCHER);
        }
        catch (ClassNotFoundException e)
        {
            fail("The launcher " + LAUNCHER + " is not in the build yet: its classes do not compile (see README).");
        }
    }
}
