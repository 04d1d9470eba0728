/*
 * Lists recorded media with a status line, an upload progress bar and a delete button revealed by
 * swiping. Each bound row gets one click listener, shared by four views, that routes by which view
 * was clicked: delete, thumbnail, file name or the rest of the row. The status code picks the
 * text, and only code 1 shows the progress bar.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.FlyMedia;

/**
 * 我的媒体: 本地录像及上传状态(-1 未上传, 0 已上传, 1 上传中, 2 上传失败), 左滑删除
 */
public class MyMediaAdapter extends BaseRecyclerAdapter<FlyMedia> {

    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public MyMediaAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_my_media, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FlyMedia item, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // Closes any swipe offset left on a recycled holder.
        vh.layoutContent.setTranslationX(0);
        vh.tvFileName.setText(item.getFileName());
        // Hidden for every code except 1, so a recycled row does not keep a stale bar.
        vh.progress.setVisibility(item.getStatusCode() == 1 ? View.VISIBLE : View.GONE);
        switch (item.getStatusCode()) {
            case 0:
                vh.tvStatus.setText(R.string.widget_media_uploaded);
                break;
            case 1:
                // Percent is current * 100 / total, so 3 of 12 units gives 25; a total of 0 or
                // less gives 0 instead of dividing by zero.
                int percent = item.getTotalSize() > 0 ? (int) (item.getCurrentSize() * 100 / item.getTotalSize()) : 0;
                vh.progress.setProgress(percent);
                vh.tvStatus.setText(mContext.getString(R.string.widget_media_uploading, percent));
                break;
            case 2:
                vh.tvStatus.setText(R.string.widget_media_fail);
                break;
            // Covers -1 and any other unknown code, shown as a local file.
            default:
                vh.tvStatus.setText(R.string.widget_media_local);
                break;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when clicked, not captured at bind time, so the index is current after
                // deletions.
                int pos = vh.getAdapterPosition();
                // Delete works even when no item listener is set; the other three targets do
                // nothing without one.
                if (v == vh.tvDelete) {
                    vh.layoutContent.setTranslationX(0);
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDeleteClickListener(pos);
                    }
                } else if (onItemClickListener != null) {
                    if (v == vh.imgVideo) {
                        onItemClickListener.onVideoClick(pos);
                    } else if (v == vh.tvFileName) {
                        onItemClickListener.onUpdateTitleClick(pos);
                    } else {
                        onItemClickListener.onItemClick(pos);
                    }
                }
            }
        };
        vh.tvDelete.setOnClickListener(listener);
        vh.imgVideo.setOnClickListener(listener);
        vh.tvFileName.setOnClickListener(listener);
        vh.layoutContent.setOnClickListener(listener);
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
        @BindView(R.id.img_video)
        ImageView imgVideo;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.progress)
        ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /** 点击条目: 上传 */
        void onItemClick(int position);

        /** 点击画面: 预览 */
        void onVideoClick(int position);

        /** 点击名称: 重命名 */
        void onUpdateTitleClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClickListener(int position);
    }
}
