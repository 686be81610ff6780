/*
 * Walks the first run from the launcher to the home screen. walk launches the launcher by class
 * name, then repeats show, act, and follow the next started intent until the current activity is
 * named HomeActivity. act picks what to do from each screen's simple class name. settle gives
 * every new screen a second of looper time to receive the server's answers. show prints each
 * screen's visible texts, gathered by texts and collect, and draws a PNG only when screens is set,
 * which only start does.
 */
package bradavik.app.amujamu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): launches the manifest's launcher under Robolectric against the
 * stub server and goes through the first run as a person would, printing each screen's texts and
 * saving a picture of it to target/screens/. Not a test: surefire runs it only when named with
 * -Dtest=StartApp; FirstRunTest takes the same walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServedTest
{
    /**
     * Launched by name through Class.forName, so a renamed screen fails with a message rather than
     * a compile error.
     */
    static final String LAUNCHER = "bradavik.app.amujamu.Activity.OnceInALife.WelcomeActivity";

    /** Where each screen's picture goes; null to save none. */
    File screens;

    @Test
    public void start()
    {
        // The path is relative to the working directory; mkdirs leaves an existing folder as it
        // is.
        screens = new File("target/screens");
        screens.mkdirs();
        walk();
    }

    /** From the launcher to HomeActivity, returning it. */
    Activity walk()
    {
        Activity activity = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), LAUNCHER));
        // Numbering starts at 1 and goes up by one screen per pass.
        for (int step = 1; !activity.getClass().getSimpleName().equals("HomeActivity"); step++)
        {
            show(step, activity);
            act(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as an implicit settings or browser intent, cannot
            // be launched by class, so they are taken off the queue and skipped.
            while (next != null && next.getComponent() == null)
            {
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The step limit stops a walk whose screens lead back to each other; a screen that
            // starts nothing fails at once.
            if (next == null || step > 8)
            {
                fail("stuck on " + activity.getClass().getSimpleName());
            }
            activity = launch(next);
        }
        // Home is given the fixed number 6, which equals the loop's count only when five screens
        // come before it.
        show(6, activity);
        return activity;
    }

    private Activity launch(Intent intent)
    {
        try
        {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The original intent is passed on, so its extras and data reach the new screen.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            return activity;
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError("The screen " + intent.getComponent().getClassName() + " is not in the build", e);
        }
    }

    /** What a person does on each screen of the first run. */
    private void act(Activity activity)
    {
        switch (activity.getClass().getSimpleName())
        {
            case "WelcomeActivity":
                click(activity, R.id.btn_skip);
                break;
            case "PreferenceActivity":
                ListView currencies = activity.findViewById(R.id.currency_list);
                // Row 0, the first currency, can be tapped only after the server's list has filled
                // the adapter.
                waitFor(() -> currencies.getAdapter().getCount() > 0);
                shadowOf(currencies).performItemClick(0);
                break;
            case "PermissionActivity":
                click(activity, R.id.allow_permission_btn);
                String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
                // Granting first and then reporting a zero-filled result array (0 is
                // PERMISSION_GRANTED) matches a user who allows all three.
                shadowOf(activity.getApplication()).grantPermissions(asked);
                activity.onRequestPermissionsResult(1, asked, new int[asked.length]);
                break;
            case "SuggestionLogInActivity":
                click(activity, R.id.skip_suggestion_btn);
                break;
            default:
                // Any other screen, such as the splash screen, moves on by itself once three
                // seconds of looper time pass.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        settle();
    }

    private static void click(Activity activity, int id)
    {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Lets the screen take its answers from the server. */
    private static void settle()
    {
        long end = System.currentTimeMillis() + 1000;
        // The condition depends only on the clock, so waitFor keeps idling the main looper for a
        // full second, well under its own ten-second limit.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private void show(int step, Activity activity)
    {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + step + " " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity)));
        if (screens == null)
        {
            return;
        }
        // Math.max keeps the bitmap at least 1 x 1, since createBitmap rejects a zero width or
        // height from a view that was never laid out.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Files are named by step and screen, for example 2-PreferenceActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png")))
        {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (IOException e)
        {
            throw new AssertionError(e);
        }
    }

    /** The texts that the screen shows. */
    static List<String> texts(Activity activity)
    {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts)
    {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // Buttons are TextViews too, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            // Children are visited depth-first in order, so the texts follow the view tree's
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
