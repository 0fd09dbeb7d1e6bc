/*
 * Shows the community page as a web view fragment inside this fragment's layout. The constructor
 * creates the page callback, and onCreateView inflates the layout. onViewCreated then finds the
 * header and background views and puts a TemplateWebViewFragment for rdtjUrl, wired to that
 * callback, into the web view container. The callback and its runnable read headerLayout, bgImage,
 * webViewFragment and rdtjUrl directly, so these are package-private and must be set before the
 * callback fires.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;

public class MyCommunityFragment extends Fragment {
      private View rootView;
      /**
       * Shown only while the web view reports loading, and hidden when the view is set up.
       */
      RelativeLayout headerLayout;
      TemplateWebViewFragment webViewFragment;
      ImageView bgImage;

      /**
       * This URL is used when the web view fragment is created and again by WebViewLoadRunnable
       * each time the page is shown.
       */
      String rdtjUrl = "http://203.0.113.10:1001/rdtj/";

   private PageCallback webViewListener;

   public MyCommunityFragment() {
      // The callback is created once per instance, so every web view fragment this instance builds
      // reports to the same listener.
      this.webViewListener = new IndexWebViewListener(this);
   }

   /**
    * setup all views
    *
    * @param view
    */
   private void setupViews(View view) {
      FragmentActivity activity = getActivity();
      headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
      ((TextView) view.findViewById(R.id.header_title)).setText("我的社区");
      headerLayout.setVisibility(View.GONE);

      bgImage = (ImageView) view.findViewById(R.id.bg_image);
      // The transaction goes through the activity's fragment manager, so the web view fragment
      // belongs to the activity and its container is looked up by id there.
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      webViewFragment = TemplateWebViewFragment.newInstance(rdtjUrl, "我的社区", true, true, true);
      webViewFragment.setListener(webViewListener);
      transaction.replace(R.id.index_webview_fragment_container, webViewFragment, "webview").commitAllowingStateLoss();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_index, container, false);
      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      setupViews(view);
   }
}
