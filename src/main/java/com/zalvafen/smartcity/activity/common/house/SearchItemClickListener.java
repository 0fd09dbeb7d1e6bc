/*
 * Runs a search from a tapped history row. The entry at position i becomes host.keyword, is shown
 * in keywordInput, is saved with saveHistory(), and is then searched with startSearch().
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final HouseSearchActivity host;

    SearchItemClickListener(final HouseSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, int i, long l) {
        // Position i indexes host.history directly, so the list must not have a header row.
        host.keyword = (String) host.history.get(i);
        host.keywordInput.setText(host.keyword);
        host.saveHistory();
        host.startSearch();
    }
}
