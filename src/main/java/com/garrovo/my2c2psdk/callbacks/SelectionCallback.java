package com.garrovo.my2c2psdk.callbacks;

/**
 * Tells a listener, with no arguments, that a list selection has been made.
 */
public interface SelectionCallback {
    void onSelected();
}
