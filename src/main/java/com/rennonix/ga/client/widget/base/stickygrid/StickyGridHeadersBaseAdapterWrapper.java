package com.rennonix.ga.client.widget.base.stickygrid;

import android.widget.BaseAdapter;

public abstract class StickyGridHeadersBaseAdapterWrapper extends BaseAdapter {
}
