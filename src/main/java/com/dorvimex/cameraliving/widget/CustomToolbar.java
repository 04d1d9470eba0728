/*
 * Toolbar that inflates a fixed layout with left, back, title and right areas and sets them up
 * from the baseTop XML attributes. attachControllerView runs from both constructors: it inflates,
 * binds the views with ButterKnife, reads each attribute and applies it through the public
 * setters, then routes clicks to an optional TopListener. Those setters stay usable at runtime;
 * the right area reports whichever right view is showing.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomToolbar extends Toolbar {

    /**
     * Filled by ButterKnife.bind in attachControllerView; they are null until then and must not be
     * used earlier.
     */
    @BindView(R.id.base_layout_top_Left)
    FrameLayout base_layout_left;

    @BindView(R.id.base_top_Left_tv)
    TextView base_top_Left_tv;

    @BindView(R.id.base_top_Left_Image)
    CircleImageView base_top_Left_Image;

    @BindView(R.id.base_top_title)
    TextView baseTopTitle;

    @BindView(R.id.base_top_right)
    ImageView baseTopRight;

    @BindView(R.id.base_top_right_tx)
    TextView baseTopRightTx;

    @BindView(R.id.base_top_right_ripple)
    RippleView base_top_right_ripple;

    @BindView(R.id.base_top_back_name)
    TextView base_top_back_name;

    /**
     * Read from the base_hide_right attribute; false unless the XML sets it.
     */
    boolean mHideRight = false;
    boolean mHideDivide = false;
    private Context mContext;

    /**
     * Both constructors take an AttributeSet, which attachControllerView passes to
     * obtainStyledAttributes.
     */
    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        attachControllerView(attrs);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        attachControllerView(attrs);

    }

    /**
     * 设置点击监听器
     * @param mListener
     */
    public void setListener(TopListener mListener) {
        // Clicks are ignored while no listener is set.
        this.mListener = mListener;
    }

    //监听器
    public  TopListener  mListener;

    /**
     * 点击接口
     */
    public interface TopListener{
        /**
         * 返回点击事件
         */
        void back();

        /**
         * 左键点击事件
         */
        void leftClick();

        /**
         * 右键点击事件
         * @param view  tv or imageView
         */
        void rightClick(View view);
    }

    /**
     * 初始化View
     * @param attrs
     */
    protected void attachControllerView(AttributeSet attrs) {
        //设置内容栏
        inflate(mContext, R.layout.toolbar, this);

        offsetTopAndBottom(0);
        offsetLeftAndRight(0);

        // Must follow inflate, since binding looks up the ids inside the toolbar layout just added
        // to this view.
        ButterKnife.bind(this);


        // Values come from the baseTop styleable and must be read before a.recycle() below.
        final TypedArray a = mContext.obtainStyledAttributes(
                attrs, R.styleable.baseTop);
        mHideRight = a.getBoolean(R.styleable.baseTop_base_hide_right, false);
        mHideDivide = a.getBoolean(R.styleable.baseTop_base_hide_divide, false);
        hideDivide(mHideDivide);

        //获取右tv属性
        boolean base_hide_righttx = a.getBoolean(R.styleable.baseTop_base_hide_right_tx,true);
        boolean  base_hide_layout_left = a.getBoolean(R.styleable.baseTop_base_hide_layout_left,true);
        String  base_left_tx = a.getString(R.styleable.baseTop_base_left_tx);
        Drawable leftImageDrawable = a.getDrawable(R.styleable.baseTop_base_left_image);

        //返回
        boolean  base_hide_back_name = a.getBoolean(R.styleable.baseTop_base_hide_back_name,false);
        //左image
        boolean  base_hide_left_image    = a.getBoolean(R.styleable.baseTop_base_hide_left_image,true);
        //左tv
        boolean  base_hide_left_tv    = a.getBoolean(R.styleable.baseTop_base_hide_left_tv,true);

        setBaseTopLeftTvVisibility(base_hide_left_tv);
        setBasetopLeftImageVisibility(base_hide_left_image);

        String base_back_name = a.getString(R.styleable.baseTop_base_back_name);

        setBackNameHide(base_hide_back_name);
        // A null or empty attribute falls back to the toolbar_back string inside setBackNameText.
        setBackNameText(base_back_name);

        setLeftLayoutHide(base_hide_layout_left);
        setBaseTopLeftTv(base_left_tx);
        setBaseTopLeftImageDrawable(leftImageDrawable);

        setRightTxHide(base_hide_righttx);


        // Right image and right text hide with INVISIBLE, so they keep their space, while the left
        // views use GONE.
        setRightHide(mHideRight);
        // Defaults to 0, which is fully transparent.
        int rootBg = a.getColor(R.styleable.baseTop_base_root_bg, 0);

        setBackgroundColor(rootBg);

        //设置标题
        String title = a.getString(R.styleable.baseTop_base_title);
        // An empty attribute leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title))
            baseTopTitle.setText(title);

        // Default -1 is 0xFFFFFFFF, opaque white, so the title is white unless the XML sets a
        // color.
        int base_title_color = a.getColor(R.styleable.baseTop_base_title_color, -1);
        baseTopTitle.setTextColor(base_title_color);

        //设置右侧icon
        Drawable imageDrawable = a.getDrawable(R.styleable.baseTop_base_right_image);
        if (imageDrawable != null)
            setRightImageDrawable(imageDrawable);

        //右侧标题.
        int base_right_title_color = a.getColor(R.styleable.baseTop_base_right_title_color, -1);
        // Same white default as the title.
        baseTopRightTx.setTextColor(base_right_title_color);
        String rightTitle = a.getString(R.styleable.baseTop_base_right_title);
        if (!TextUtils.isEmpty(rightTitle))
            baseTopRightTx.setText(rightTitle);

        //关闭
        a.recycle();


        base_layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.leftClick();
                }
            }
        });

        base_top_back_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.back();
                }
            }
        });

        base_top_right_ripple.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // Passes the image when it is VISIBLE and otherwise the text view, so a hidden
                    // image routes the click as the text.
                    if(baseTopRight.getVisibility()==View.VISIBLE){
                        mListener.rightClick(baseTopRight);
                    }else {
                        mListener.rightClick(baseTopRightTx);
                    }
                }
            }
        });

    }

    public void setBaseTopLeftTv(String base_left_tx){
        // Null or empty clears the label instead of keeping the old text.
        if(!TextUtils.isEmpty(base_left_tx)) {
            base_top_Left_tv.setText(base_left_tx);
        }else {
            base_top_Left_tv.setText("");
        }


    }

    public void  setBaseTopLeftTvVisibility(boolean hide){
        // true uses GONE, so the label frees its space in the layout.
        if(hide){
            base_top_Left_tv.setVisibility(GONE);
        }else {
            base_top_Left_tv.setVisibility(VISIBLE);
        }
    }

    public String getBaseTopLeftText(){
        return base_top_Left_tv.getText().toString();
    }

    public void setBaseTopLeftImage(int rsid){
        base_top_Left_Image.setImageResource(rsid);
    }

    public void setBasetopLeftImageVisibility(boolean hideLeftImg) {
        if(hideLeftImg){
            base_top_Left_Image.setVisibility(GONE);
        }else {
            base_top_Left_Image.setVisibility(VISIBLE);
        }
    }

    public ImageView getBaseTopLeftImage(){
        return base_top_Left_Image;
    }

    public void setBaseTopLeftImageDrawable(Drawable drawable){
        base_top_Left_Image.setImageDrawable(drawable);
    }

    public  void   setTitle( String title){
        if(!TextUtils.isEmpty(title)) {
            baseTopTitle.setText(title);
        }else {
            baseTopTitle.setText("");
        }
    }

    public  void  setRightImageSource(int rsid){
        baseTopRight.setImageResource(rsid);
    }

    public  void  setRightImageDrawable(Drawable drawable){
        baseTopRight.setImageDrawable(drawable);
    }

    public void   setRightHide( boolean   hide){
        // INVISIBLE keeps the image's space, so hiding it does not shift the right-hand layout.
        if(hide){
            baseTopRight.setVisibility(INVISIBLE);
        }else {
            baseTopRight.setVisibility(VISIBLE);
        }
    }



    public void setLeftLayoutHide(boolean hide){


        if(hide){
            base_layout_left.setVisibility(GONE);
        }else {
            base_layout_left.setVisibility(VISIBLE);
        }
    }

    public void setBackNameHide(boolean hide){


        if(hide){
            base_top_back_name.setVisibility(GONE);
        }else {
            base_top_back_name.setVisibility(VISIBLE);
        }
    }

    public void setBackNameText(String text){

        // Null or empty shows the default toolbar_back string instead of blank text.
        if(TextUtils.isEmpty(text)){
            base_top_back_name.setText(R.string.toolbar_back);
        }else {
            base_top_back_name.setText(text);
        }
    }






    public void   setRightTxHide(boolean hide){
        if(hide){
            baseTopRightTx.setVisibility(INVISIBLE);
        }else {
            baseTopRightTx.setVisibility(VISIBLE);
        }
    }


    public   void    setRightTitle(String title){
        if(!TextUtils.isEmpty(title)) {
            baseTopRightTx.setText(title);
        }else {
            baseTopRightTx.setText("");
        }
    }

    public TextView  getRightTv(){
        return baseTopRightTx;
    }


    /**
     * 标题下划线
     */
    public void  hideDivide(boolean hide){

    }

    /**
     * 设置根视图的颜色
     * @param color
     */
    public void  setRootBackGround(int color){
        // Same as the base_root_bg attribute, at runtime.
        setBackgroundColor(color);
    }

}
