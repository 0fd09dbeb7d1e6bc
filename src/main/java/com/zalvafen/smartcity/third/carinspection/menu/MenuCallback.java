/*
 * Hook that MenuClickListener calls after a menu button has started its action.
 */
package com.zalvafen.smartcity.third.carinspection.menu;

public interface MenuCallback {
    public void onActionCompleted();
}
