/*
 * Shows album news in a list backed by NewsListAdapter, which is given this fragment. One date
 * formatter is shared through getDateFormat.
 */
package com.rennonix.ga.client.guild.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.client.common.app.BaseFragment;

import java.text.SimpleDateFormat;

import unnamed.NewsListAdapter;

public class GuildAlbumNewsFragment extends BaseFragment {
    private static final String TAG = GuildAlbumNewsFragment.class.getSimpleName();

    private View rootView;

    private ListView listView;
    private NewsListAdapter newsAdapter;

	/**
	 * Callers share this single SimpleDateFormat; that class isn't thread-safe, so use it from one
	 * thread.
	 */
	public static SimpleDateFormat getDateFormat(GuildAlbumNewsFragment fragment) {
		return fragment.dateFormat;
	}

	/**
	 * "HH" is the 24-hour field, so 13:05 on 3 March formats
	 * as "03-03 13:05".
	 */
	private SimpleDateFormat dateFormat  = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the layout's root view are not
        // applied.
        rootView =  inflater.inflate(R.layout.album_news_fragment, null);

        listView = (ListView) rootView.findViewById(R.id.news_listview);
        // Kept across view recreation, so a rebuilt list reuses the same adapter.
        if (newsAdapter == null) {
            newsAdapter = new NewsListAdapter(this);
        }

        listView.setAdapter(newsAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
