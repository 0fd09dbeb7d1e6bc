/*
 * Shows a pull-to-refresh list of movies. onCreateView only inflates the layout; view lookups,
 * listeners and the first load run once from onStart, guarded by started. loadMovies redraws the
 * cached list if there is one, and otherwise starts a MovieLoadTask. That task's result arrives in
 * onMoviesLoaded, which caches it in movies and builds one MovieItemView per entry. The click and
 * scroll listeners share this fragment's state: refreshing marks a pull-triggered load, and
 * needReload, set from outside, forces a fresh fetch the next time the fragment is shown.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.itv.activity.android.widget.MovieItemView;
import com.zalvafen.smartcity.third.itv.callback.MovieLoadCallback;
import com.zalvafen.smartcity.third.itv.domain.MovieInfo;
import com.zalvafen.smartcity.third.itv.task.MovieLoadTask;
import com.zalvafen.smartcity.ui.ElasticScrollView;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

public class MovieFragment extends Fragment implements MovieLoadCallback {

	Activity activity;
	View rootView;
	public boolean needReload = false;
	private LinearLayout listContainer;
	private ElasticScrollView scrollView;
	private List movies;
	private Button topicButton;
	private Button searchButton;
	private View loadingView;
	private View emptyView;
	private TextView emptyText;
	MovieLoadTask movieLoadTask;
	boolean dataLoaded = false;
	private Boolean started = false;
	boolean refreshing = false;
	private StatusClickListener topicClickListener;
	private StatusClickListener searchClickListener;
	private StatusClickListener refreshClickListener;
	
	public MovieFragment()
    {
         needReload = false;
         dataLoaded = false;
         started = Boolean.valueOf(false);
         refreshing = false;
         // The listeners are created before any view exists and are only attached in
         // bindListeners.
         searchClickListener = new MovieSearchClickListener(this);
         topicClickListener = new MovieTopicClickListener(this);
         refreshClickListener = new MovieRefreshClickListener(this);
    }
	
	private void initAll(){
		// Order matters: the scroll view and buttons must be found before bindListeners attaches
		// to them and before loadMovies touches emptyView, loadingView and listContainer.
		initScrollView();
		initButtons();
		bindListeners();
		loadMovies(); 
	}
	
	private void initScrollView(){
		scrollView = (ElasticScrollView)rootView.findViewById(R.id.movie_scrollView);
		listContainer = (LinearLayout)View.inflate(getActivity(), R.layout.index_movie_list, null);
		scrollView.addChild(listContainer, 1);
		scrollView.setonRefreshListener(new MovieScrollRefreshListener(this));
	}
	
	private void initButtons(){
		searchButton = (Button)rootView.findViewById(R.id.btnSearch);
		searchButton.setText(R.string.movie_search);
		topicButton = (Button)rootView.findViewById(R.id.btnTopic);
		topicButton.setText(R.string.movie_topic);
		// The topic button is hidden, though its listener is still bound.
		topicButton.setVisibility(View.GONE);
		loadingView = rootView.findViewById(R.id.movie_loading);
		emptyView = rootView.findViewById(R.id.moviesEmpty);
		emptyText = (TextView)rootView.findViewById(R.id.moviesEmptyTv);
	}
	
	private void bindListeners(){
		searchButton.setOnClickListener(searchClickListener);
		topicButton.setOnClickListener(topicClickListener);
		emptyView.setOnClickListener(refreshClickListener);
	}
	
	final void loadMovies()
	{
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		// A cached list is redrawn without a network call; the loading view is shown and hidden
		// again in the same pass.
		if(movies != null)
		{
			listContainer.removeAllViews();
			loadingView.setVisibility(View.GONE);
			for(int i = 0; i < movies.size(); i++)
				listContainer.addView(new MovieItemView(activity, (MovieInfo)movies.get(i)));

			// Ends any refresh animation, because this path never reaches onMoviesLoaded.
			scrollView.onRefreshComplete();
		} else
		{
			// The task reports back to this fragment's onMoviesLoaded.
			movieLoadTask = new MovieLoadTask(this, 1);
			movieLoadTask.execute(new Void[0]);
		}
	}
	
	@Override
	public void onMoviesLoaded(List list, int code)
	{
		loadingView.setVisibility(View.GONE);
		// Code 0 is success, and 98 shows the network-error text. Any other code shows the failure
		// text unless the load came from a pull refresh, in which case the old rows stay on
		// screen.
		switch(code)
		{
		case 0:
			// A null or empty success result keeps the current rows and cache and shows no empty
			// view.
			if(list != null && !list.isEmpty())
			{
				listContainer.removeAllViews();
				movies = list;
				String cityName = UserSession.getInstance().getCityName();
				// Unless the session city is the one named here, MainActivity is told the data is
				// loaded; the host must be a MainActivity.
				if(!"咸宁市".equals(cityName))
					((MainActivity)activity).markTianyiLoaded();
				for(int i = 0; i < list.size(); i++)
					listContainer.addView(new MovieItemView(activity, (MovieInfo)list.get(i)));
				
				LogUtil.log("FrameVideoFragment", "加载成功");
			}
			break;
		case 98:
			emptyText.setText(R.string.movie_network_error);
			emptyView.setVisibility(View.VISIBLE);
			break;
		default:
			if(!refreshing)
			{
				emptyText.setText(R.string.movie_load_failed);
				emptyView.setVisibility(View.VISIBLE);
			}
			break;
		}
		// Reset after every result, so the next failed normal load shows the empty view again.
		refreshing = false;
		scrollView.onRefreshComplete();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_movie,
				container, false);
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
	    super.onDestroy();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Clearing movies makes loadMovies take the network path. listContainer must already
		// exist, so this relies on onStart having run.
		if(!hidden && needReload)
		{
			movies = null;
			listContainer.removeAllViews();
			loadMovies();
			needReload = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// started stops later onStart calls from adding a second list container and starting
		// another load.
		if(!started)
		{
			activity = getActivity();
			initAll();
			started = Boolean.valueOf(true);
		}
	}


}
