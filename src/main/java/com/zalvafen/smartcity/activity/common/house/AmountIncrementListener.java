/*
 * Adds one to the whole number in an EditText on each tap that isRepeatedTap() in the
 * StatusClickListener base does not flag as a repeat. An empty field, text that does not parse as
 * an int, or a negative value is reset to "0".
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import android.widget.EditText;

import com.zalvafen.smartcity.utils.StatusClickListener;

class AmountIncrementListener extends StatusClickListener {

    final HouseFilterFormHost host;
    private final EditText input;

    AmountIncrementListener(final HouseFilterFormHost host, final EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap()) {
            String text = input.getText().toString();
            // Empty text becomes "0", not "1". The cursor is then moved to the end of the new
            // text.
            if (text == "" || text == null || text.length() == 0) {
                this.input.setText("0");
                this.input.setSelection("0".length());
            } else
                try {
                    int diff = Integer.parseInt(text);
                    // Example: "5" becomes "6" and "-3" becomes "0". "2147483647" becomes
                    // "-2147483648" because int addition wraps around.
                    if (diff >= 0)
                        diff++;
                    else
                        diff = 0;
                    text = new StringBuilder(String.valueOf(diff)).toString();
                    this.input.setText(text);
                    this.input.setSelection(text.length());
                } catch (Exception e) {
                    this.input.setText("0");
                    this.input.setSelection("0".length());
                }
        }
    }
}
