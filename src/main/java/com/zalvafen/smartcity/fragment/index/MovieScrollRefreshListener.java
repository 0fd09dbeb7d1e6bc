/*
 * Pull-to-refresh hook that always fetches again and skips the cached list. It sets refreshing so
 * that a failed fetch keeps the current rows instead of showing the error view.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.third.itv.task.MovieLoadTask;
import com.zalvafen.smartcity.ui.LoadCallback;

class MovieScrollRefreshListener implements LoadCallback {

	MovieScrollRefreshListener(MovieFragment owner) {
       this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshing = true;
        owner.movieLoadTask = new MovieLoadTask(owner, 1);
        owner.movieLoadTask.execute(new Void[0]);
    }

    final MovieFragment owner;

}
