/*
 * Caches the radio button and the label of one inflated option row.
 */
package com.vallarex.app.channel;

import android.widget.RadioButton;
import android.widget.TextView;

class RadioHolder {
    RadioButton radioButton;
    TextView textView;
}
