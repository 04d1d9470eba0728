/*
 * Shows a full-width popup with a room title, a channel title and a QR code image. The constructor
 * inflates popwindow_qrcode once and keeps its three views, and each setter only updates one of
 * them, so they may be called before or after the popup is shown.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;

/**
 * 机位推流地址二维码弹窗
 */
public class QRCodePopWindow extends PopupWindow {

    private TextView tvRoomTitle;
    private TextView tvChannelTitle;
    private ImageView imgQrcode;

    public QRCodePopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_qrcode, null);
        tvRoomTitle = (TextView) view.findViewById(R.id.tv_room_title);
        tvChannelTitle = (TextView) view.findViewById(R.id.tv_channel_title);
        imgQrcode = (ImageView) view.findViewById(R.id.img_qrcode);
        // Tapping the miss view closes the popup.
        view.findViewById(R.id.miss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, with the background drawable set below, lets Back and touches outside
        // the popup dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setTvRoomTitle(String title) {
        tvRoomTitle.setText(title);
    }

    public void setTvChannelTitle(String title) {
        tvChannelTitle.setText(title);
    }

    public void setBitmap(Bitmap bitmap) {
        imgQrcode.setImageBitmap(bitmap);
    }
}
