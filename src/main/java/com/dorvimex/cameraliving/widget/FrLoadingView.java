/*
 * Loading indicator that inflates view_loading_bg into itself and plays the loading_fr frame
 * animation on its inner image. start loads the drawable on the first call and plays it; stop and
 * any hiding setVisibility call halt it, and showing the view again does not restart it, so start
 * must be called again.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.cameraliving.R;

public class FrLoadingView extends LinearLayout {



    private View view;


    private ImageView imageView;

    private AnimationDrawable anim;

    public FrLoadingView(Context context) {
        this(context, null);
    }

    public FrLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FrLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }




    public  void  init(){
        // Passing this with attachToRoot true adds the layout to this view, and the returned view
        // is this view, which the lookup below searches.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_bg,this,true);

        imageView = (ImageView)view.findViewById(R.id.view_loading_point);
    }

    public  void  start(){

        // The drawable is attached and cast only on the first start; later calls reuse the same
        // anim. The start/stop pair leaves it stopped before the start below.
        if (anim == null) {
            imageView.setBackgroundResource(R.drawable.loading_fr);
            anim = (AnimationDrawable)imageView.getBackground();
            anim.start();
            anim.stop();
        }
        anim.start();
    }

    public void  stop(){
        if(anim != null && anim.isRunning()){
            anim.stop();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Both INVISIBLE and GONE stop a running animation; making the view visible again does not
        // restart it.
        if (visibility != VISIBLE && anim != null) {
            if( anim.isRunning() ){
                anim.stop();
            }
        }
        super.setVisibility(visibility);
    }
}
