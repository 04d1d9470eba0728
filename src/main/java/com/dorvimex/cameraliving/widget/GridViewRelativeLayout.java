/*
 * Panel holding a five-column grid of LivingPeopleItem entries with a title and a close control.
 * init, called by every constructor, inflates dialog_gridview, binds the child views, sets up the
 * adapter and makes both the close icon and dialog_layout hide the panel and notify an optional
 * OnDissClickListener. Data, clearing and item clicks pass straight to the
 * ManageLivingPeopleAdapter.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.ManageLivingPeopleAdapter;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;

import java.util.List;

public class GridViewRelativeLayout extends RelativeLayout {

    RecyclerView mRecyclerView;
    ImageView    dismiss;
    RelativeLayout  dialog_layout;
    TextView tvTitle;
    ImageView imageView;

    protected ManageLivingPeopleAdapter mAdapter;
    Context mContext;

    public GridViewRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public GridViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnDissClickListener onDissClickListener;

    public interface OnDissClickListener{
        void onDissClick();
    }

    public void  setOnDissClickListener(OnDissClickListener onDissClickListener){
        this.onDissClickListener = onDissClickListener;
    }



    public  void  init(Context context){

        mContext = context;
        // Inflated without a parent and then added with addView, so the panel holds this single
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gridview,null);

        addView(view);

        imageView = (ImageView)view.findViewById(R.id.view);
        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.dialog_recyclerView);
        dismiss = (ImageView)view.findViewById(R.id.dismiss);
        dialog_layout = (RelativeLayout)view.findViewById(R.id.dialog_layout);
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel hides itself first, then tells the listener, if one is set.
                setVisibility(GONE);

                if(onDissClickListener!=null){
                    onDissClickListener.onDissClick();
                }
            }
        });

        dialog_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);

                if(onDissClickListener!=null){
                    onDissClickListener.onDissClick();
                }
            }
        });

        mAdapter = new ManageLivingPeopleAdapter(context);
        // Five columns; ten items fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,5));

        mRecyclerView.setAdapter(mAdapter);

    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTitle(int rid){
        tvTitle.setText(rid);
    }

    public void setDatas(List<LivingPeopleItem> list){
        // addAll appends, so repeated calls build up entries unless clear() runs first.
        if(mAdapter!=null){
            mAdapter.addAll(list);
        }
    }

    public  List<LivingPeopleItem>  getList(){
        // Returns the adapter's items, so it reflects every setDatas and clear call.
        return mAdapter.getItems();
    }

    public void clear() {
        mAdapter.clear();
    }

    public  void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener){
        // Click positions refer to the adapter's current item order.
        mAdapter.setOnItemClickListener(listener);
    }


}
