/*
 * Shows an iOS-style dialog whose ListView has a report header and a cancel footer around rows
 * from a RecruitTopicAdapter. createContentView inflates the layout, header and footer and makes a
 * new adapter. setupViews then attaches them, wires the footer button to
 * RecruitDismissClickListener and wires the header's report view to RecruitReportClickListener,
 * both given this fragment.
 */
package com.rennonix.ga.client.gamecircles.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.RecruitDismissClickListener;
import unnamed.RecruitReportClickListener;
import unnamed.RecruitTopicAdapter;
import unnamed.ReportClickListener2;

public class RecruitTopicOperationDialogFragment extends TTiOSStyleDialogFragment {

    /**
     * Public field holding the listener passed to setListener; it is null until that call.
     */
    public ReportClickListener2 listener;

    ListView listView;
    private View footerView;
    private View footerButton;
    private View headerView;
    private View headerButton;
    private RecruitTopicAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_list_view, container, false);

        listView = (ListView)contentView.findViewById(R.id.ios_dialog_listview);

        headerView = inflater.inflate(R.layout.view_recruit_topic_operate_listview_header, null);
        headerButton = headerView.findViewById(R.id.tv_report);

        footerView = inflater.inflate(R.layout.view_circle_operate_listview_footer, null);
        footerButton = footerView.findViewById(R.id.view_circle_operate_listview_footer_cancel);
        adapter = new RecruitTopicAdapter(this);

        setupViews();

        return contentView;
    }

    private void setupViews() {
        // Header and footer are added before setAdapter. The header sits above the adapter rows
        // and the footer below them, whatever order they are added in.
        listView.addFooterView(footerView);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        footerButton.setOnClickListener(new RecruitDismissClickListener(this));
        headerButton.setOnClickListener(new RecruitReportClickListener(this));
    }

    public void setListener(ReportClickListener2 listener) {
        this.listener = listener;
    }
}
