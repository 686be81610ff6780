// Stand-in for com.yarolegovich:discrete-scrollview (item transformer), which no registry serves.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: the item's distance from the centre, in item sizes (0 = centred). */
    void transformItem(View item, float position);
}
