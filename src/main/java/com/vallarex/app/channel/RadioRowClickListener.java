/*
 * Handles a tap on a whole option row by writing a fixed message to DebugLogger. It does not
 * change the selection; in the code here, only the radio button's own listener does that.
 */
package com.vallarex.app.channel;

import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.helper.DebugLogger;

class RadioRowClickListener implements View.OnClickListener {
    final RadioListAdapter adapter;
    final ViewGroup parent;

    RadioRowClickListener(RadioListAdapter radioListAdapter, ViewGroup parent) {
        this.adapter = radioListAdapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        DebugLogger.getInstance(this.parent.getContext()).log("test111");
    }
}
