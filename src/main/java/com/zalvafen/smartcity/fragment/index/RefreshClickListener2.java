package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

   class RefreshClickListener2 extends StatusClickListener {

      final IndexCategoryFragment owner;

      RefreshClickListener2(IndexCategoryFragment indexCategoryFragment) {
         owner = indexCategoryFragment;
      }

      @Override
      public void onClick(final View v) {
         if (!super.isRepeatedTap()) {
            // Only when isRepeatedTap() returns false: the content view is shown again, then the app
            // list reloads.
            owner.showContentView();
            owner.loadApps();
         }
      }
   }
