/*
 * Fragment base that logs each lifecycle step under the runtime class's simple name and mirrors
 * BaseActivity's event handling. A paused flag is flipped in onPause and onResume. Subclasses can
 * have event sources removed on pause and re-registered through addEvents on resume. Event sources
 * and manager callbacks are released when the view is destroyed.
 */
package com.rennonix.ga.client.common.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;

import unnamed.DebugTimer;
import unnamed.ManagerProxy;

public class BaseFragment extends Fragment{

    /**
     * Simple name of the runtime subclass, used as both log tag and DebugTimer key; the timer
     * begun in onCreate is ended in onResume.
     */
    public String tag = getClass().getSimpleName();
    private boolean paused = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(tag, tag + " onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugTimer.begin(tag);
        Log.i(tag, tag + " onCreate " + (savedInstanceState == null));
    }

    @Override
    public void onStart(){
        super.onStart();
        Log.i(tag, tag + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(tag, tag + " onStop");
    }

    public boolean isPaused() {
        return paused;
    }

    protected void addEvents() {
    }

    /**
     * Return true to drop event sources in onPause and have addEvents restore them in onResume.
     */
    protected boolean willRemoveEventSourceOnPause() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, tag + " onPause");
        paused = true;

        if (willRemoveEventSourceOnPause()) {
            EventCenter.removeSource(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, tag + " onResume");
        paused = false;

        if (willRemoveEventSourceOnPause()) {
            addEvents();
        }
        DebugTimer.end(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(tag, tag + " onDestroyView");
        // Cleanup is tied to the view's lifetime rather than onDestroy, so callbacks stop when the
        // view goes away even if the fragment instance is kept.
        ManagerProxy.removeAllCallbacks(this);
        EventCenter.removeSource(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(tag, tag + " onViewCreated");
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        Log.i(tag, tag + " onAttach");
    }

    @Override
    public void onDetach(){
        super.onDetach();
        Log.i(tag, tag + " onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, tag + " onDestroy");
    }

    /**
     * Must only be called while attached, since getActivity() is dereferenced without a null
     * check.
     */
    protected void setSoftInputMode(int mode) {
        getActivity().getWindow().setSoftInputMode(mode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts a fixed key and value into outState before the superclass saves, so the bundle
        // always holds at least one entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing when the fragment is detached and getActivity() returns null.
     */
    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

}
