package bradavik.app.amujamu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends ServedTest
{
    @Test
    public void theLauncherLeadsThroughTheFirstRunToTheHomeTab()
    {
        Activity home = new StartApp().walk();
        assertTrue(home instanceof HomeActivity);
        List<String> texts = StartApp.texts(home);
        assertTrue(texts.toString(), texts.contains("Bangkok"));
    }
}
