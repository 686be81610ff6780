// Stand-in for net.vrgsoft:RollingLayoutManager, which no registry serves: lays the items out in
// one vertical scrolling column, without the rolling animation.
package net.vrgsoft.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RollingLayoutManager extends LinearLayoutManager {

    public RollingLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
