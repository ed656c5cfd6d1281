/*
 * Caches the text view of one inflated suggestion row.
 */
package com.vallarex.app.channel;

import android.widget.TextView;

class SearchTipHolder {
    TextView tipView;
}
