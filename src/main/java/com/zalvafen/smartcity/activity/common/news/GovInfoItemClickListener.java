/*
 * Opens NewsGovDetailActivity for a tapped government-info row, passing the row's numeric id as
 * the "id" extra and replacing the default enter and exit animations.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

class GovInfoItemClickListener implements AdapterView.OnItemClickListener {

    final NewsGovInfoListActivity activity;

    GovInfoItemClickListener(NewsGovInfoListActivity newsGovInfoListActivity) {
        this.activity = newsGovInfoListActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, NewsGovDetailActivity.class);
        // The id comes from the row's gov_news_id text. It must be integer text, or parseInt
        // throws NumberFormatException.
        TextView text = (TextView) view.findViewById(R.id.gov_news_id);
        //获取该项的id
        intent.putExtra("id", Integer.parseInt(text.getText().toString()));
        // The transition must be overridden right after startActivity for these animations to take
        // effect; it is called on the activity's context, which must be an Activity or the cast
        // fails.
        this.activity.startActivity(intent);
        ((Activity) this.activity.context).overridePendingTransition(R.anim.dialog_enter_anim, R.anim.slide_out_left);
    }
}
