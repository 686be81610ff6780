/*
 * Builds the array of view and transition-name pairs for a shared-element activity transition. It
 * adds the window's status bar background (only when asked) and navigation bar background. Each of
 * these is added only if the decor view contains it. The caller's pairs are appended after them.
 */
package bradavik.app.amujamu.Support;

import android.app.Activity;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionHelper
{
    /**
     * Views missing from the decor, such as a navigation bar background on a device without one,
     * are skipped rather than added as null.
     */
    private static void addNonNullPair(View view, List<Pair<View, String>> pairs)
    {
        if(view == null)
        {
            return;
        }
        // The pair uses the view's current transition name, which the receiving activity must
        // match.
        pairs.add(new  Pair<View, String>(view, view.getTransitionName()));
    }

    public static  Pair<View, String>[] createSharedElementPairs(Activity activity, boolean includeStatusBar, Pair<View, String>...sharedElements)
    {
        View decor = activity.getWindow().getDecorView();


        View statusBar = null;
        if(includeStatusBar)
        {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        // The navigation bar background is included whenever it exists, whether or not the status
        // bar is requested.
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);


        // Sized for the two system views plus one caller pair; the list grows if more are passed.
        final List<Pair<View, String>> pairs = new ArrayList<Pair<View, String>>(3);
        addNonNullPair(statusBar, pairs);
        addNonNullPair(navBar, pairs);

        if(sharedElements != null)
        {
            // Allow passing null or one specific null pair
            if (!(sharedElements.length == 1 && sharedElements[0] == null))
            {
                // Null entries inside a longer array are added as they are, because only the
                // single-null case is filtered.
                pairs.addAll(Arrays.asList(sharedElements));
            }
        }


        // Convert the List into the required array type
        @SuppressWarnings("unchecked")
         Pair<View, String>[] pairsArray = new Pair[pairs.size()];
        // toArray fills the presized array, so the result has exactly one slot per collected pair.
        pairsArray = pairs.toArray(pairsArray);
        return pairsArray;
    }
}
