package com.rennonix.ga.client.widget.base;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

public class MenuDialogFragment extends BaseDialogFgm {
}
