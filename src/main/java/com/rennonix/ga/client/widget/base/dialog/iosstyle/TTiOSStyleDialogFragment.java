package com.rennonix.ga.client.widget.base.dialog.iosstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

public abstract class TTiOSStyleDialogFragment extends BaseDialogFgm {
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
