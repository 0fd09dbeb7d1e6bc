/*
 * Keeps the three emoji tab icons of MessageChatActivity in step with the emoji pager: when a page
 * is selected, its tab gets the selected drawable and the other two get the normal one. Scroll
 * events are ignored.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.zalvafen.smartcity.R;

class PageChangeListener implements OnPageChangeListener {

    final MessageChatActivity activity;


    PageChangeListener(MessageChatActivity activity) {
        this.activity = activity;
    }


    /**
     * Scroll state changes need no handling; icons change only on selection.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Partial scroll offsets are ignored, so icons do not change during a drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Highlights the tab icon of the selected emoji page
    @Override
    public void onPageSelected(int position) {
        // Each case sets all three icons, so whichever page was shown before loses its highlight;
        // positions other than 0, 1 and 2 match no case and leave the icons as they are.
        switch (position) {
            case 0:
                //左
                activity.emojiTab1Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_selected));
                activity.emojiTab2Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_normal));
                activity.emojiTab3Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_normal));
                break;
            case 1:
                //中
                activity.emojiTab1Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_normal));
                activity.emojiTab2Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_selected));
                activity.emojiTab3Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_normal));
                break;
            case 2:
                //右
                activity.emojiTab1Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_normal));
                activity.emojiTab2Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_normal));
                activity.emojiTab3Icon.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.easemob_chat_group_selected));
                break;
        }
    }
}
