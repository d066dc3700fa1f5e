/*
 * Shows a single drawable resource in an untitled dialog that closes on back or on an outside
 * touch. The resource id is kept in the arguments Bundle, so setImageResId can be called before
 * the view exists and onCreateView applies it afterwards. showImage ignores the call while the
 * view is missing or the id is 0.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.ImageClickListener5;

public class ImageDialogFragment extends BaseFixedDialogFragment {
    private ImageView imageView;

    /**
     * Get new instance of the dialog with the specified image resource id to show.<br>
     * 获得新的显示指定图片资源的对话框。
     */
    public static ImageDialogFragment newInstance(int imageResId) {
        ImageDialogFragment fgm = new ImageDialogFragment();
        fgm.setImageResId(imageResId);
        return fgm;
    }

    /**
     * Creating the arguments here means setImageResId, which newInstance calls right away, never
     * sees null from getArguments.
     */
    public ImageDialogFragment() {
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TTNoTitleDialogStyle);
        // On recreation, an id found in the saved state is copied back into the arguments for
        // onCreateView to read.
        if (savedInstanceState != null) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }

            if (savedInstanceState.containsKey(ARG_IMAGE_RESID)) {
                args.putInt(ARG_IMAGE_RESID, savedInstanceState.getInt(ARG_IMAGE_RESID, 0));
            }

            setArguments(args);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle args = getArguments();
        if (args != null) {
            args.putInt(ARG_IMAGE_RESID, args.getInt(ARG_IMAGE_RESID, 0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_image_dialog, container, false);
        imageView = (ImageView) view.findViewById(R.id.image_image_dialog);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new ImageClickListener5(this));

        Bundle args = getArguments();
        // With no stored id the lookup gives 0, so showImage leaves the layout's own image in
        // place.
        int resId = args.getInt(ARG_IMAGE_RESID, 0);
        showImage(resId);

        return view;
    }

    /**
     * Set resource id of the image to show.<br>
     * 设置对话框显示图片的资源id。
     */
    public void setImageResId(int resId) {
        // The argument keeps the id for later view creation; showImage updates a live view at
        // once.
        getArguments().putInt(ARG_IMAGE_RESID, resId);
        showImage(resId);
    }

    private void showImage(int resId) {
        if (imageView == null || resId == 0) {
            return;
        }
        imageView.setImageResource(resId);
    }

    private static final String ARG_IMAGE_RESID = "arg_image_res_id";
}
