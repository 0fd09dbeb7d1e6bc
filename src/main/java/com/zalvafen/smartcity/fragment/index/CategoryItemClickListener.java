/*
 * Handles a tap on a category cell. The cell's hidden text views carry its category id, module
 * name, source and action, so everything is read from the tapped view. The click is logged to the
 * statistics database and the module activity log. The category id then picks a source page or a
 * phone page. Any other id uses an action code that dispatches to one of the owner's open methods,
 * using the topItems entry at the view's tag.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;

import java.util.Map;

class CategoryItemClickListener extends StatusClickListener {

   final IndexCategoryFragment owner;

   CategoryItemClickListener(final IndexCategoryFragment indexCategoryFragment) {
      owner = indexCategoryFragment;
   }

   @Override
   public void onClick(final View v) {
      if (!super.isRepeatedTap()) {
         // 统计点击数据
         final TextView txtId = (TextView) v.findViewById(R.id.tv_appinfo_appid);
         final TextView txtModule =
               (TextView) v.findViewById(R.id.tv_appInfo_appName);
         final TextView txtSource =
               (TextView) v.findViewById(R.id.tv_appInfo_floodId);
         final TextView txtName = (TextView) v.findViewById(R.id.tv_appInfo_desc);

         // catId must be decimal text because it is parsed for the insert below. A non-numeric id
         // throws before any logging or navigation.
         final String catId = txtId.getText().toString();
         final String moduleName = txtModule.getText().toString();
         final String catName = txtName.getText().toString();
         final String city =
               UserSession.getInstance().getCityName();

         // The click is logged with fixed parent id and type values, the parsed id, the name
         // prefixed by a fixed label, and the session's city.
         StatsDatabase
               .execWrite(
                     owner.activity,
                     "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
                     new Object[] {
                           Integer.valueOf(81),
                           Integer.valueOf(1),
                           Integer.valueOf(Integer.parseInt(catId)),
                           "生活/" + catName, city });

         ModuleActiveLogger
               .logModuleActive(owner.activity, moduleName, catName);

         // Ids 2 and 6 are matched as text, and both read the floodUrl view as the parent title.
         // Id 2 calls openSourceType(source, title), while 6 calls openTelPage(name, source,
         // title).
         if (catId.equals("2")) {
            // SourceType
            final TextView txtSourceType =
                  (TextView) v.findViewById(R.id.tv_appInfo_floodUrl);
            final String parent_title = txtSourceType.getText().toString();
            final String sourceType = txtSource.getText().toString();
            owner.openSourceType(sourceType, parent_title);
         } else if (catId.equals("6")) {
            final TextView txtTitle =
                  (TextView) v.findViewById(R.id.tv_appInfo_floodUrl);
            final String sourceType = txtSource.getText().toString();
            final String parent_title = txtTitle.getText().toString();
            owner.openTelPage(catName, sourceType,
                  parent_title);
         } else {
            final TextView txtAction =
                  (TextView) v.findViewById(R.id.tv_appInfo_subjectType);
            // 打开新闻列表、话题、专题、频道、栏目、文章等
            int action = Integer.parseInt(txtAction.getText().toString());
            // The tag must be an Integer row index into owner.topItems, which CategoryHandler
            // replaces on message 2.
            final int index = (Integer) v.getTag();
            final Map<String, Object> info = owner.topItems.get(index);
            switch (action) {
            case 2:
               owner.openByType(info.get("source")
                     .toString());
               break;
            case 3:
               owner.openWebView(info.get("source").toString(),
                     catName);
               break;
            case 6:
               owner.openNewsTopic(catName, info
                     .get("source").toString());
               break;
            // Action 7 also needs app_id as decimal text in the item map, or parseInt throws.
            case 7:
               owner.openNewsChannel(
                     null,
                     info.get("source").toString(),
                     Integer.parseInt(info.get("app_id").toString()));
               break;
            case 8:
               owner.openWeibo(catName, info.get("source")
                     .toString());
               break;
            case 10:
               owner.openWifi(catName, info.get("source")
                     .toString());
               break;
            }
         }
      }
   }
}
