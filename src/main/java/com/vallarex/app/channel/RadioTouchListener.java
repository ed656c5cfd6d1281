/*
 * Writes a fixed message to DebugLogger for every touch event that reaches an option row.
 */
package com.vallarex.app.channel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.helper.DebugLogger;

class RadioTouchListener implements View.OnTouchListener {
    final RadioListAdapter adapter;
    final ViewGroup parent;

    RadioTouchListener(RadioListAdapter radioListAdapter, ViewGroup parent) {
        this.adapter = radioListAdapter;
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        DebugLogger.getInstance(this.parent.getContext()).log("111");
        // Returning false leaves the event unconsumed, so the row's click listener still runs.
        return false;
    }
}
