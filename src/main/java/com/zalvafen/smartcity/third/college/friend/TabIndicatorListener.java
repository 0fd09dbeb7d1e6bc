/*
 * Links the home screen's index bar to its list: touching or moving to an index shows that index's
 * label and scrolls to the matching position, and releasing hides the label.
 */
package com.zalvafen.smartcity.third.college.friend;

class TabIndicatorListener
implements TabListener {
    final FriendHomeActivity activity;

    TabIndicatorListener(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchReleased() {
        this.activity.indexLabel.setVisibility(8);
    }

    @Override
    public void onIndexChanged(int index) {
        // An index outside TabTitles.titles throws and is swallowed, so the list does not scroll.
        try {
            this.activity.indexLabel.setText(TabTitles.titles[index]);
            this.activity.listView.setSelection(this.activity.getPositionForIndex(index));
        }
        catch (Exception exception) {
            // failures here are ignored
        }
    }

    @Override
    public void onIndexTouched(int index) {
        try {
            this.activity.indexLabel.setVisibility(0);
            this.activity.indexLabel.setText(TabTitles.titles[index]);
            this.activity.listView.setSelection(this.activity.getPositionForIndex(index));
        }
        catch (Exception exception) {
            // failures here are ignored
        }
    }
}
