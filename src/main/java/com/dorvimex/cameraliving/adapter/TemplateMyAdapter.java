/*
 * Shows template items as RecyclerView rows with a title, a sized cover picture and a check icon.
 * The chosen id is a field set through setTemplate_id, not read from app-wide state.
 * onCreateDefaultViewHolder inflates the row layout. onBindDefaultViewHolder sets the title, the
 * picture size and the picture, then marks the row checked when its id equals template_id. Taps on
 * the check icon are passed to the listener as the row position.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.TemplateItem;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.widget.rounded.RoundedImageView;
import com.squareup.picasso.Picasso;

public class TemplateMyAdapter extends BaseRecyclerAdapter<TemplateItem> {
    private int screenWidth = 1080;
    private int borderWidth = 1;
    /**
     * Set during binding to the last row whose id matched template_id; it starts at -1.
     */
    private int mPosition = -1;
    /**
     * Compared with each item's id during binding. setTemplate_id replaces it, and the new value
     * affects only rows bound afterwards.
     */
    private String template_id = "";

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    PostionCheckClickListener postionCheckClickListener;

    public TemplateMyAdapter(Context context, int screenWidth) {
        super(context, 0);
        // A 2 dp border is converted to pixels and counted on both sides of the picture.
        borderWidth = SystemUtil.dp2px(context, 2.0F);
        this.screenWidth = screenWidth;
    }


    public void setPostionCheckClickListener(PostionCheckClickListener postionCheckClickListener) {
        this.postionCheckClickListener = postionCheckClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new TemplateMyViewHolder(mInflater.inflate(R.layout.adapter_template_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final TemplateItem item, final int position) {
        TemplateMyViewHolder templateViewHolder = (TemplateMyViewHolder) holder;
        templateViewHolder.chooseTemplateTitle.setText(TextUtils.isEmpty(item.getTemplate_name()) ? mContext.getString(R.string.template_no) : item.getTemplate_name());
        ViewGroup.LayoutParams lp1 = templateViewHolder.chooseTemplateImage.getLayoutParams();
        lp1.width = screenWidth / 5 + borderWidth * 2;// 设置图片显示区域的宽度
        // With a 720 px screen and a 2 px border, the width is 720 / 5 + 4 = 148 and the height is
        // 720 * 11 / 35 = 226 (integer division drops .28) + 4 = 230.
        lp1.height = screenWidth * 11 / 35 + borderWidth * 2;//设置图片显示区域的高度
        templateViewHolder.chooseTemplateImage.setLayoutParams(lp1);
        if (!TextUtils.isEmpty(item.getTemplate_pic())) {
            Picasso.with(mContext).load(item.getTemplate_pic())
                    .placeholder(R.mipmap.live_house_template_default)
                    .error(R.mipmap.live_house_template_default)
                    .into(templateViewHolder.chooseTemplateImage);
        } else {
            // With no picture URL, the default image is set directly, so a recycled holder does
            // not keep the previous row's picture.
            templateViewHolder.chooseTemplateImage.setImageResource(R.mipmap.live_house_template_default);
        }
        // A fresh listener is set on each bind, so the position it captures is the row this
        // recycled holder now shows.
        templateViewHolder.chooseTemplateChooseStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postionCheckClickListener != null) {
                    postionCheckClickListener.onPostionCheck(position);
                }
            }
        });
        // The check flag is recomputed on every bind, so the item's earlier flag is always
        // overwritten.
        if (template_id.equals(item.getId())) {
            mPosition = position;
            item.setIscheck(true);
        } else {
            item.setIscheck(false);
        }
        //选中状态的赋值
        if (item.getIscheck()) {
            templateViewHolder.chooseTemplateChooseStatus.setImageResource(R.mipmap.live_house_template_choose);
            templateViewHolder.chooseTemplateMask.setVisibility(View.VISIBLE);
        } else {
            templateViewHolder.chooseTemplateChooseStatus.setImageResource(R.mipmap.live_house_template_choose_nor);
            templateViewHolder.chooseTemplateMask.setVisibility(View.INVISIBLE);
        }
    }

    static class TemplateMyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_template_image)
        RoundedImageView chooseTemplateImage;

        @BindView(R.id.choose_template_title)
        TextView chooseTemplateTitle;

        @BindView(R.id.choose_template_mask)
        RelativeLayout chooseTemplateMask;

        @BindView(R.id.choose_template_choose_status)
        ImageView chooseTemplateChooseStatus;
        @BindView(R.id.cardview)
        RelativeLayout cardview;

        public TemplateMyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Declared public, so code outside this package can implement it to receive the tapped row's
     * position.
     */
    public interface PostionCheckClickListener {
        void onPostionCheck(int position);
    }

}
