/*
 * Replaces the activity's fragment container with a new TemplateWebViewFragment built from the
 * activity's url, title and header and footer flags. The fragment is kept in webViewFragment,
 * where WebViewReloadTask later reloads it.
 */
package com.zalvafen.smartcity.open;

import android.support.v4.app.FragmentTransaction;

import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;

class TemplateFragmentLoader implements Runnable {
    final OpenWebViewModelActivity activity;

    TemplateFragmentLoader(OpenWebViewModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        this.activity.webViewFragment = TemplateWebViewFragment.newInstance(this.activity.url, this.activity.title, this.activity.hideHeader, this.activity.hideFooter, true);
        // The fragment receives returnTarget as its callback URL only when openOther is set.
        if (this.activity.openOther) {
            this.activity.webViewFragment.setCallbackUrl(this.activity.returnTarget);
        }

        this.activity.webViewFragment.setListener(this.activity.fragmentListener);
        // commitAllowingStateLoss lets the replace run even after the activity's state has been
        // saved, though the change may then be lost on restore.
        transaction.replace(2131362801, this.activity.webViewFragment, "").commitAllowingStateLoss();
    }
}
