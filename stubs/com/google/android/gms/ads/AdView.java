// Stand-in for the ads SDK's AdView: a plain band that reports every ad as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once and throws without a listener, unlike the SDK, which loads
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        listener.onAdLoaded();
    }
}
