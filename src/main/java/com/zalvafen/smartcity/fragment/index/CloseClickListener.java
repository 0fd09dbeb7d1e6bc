/*
 * Closes the hosting activity on a non-repeated tap. It calls overridePendingTransition right
 * after finish to use no enter animation and a zoom-out exit.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

   class CloseClickListener extends StatusClickListener {

      final IndexCategoryFragment owner;

      CloseClickListener(final IndexCategoryFragment indexCategoryFragment) {
         owner = indexCategoryFragment;
      }

      @Override
      public void onClick(final View v) {
         if (!super.isRepeatedTap()) {
            owner.activity.finish();
            owner.activity.overridePendingTransition(0, R.anim.zoom_exit);
         }
      }
   }
