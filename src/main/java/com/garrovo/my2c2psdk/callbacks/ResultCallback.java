/*
 * Receives a CardUtils.CardBrand value through its one onResult method.
 */
package com.garrovo.my2c2psdk.callbacks;

import com.garrovo.my2c2psdk.utils.CardUtils;

public interface ResultCallback {
    void onResult(final CardUtils.CardBrand brand);
}
