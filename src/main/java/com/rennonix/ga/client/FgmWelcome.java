/*
 * Welcome pager fragment. showWelcome adds a new instance over the activity's content view;
 * onCreateView inflates the layout, keeps the pager and radio group, and wires the skip and enter
 * buttons. onViewCreated then gives the pager its adapter and page listener, checks the first
 * radio button and hides the group.
 */
package com.rennonix.ga.client;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.WelcomeEnterListener;
import unnamed.WelcomePageListener;
import unnamed.WelcomePagerAdapter;
import unnamed.WelcomeSkipListener;

public class FgmWelcome extends BaseFragment {

    ViewPager pager;

    public RadioGroup tabRadioGroup;

    public static String getWelcomeValue(FgmWelcome fgmWelcome) {
        // Returns the tag field inherited from BaseFragment.
        return fgmWelcome.tag;
    }

    public static void showWelcome(FragmentManager fragmentManager) {
        FgmWelcome fgmWelcome = new FgmWelcome();
        // Added without a tag; commit schedules the transaction rather than running it at once.
        fragmentManager.beginTransaction().add(android.R.id.content, fgmWelcome).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fgm_welcome, container, false);
        tabRadioGroup = (RadioGroup) layoutView.findViewById(R.id.page_radio_group);
        pager = (ViewPager) layoutView.findViewById(R.id.pager);
        layoutView.findViewById(R.id.tv_skip_button).setOnClickListener(new WelcomeSkipListener(this));
        layoutView.findViewById(R.id.tv_enter_button).setOnClickListener(new WelcomeEnterListener(this));
        return layoutView;
    }

    /**
     * 初始化
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // pager and tabRadioGroup are set in onCreateView, which the fragment lifecycle runs
        // before this method.
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, getActivity());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new WelcomePageListener(this));
        ((RadioButton) tabRadioGroup.getChildAt(0)).setChecked(true);

        // 隐藏标签
        tabRadioGroup.setVisibility(View.GONE);
    }

}
