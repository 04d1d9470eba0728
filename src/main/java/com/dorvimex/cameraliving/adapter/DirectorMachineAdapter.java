/*
 * Lists director channels, one row per DircetorChanneInfo, showing the channel number, device kind
 * and a detail line. Checked rows are highlighted, and a flag icon marks the channel whose cid
 * equals the SwitchSignal's pgm value or pvw value. The base adapter drives row creation and
 * binding. setSwitchSignal only stores the signal for later binds, so rows show a new signal once
 * they are bound again.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.DircetorChanneInfo;
import com.dorvimex.cameraliving.beans.SwitchSignal;

public class DirectorMachineAdapter extends BaseRecyclerAdapter<DircetorChanneInfo> {

    /**
     * Null until setSwitchSignal is called. While it is null, bind leaves the flag icon's image
     * and visibility as they were.
     */
    private SwitchSignal switchSignal;

    public void setSwitchSignal(SwitchSignal switchSignal) {
        this.switchSignal = switchSignal;
    }

    public DirectorMachineAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_director_machine, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DircetorChanneInfo item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mMachineName.setText(TextUtils.isEmpty(item.getChannel_no()) ? "" : item.getChannel_no());
        // Both strings stay "--" for any device_type other than 1, 2 or 3.
        String type = "--";
        String detail = "--";
        switch (item.getDevice_type()) {
            case 1:
                type = mContext.getString(R.string.phone);
                // Type 1 takes its detail from the device user's name, so getDevice_user must be
                // non-null for such items. Types 2 and 3 use the device note.
                detail = item.getDevice_user().getUser_name();
                break;
            case 2:
                type = mContext.getString(R.string.encoder_and_other);
                detail = item.getDevice_note();
                break;
            case 3:
                type = mContext.getString(R.string.stream_address);
                detail = item.getDevice_note();
                break;
        }
        viewHolder.mMachineType.setText(type);
        viewHolder.mMachineDetail.setText(detail);
        // Both branches set the pressed state and all three text colours, so a recycled row never
        // keeps the previous row's highlight.
        if (item.isChecked()) {
            viewHolder.adapterDirectorMachineLinear.setPressed(true);
            viewHolder.mMachineDetail.setTextColor(0xFF18B1FF);
            viewHolder.mMachineType.setTextColor(0xFF18B1FF);
            viewHolder.mMachineName.setTextColor(0xFF18B1FF);
        } else {
            viewHolder.adapterDirectorMachineLinear.setPressed(false);
            viewHolder.mMachineDetail.setTextColor(0xFF333333);
            viewHolder.mMachineType.setTextColor(0xFF333333);
            viewHolder.mMachineName.setTextColor(0xFF333333);
        }

        // pgm is checked before pvw, so a cid equal to both shows only the pgm icon, and cid must
        // parse as an int. Example: cid "3" with pgm 3 shows pgm. With pgm 1 and pvw 3 it shows
        // pvm. With pgm 1 and pvw 2 the flag is hidden.
        if (switchSignal != null) {
            if (Integer.parseInt(item.getCid()) == switchSignal.getPgm()) {
                viewHolder.mMachineFlag.setImageResource(R.mipmap.pgm);
                viewHolder.mMachineFlag.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(item.getCid()) == switchSignal.getPvw()) {
                viewHolder.mMachineFlag.setImageResource(R.mipmap.pvm);
                viewHolder.mMachineFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mMachineFlag.setVisibility(View.GONE);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.director_machine_name)
        TextView mMachineName;
        @BindView(R.id.director_machine_flag)
        ImageView mMachineFlag;
        @BindView(R.id.director_machine_type)
        TextView mMachineType;
        @BindView(R.id.director_machine_detail)
        TextView mMachineDetail;
        @BindView(R.id.adapter_director_machine_linear)
        LinearLayout adapterDirectorMachineLinear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
