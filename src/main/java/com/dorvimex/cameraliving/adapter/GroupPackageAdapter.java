/*
 * Shows GroupPackage records as rows of a RecyclerView through BaseRecyclerAdapter, which calls
 * onCreateDefaultViewHolder for each new row and onBindDefaultViewHolder with a row's record.
 * Binding fills the end date, remaining minutes and cloud disk total for every record, then picks
 * the icon, colour, labels and last value by item_type. PackageViewHolder gets its views from
 * ButterKnife, which looks them up in the row layout.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.GroupPackage;
import com.dorvimex.cameraliving.util.StringUtils;

public class GroupPackageAdapter extends BaseRecyclerAdapter<GroupPackage> {
    public GroupPackageAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflates without attaching, so the RecyclerView attaches the row itself.
        return new PackageViewHolder(mInflater.inflate(R.layout.adapter_group_package_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder h, GroupPackage data, int pos) {
        PackageViewHolder holder = (PackageViewHolder) h;
        // The end time is formatted by StringUtils.getYYYYMMDD. On the next line, appending an
        // empty string passes text to setText; a bare int would be taken as a string resource id.
        holder.layout1CenterTv.setText(StringUtils.getYYYYMMDD(data.getEnd_time()));
        holder.layout2CenterTv.setText(data.getRemian_live_minute() + "");
        // Every G and g is removed, so "20G" shows as "20"; a null or empty total shows as empty
        // text.
        holder.layout4CenterTv.setText(TextUtils.isEmpty(data.getCloud_disk_total()) ? "" : data.getCloud_disk_total().replace("G", "").replace("g", ""));

        // Type 3 shows layout3 and an exclusive switch number. Types 2 and 1 hide layout3 and show
        // remaining viewers instead, differing only in icon, background colour and the layout2
        // label. Each branch sets every view it changes, so a recycled row carries nothing over
        // from another type. Any other item_type leaves those views as the recycled row last had
        // them.
        if (data.getItem_type() == 3) {
            holder.adapterAccountinfoImg.setImageResource(R.mipmap.account_year);
            holder.adapterAccountinfoView.setBackgroundResource(R.color.account_year);
            holder.layout2LeftTv.setText(mContext.getString(R.string.left_see_time));
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout5LeftTv.setText(mContext.getString(R.string.exclusive_switch_number));
            holder.layout5RightTv.setText(mContext.getString(R.string.number));
            holder.layout5CenterTv.setText(data.getSwitch_number() + "");
        } else if (data.getItem_type() == 2) {
            holder.adapterAccountinfoImg.setImageResource(R.mipmap.account_many);
            holder.adapterAccountinfoView.setBackgroundResource(R.color.account_many);
            holder.layout2LeftTv.setText(mContext.getString(R.string.left_live_time));
            holder.layout3.setVisibility(View.GONE);
            holder.layout5LeftTv.setText(mContext.getString(R.string.left_see_people));
            holder.layout5RightTv.setText(mContext.getString(R.string.frequency));
            holder.layout5CenterTv.setText(data.getRemain_switche_minute());
        } else if (data.getItem_type() == 1) {
            holder.adapterAccountinfoImg.setImageResource(R.mipmap.account_single);
            holder.adapterAccountinfoView.setBackgroundResource(R.color.account_single);
            holder.layout2LeftTv.setText(mContext.getString(R.string.left_live_time));
            holder.layout3.setVisibility(View.GONE);
            holder.layout5LeftTv.setText(mContext.getString(R.string.left_see_people));
            holder.layout5RightTv.setText(mContext.getString(R.string.frequency));
            holder.layout5CenterTv.setText(data.getRemain_switche_minute());
        }
    }

    /**
     * Fields are package-private so that the binding class can assign them. ButterKnife.bind in
     * the constructor fills them all, so they are usable as soon as the holder exists.
     */
    static class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_accountinfo_view)
        View adapterAccountinfoView;
        @BindView(R.id.adapter_accountinfo_img)
        ImageView adapterAccountinfoImg;
        @BindView(R.id.layout_1_left_tv)
        TextView layout1LeftTv;
        @BindView(R.id.layout_1_center_tv)
        TextView layout1CenterTv;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.layout_2_left_tv)
        TextView layout2LeftTv;
        @BindView(R.id.layout_2_center_tv)
        TextView layout2CenterTv;
        @BindView(R.id.layout_2_right_tv)
        TextView layout2RightTv;
        @BindView(R.id.layout_2)
        LinearLayout layout2;
        @BindView(R.id.layout_3_left_tv)
        TextView layout3LeftTv;
        @BindView(R.id.layout_3_center_tv)
        TextView layout3CenterTv;
        @BindView(R.id.layout_3_right_tv)
        TextView layout3RightTv;
        @BindView(R.id.layout_3)
        LinearLayout layout3;
        @BindView(R.id.layout_4_left_tv)
        TextView layout4LeftTv;
        @BindView(R.id.layout_4_center_tv)
        TextView layout4CenterTv;
        @BindView(R.id.layout_4_right_tv)
        TextView layout4RightTv;
        @BindView(R.id.layout_4)
        LinearLayout layout4;
        @BindView(R.id.layout_5_left_tv)
        TextView layout5LeftTv;
        @BindView(R.id.layout_5_center_tv)
        TextView layout5CenterTv;
        @BindView(R.id.layout_5_right_tv)
        TextView layout5RightTv;
        @BindView(R.id.layout_5)
        LinearLayout layout5;

        public PackageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
