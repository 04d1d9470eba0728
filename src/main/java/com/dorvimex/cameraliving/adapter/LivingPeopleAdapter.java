/*
 * Lists viewers with avatar, name and a check mark, and collects the checked ones. The overridable
 * isChecked decides whether a row counts as checked, and both the bound check image and
 * getLivingList use it, so a subclass changes both at once.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 观看人员列表: 头像、名字、是否勾选(selected == 1)
 */
public class LivingPeopleAdapter extends BaseRecyclerAdapter<LivingPeopleItem> {

    public LivingPeopleAdapter(Context context) {
        super(context, 0);
    }

    /**
     * 勾选的人员
     */
    public List<LivingPeopleItem> getLivingList() {
        // Builds a new list on each call, in adapter order; it is empty when nothing is checked.
        List<LivingPeopleItem> list = new ArrayList<>();
        for (LivingPeopleItem item : mItems) {
            if (isChecked(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Default rule: a row is checked only when selected is exactly 1; subclasses replace this
     * rule.
     */
    protected boolean isChecked(LivingPeopleItem item) {
        return item.getSelected() == 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_living_people_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LivingPeopleItem item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Falls back to an empty string so a recycled row never keeps the previous person's name.
        vh.tvName.setText(TextUtils.isEmpty(item.getUser_name()) ? "" : item.getUser_name());
        // With no picture the default image is set directly; otherwise the loader gets the same
        // image as its placeholder.
        if (TextUtils.isEmpty(item.getUser_pic())) {
            vh.imgPeople.setImageResource(R.mipmap.room_default);
        } else {
            ImageLoader.load(mContext, item.getUser_pic(), R.mipmap.room_default, vh.imgPeople);
        }
        vh.imgCheck.setImageResource(isChecked(item) ? R.mipmap.check_pre : R.mipmap.check_nor);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_people)
        CircleImageView imgPeople;
        @BindView(R.id.tv_people_name)
        TextView tvName;
        @BindView(R.id.img_check)
        ImageView imgCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
