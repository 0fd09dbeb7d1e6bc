/*
 * Updates the image viewer's page label each time the ViewPager settles on a new page. The two
 * scroll callbacks do nothing.
 */
package com.zalvafen.smartcity.activity.common.house;

class ImagePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final HouseDetailImageViewActivity host;

    ImagePageChangeListener(final HouseDetailImageViewActivity host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    // page selected: show "current/total"
    @Override
    public void onPageSelected(int i) {
        // Pager indexes start at zero, so with 5 images page 0 shows "1/5" and page 4 shows "5/5".
        String p = new StringBuilder(String.valueOf(i + 1)).append("/").append(host.imageUrls.length).toString();
        host.pageIndicator.setText(p);
    }
}
