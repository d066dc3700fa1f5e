/*
 * Inflates a layout with a spinning view and a status text. The spin starts once in the
 * constructor, and showText and hideText toggle only the text's visibility.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennonix.ga.R;

public class SummerProgress extends FrameLayout{

    TextView statusText;
    
    public SummerProgress(Context context){
        this(context, null);
    }

    public SummerProgress(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SummerProgress(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.summer_progress, this);
        View progressView = findViewById(R.id.progress);
        progressView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.roate_fast));
        statusText = (TextView) findViewById(R.id.status);
    }

    public void showText(){
        // isShown is also false when an ancestor is hidden, so this may set VISIBLE on a text that
        // already has it, which changes nothing.
        if(!statusText.isShown()){
            statusText.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideText(){
        // Skips the call when the text is already gone.
        if(statusText.getVisibility() != View.GONE){
            statusText.setVisibility(View.GONE);
        }
    }
    
}
