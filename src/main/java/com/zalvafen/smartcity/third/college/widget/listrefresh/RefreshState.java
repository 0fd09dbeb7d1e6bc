/*
 * Phases shared by header and footer; NODATA has its own visuals only in the footer.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

public enum RefreshState {
    NORMAL,WILL_RELEASE,LOADING,NODATA
}
