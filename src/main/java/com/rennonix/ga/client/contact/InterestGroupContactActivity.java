/*
 * Lists the user's interest groups. onCreate builds the title, list, footer and recommend button
 * once. Each resume then reloads the groups synchronously from InterestGroupService and sets the
 * footer count to the list size. Item clicks go to InterestGroupItemClickListener, and the button
 * goes to OpenRecommendClickListener.
 */
package com.rennonix.ga.client.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.List;

import unnamed.ActivityRoute;
import unnamed.OpenRecommendClickListener;
import unnamed.InterestGroupItemClickListener;
import unnamed.InterestGroupListAdapter;
import unnamed.ConfirmDialog;
import unnamed.ManagerProxy;
import unnamed.InterestGroupService;

/**
 * Registered under the route uri "interestgroupcontact".
 */
@ActivityRoute(uri = "interestgroupcontact", params = {}, paramTypes = 1)
public class InterestGroupContactActivity extends BaseActivity {

    private ConfirmDialog titleBar;

    private ListView listView;

    private InterestGroupListAdapter adapter;

    private Button actionButton;

    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs here, before onResume calls initData, so adapter and countView exist when
        // data arrives.
        setContentView(R.layout.activity_interest_group_contact);
        initBar();
        initView();
    }

    private void initBar() {
        titleBar = new ConfirmDialog(this);
        titleBar.setTitleRes(R.string.interest_group_contact_title);
    }

    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }

    // getMyInterestGroupContactList must not return null, because list.size() is read. The count
    // comes from the list itself rather than the ListView, so the footer row is not counted: 3
    // groups show 3.
    private void initData() {
        List<InterestGroupContact> list =
                ManagerProxy.getManager(InterestGroupService.class).getMyInterestGroupContactList();
        adapter.updateContacts(list);
        countView.setText(getString(R.string.interest_group_count, list.size()));
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.interest_group_list_view);
        listView.setEmptyView(findViewById(android.R.id.empty));
        View footerView = getLayoutInflater().inflate(R.layout.group_contact_list_footer, null);
        listView.addFooterView(footerView);
        countView = (TextView) footerView.findViewById(R.id.temp_group_number);
        countView.setText(getString(R.string.interest_group_count, 0));

        adapter = new InterestGroupListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        actionButton = (Button) findViewById(R.id.goto_interest_group_recommend);
        actionButton.setOnClickListener(buttonClickListener);
    }

    // Both listener fields are initialised at construction, before onCreate, so initView attaches
    // non-null listeners.
    private View.OnClickListener buttonClickListener = new OpenRecommendClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new InterestGroupItemClickListener(this);
}
