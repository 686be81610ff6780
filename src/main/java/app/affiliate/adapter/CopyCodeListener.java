/*
 * Copies one ad's code to the system clipboard when its row button is tapped, then confirms with a
 * short toast. It reads the context from the adapter at click time, so setData must already have
 * stored one.
 */
package app.affiliate.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.affiliate.model.Ad;

class CopyCodeListener implements View.OnClickListener
{
    final AffiliateAdsAdapter adapter;
    final Ad ad;

    CopyCodeListener(AffiliateAdsAdapter adapter, Ad ad)
    {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v)
    {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "code" is the clip's user-visible label; the clip content is the ad's code as plain
        // text.
        ClipData clip = ClipData.newPlainText("code", ad.getCode());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, "Code copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
