package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

   class RetryClickListener4 extends StatusClickListener {

      final CommunityFragment owner;

      RetryClickListener4(CommunityFragment communityFragment) {
         this.owner = communityFragment;
      }

      @Override
      public void onClick(final View v) {
         // Only when isRepeatedTap() returns false: the loading layout is hidden and the empty layout
         // shown before the reload starts.
         if (!super.isRepeatedTap()) {
            owner.loadingLayout.setVisibility(View.GONE);
            owner.emptyLayout.setVisibility(View.VISIBLE);
            owner.reloadData();
         }
      }
   }
