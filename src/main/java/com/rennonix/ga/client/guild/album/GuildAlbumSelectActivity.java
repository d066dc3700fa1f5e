/*
 * Shows the user's guild albums in a list so one can be picked. The album list comes from
 * GuildAlbumService. If the service has no cached list yet, it is requested and the screen waits
 * for a list-changed event. The listener registered for that event receives this activity, and the
 * adapter and selected id are public fields.
 */
package com.rennonix.ga.client.guild.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent.IGuildAlbumListChangedEvent;

import java.util.List;

import unnamed.AlbumListAdapter;
import unnamed.AlbumListChangedListener;
import unnamed.AlbumSelectItemClickListener;
import unnamed.GuildAlbumService;
import unnamed.ManagerProxy;
import unnamed.TextActionDialog;

public class GuildAlbumSelectActivity extends SimpleTitledActivity {

    private TextActionDialog titleBar;
    private ListView albumListView;
    public AlbumListAdapter albumAdapter;
    private TextView footerView;
    public long selectedAlbumId;

    private IGuildAlbumListChangedEvent albumListChangedListener =
            new AlbumListChangedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guild_album_select_activity);
        // The event handler is registered before the data is loaded, so a list that arrives in
        // response to the request made in initData is not missed.
        EventCenter.addHandlerWithSource(this, albumListChangedListener);

        // initView must run first because initData writes to albumAdapter and footerView, which
        // are created there.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Without this extra the selected id is -1.
        selectedAlbumId = getIntent().getLongExtra("extra_selected_album_id", -1);
        titleBar = getSimpleTextTitleBar();
        titleBar.setTitle(getString(R.string.guild_album_select));

        List<GuildAlbumInfo> albumInfoList = ManagerProxy.getManager(GuildAlbumService.class)
                .getMyGuildAlbumList();
        // A null list means nothing is cached. The list stays empty and the footer stays blank
        // until the requested data arrives.
        if (albumInfoList == null) {
            ManagerProxy.getManager(GuildAlbumService.class).requestMyGuildAlbumList();
        } else {
            albumAdapter.setAlbums(albumInfoList);
            albumAdapter.notifyDataSetChanged();
            // The footer count is the adapter's count minus one, so an adapter reporting 5 shows a
            // total of 4.
            footerView.setText(getString(R.string
                    .guild_album_total_format, albumAdapter.getCount() - 1));
        }
    }

    private void initView() {
        albumListView = (ListView) findViewById(R.id.guild_album_select_list);
        albumAdapter = new AlbumListAdapter(this);
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(new AlbumSelectItemClickListener(this));
        // The footer is added with no data and as not selectable, so tapping it does not reach the
        // item-click listener.
        albumListView.addFooterView(getFooterView(), null, false);
    }

    public final TextView getFooterView() {
        // The footer is inflated only on the first call; later calls return the same TextView.
        if (footerView == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.photo_chooser_footer_view,
                    null);
            footerView = (TextView) view.findViewById(R.id.photo_chooser_footer_album_count);
        }
        return footerView;
    }
}
