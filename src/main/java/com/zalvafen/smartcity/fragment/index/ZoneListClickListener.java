/*
 * Opens the zone list screen for a result with request code 100, then sets the slide-in transition
 * on the hosting activity. startActivityForResult is called on the fragment, so the result goes to
 * the owner fragment's onActivityResult.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.community.activity.ZoneListActivity;

  class ZoneListClickListener implements View.OnClickListener {

      final CommunityFragment owner;

      ZoneListClickListener(CommunityFragment communityFragment) {
         this.owner = communityFragment;
      }

      @Override
      public void onClick(final View v) {
         Intent intent = new Intent(owner.context, ZoneListActivity.class);
         owner.startActivityForResult(intent, 100);

         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in,
               R.anim.push_left_out);
      }
   }
