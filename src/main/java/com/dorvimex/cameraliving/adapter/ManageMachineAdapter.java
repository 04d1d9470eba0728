/*
 * Lists a room's camera positions, each with its number, a device type label, a detail and a
 * delete button revealed by swiping. Clicks on the row and on delete go to optional listeners,
 * with the holder's adapter position read at click time. The first row is labelled as the default
 * output unless setHideDefault was called; neither toggle rebinds rows, so the label follows the
 * flag on the next bind.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.ChannelInfo;

/**
 * 直播间管理的机位列表(SwipeRecyclerView 左滑删除)
 */
public class ManageMachineAdapter extends BaseRecyclerAdapter<ChannelInfo> {

    /**
     * False shows the default label on row 0; true hides it on every row.
     */
    private boolean isHideDefault = false;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public ManageMachineAdapter(Context context) {
        super(context, 0);
    }

    /**
     * 未开导播: 第一个机位是默认输出, 显示"默认"
     */
    public void setShowDefault() {
        isHideDefault = false;
    }

    /**
     * 开了导播: 不再有默认机位
     */
    public void setHideDefault() {
        isHideDefault = true;
    }

    public void remove(int position) {
        removeItem(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_manage_machine, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ChannelInfo item, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled holder may still be slid open from an earlier swipe; resetting here shows
        // each bound row closed.
        viewHolder.layoutContent.setTranslationX(0);
        // A null or empty channel number shows as blank instead of keeping the previous row's
        // text.
        viewHolder.tvMachineName.setText(TextUtils.isEmpty(item.getChannel_no()) ? "" : item.getChannel_no());
        String type = "--";
        String detail = "--";
        // Type 1 is a phone, whose detail is the device user's name (blank when there is no user);
        // types 2 and 3 show device_detail; any other value keeps both labels as "--".
        switch (item.getDevice_type()) {
            case 1:
                type = mContext.getString(R.string.phone);
                detail = item.getDevice_user() == null ? "" : item.getDevice_user().getUser_name();
                break;
            case 2:
                type = mContext.getString(R.string.encoder_and_other);
                detail = item.getDevice_detail();
                break;
            case 3:
                type = mContext.getString(R.string.stream_address);
                detail = item.getDevice_detail();
                break;
        }
        viewHolder.tvMachineType.setText(type);
        viewHolder.tvMachineDetail.setText(detail);
        // Uses the position at bind time, so after row 0 is removed the new first row only shows
        // the label once it is bound again.
        viewHolder.tvMachineDefault.setVisibility(position == 0 && !isHideDefault ? View.VISIBLE : View.GONE);
        viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at click time so it reflects removals since binding; it can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe before notifying, so the row is not left open if the listener
                // keeps the item.
                viewHolder.layoutContent.setTranslationX(0);
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClickListener(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.tv_machine_name)
        TextView tvMachineName;
        @BindView(R.id.tv_machine_type)
        TextView tvMachineType;
        @BindView(R.id.tv_machine_detail)
        TextView tvMachineDetail;
        @BindView(R.id.tv_machine_default)
        TextView tvMachineDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClickListener(int position);
    }
}
