/*
 * Inserts the tapped emoji into the chat input box as its text code, drawn as an image.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.college.domain.EmojiGroup;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final MessageChatActivity activity;
    private final EmojiGroup[] emojis;


    EmojiItemClickListener(MessageChatActivity activity, EmojiGroup[] emojis) {
        this.activity = activity;
        this.emojis = emojis;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The modulo wraps grid positions past the array end back into it, e.g. with 20 emojis
        // position 23 uses entry 3; an empty array makes it throw ArithmeticException.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), emojis[position % emojis.length].resId);
        ImageSpan imageSpan = new ImageSpan(activity.getApplicationContext(), bitmap);
        SpannableString spannableString = new SpannableString(emojis[position % emojis.length].text);
        // The span covers the whole code, and exclusive bounds keep text typed next to it from
        // joining the image.
        spannableString.setSpan(imageSpan, 0, emojis[position % emojis.length].text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.inputEdit.append(spannableString);
    }

}
