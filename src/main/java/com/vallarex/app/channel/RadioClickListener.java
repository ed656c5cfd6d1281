/*
 * Handles a tap on a radio button: it makes that row the adapter's selection, redraws the list,
 * unchecks the button recorded earlier and posts message 1000 with the position to the adapter's
 * handler.
 */
package com.vallarex.app.channel;

import android.os.Message;
import android.view.View;

class RadioClickListener implements View.OnClickListener {
    final RadioListAdapter adapter;
    final int position;

    RadioClickListener(RadioListAdapter radioListAdapter, int position) {
        this.adapter = radioListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
        // Null while the row at the old index has never been drawn.
        if (this.adapter.selectedButton != null) {
            this.adapter.selectedButton.setChecked(false);
        }
        Message message = new Message();
        message.what = 1000;
        // The position is boxed so that it can be carried in Message.obj.
        message.obj = new Integer(this.position);
        this.adapter.handler.sendMessage(message);
    }
}
