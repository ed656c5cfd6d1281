/*
 * Sends the tapped suggestion string to the adapter's handler as message 100. The string is read
 * from the adapter's list when the tap happens, so that position must still exist in the list.
 */
package com.vallarex.app.channel;

import android.os.Message;
import android.view.View;

class SearchTipClickListener implements View.OnClickListener {
    final SearchTipAdapter adapter;
    final int position;

    SearchTipClickListener(SearchTipAdapter searchTipAdapter, int position) {
        this.adapter = searchTipAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        message.what = 100;
        message.obj = this.adapter.tips.get(this.position);
        this.adapter.handler.sendMessage(message);
    }
}
