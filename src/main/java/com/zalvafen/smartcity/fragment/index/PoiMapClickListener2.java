/*
 * Opens the multi-point map screen with type 1 and then sets the slide-in transition on the
 * hosting activity, whose context must be an Activity. Unlike the StatusClickListener handlers
 * here, it has no repeated-tap check, so each tap starts the screen.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.PoiMapInfoMultiActivity;

   class PoiMapClickListener2 implements View.OnClickListener {

      final CommunityFragment owner;

      PoiMapClickListener2(CommunityFragment communityFragment) {
         this.owner = communityFragment;
      }

      @Override
      public void onClick(final View v) {
         Intent intent =
               new Intent(owner.context, PoiMapInfoMultiActivity.class);
         intent.putExtra("type", 1);
         owner.startActivity(intent);
         ((Activity) owner.context).overridePendingTransition(
               R.anim.push_left_in,
               R.anim.push_left_out);
      }
   }
