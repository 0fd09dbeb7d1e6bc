/*
 * Applies the results of the category fragment's loads by message code. Code 0 shows content,
 * applies the data map and updates the title. Code 1 shows a toast and the error view. Code 2
 * stores and displays the top category items. Only tab type 0 also marks news as loaded, and that
 * step requires the activity to be a MainActivity.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.ui.TagsGridView;

import java.util.List;
import java.util.Map;

class CategoryHandler extends Handler {

   final IndexCategoryFragment owner;

   CategoryHandler(final IndexCategoryFragment indexCategoryFragment) {
      owner = indexCategoryFragment;
   }

   @Override
   public void handleMessage(final Message msg) {
      switch (msg.what) {
      case 0:
         // The content view is shown and the error view hidden before the data is applied.
         owner.showContentView();
         final Map<String, Object> data = (Map<String, Object>) msg.obj;
         owner.applyData(data);
         if (owner.tabType == 0) {
            ((MainActivity) owner.activity).markNewsLoaded();
         }
         owner.updateTitle();
         break;
      case 1:
         Toast.makeText(owner.activity, "获取列表数据失败，请重试！", 1000)
               .show();
         owner.showErrorView();
         // The grid is cleared only when one is open: currentGridIndex -1 means none, and the page
         // view at that index may not exist yet.
         if (owner.currentGridIndex != -1 && owner.pageViews[owner.currentGridIndex] != null) {
                ((TagsGridView) owner.pageViews[owner.currentGridIndex].findViewById(R.id.sub_category_listview)).removeAllViews();
         }
         break;
      case 2:
         // topItems is replaced before showCategories, because CategoryItemClickListener indexes it by
         // view tag.
         owner.topItems = (List<Map<String, Object>>) msg.obj;
         owner.showCategories(owner.topItems);
         break;
      }
      super.handleMessage(msg);
   }
}
