/*
 * Drives a pick-and-crop image flow. A bottom sheet offers camera capture or gallery pick, and
 * either result is forwarded to ImageCropActivity. The cropped file path that activity returns is
 * then given to the listener. The host Activity must route its onActivityResult into
 * photoOnActivityResult, because all three steps come back there under this class's request codes.
 * Crop options set through the setters are sent along as intent extras when cropping starts.
 */
package com.dorvimex.cameraliving.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvimex.cameraliving.ui.ImageCropActivity;
import com.dorvimex.cameraliving.widget.dialog.BottomAlertDialog;

/**
 * 选图: 底部对话框选拍照或相册, 再裁剪(ImageCropActivity), 裁剪后的路径交给监听
 */
public class BottomAlertDialogUtils {

    /**
     * Request codes that tag the three activity results; photoOnActivityResult uses them to tell
     * which step finished.
     */
    private static final int REQUEST_CAMERA = 20101;
    private static final int REQUEST_GALLERY = 20102;
    private static final int REQUEST_CROP = 20103;

    private PhotoUpLoadAvatarListener listener;
    private boolean isSquare;
    private boolean isMin;
    private int type;
    /**
     * Static, so the capture URI is shared by every instance; a camera result is cropped from
     * whatever URI the latest camera choice stored.
     */
    private static Uri cameraUri;

    public interface PhotoUpLoadAvatarListener {
        void uploadAvatar(String parh);
    }

    public BottomAlertDialogUtils() {
    }

    public BottomAlertDialogUtils(PhotoUpLoadAvatarListener listener) {
        this.listener = listener;
    }

    /** 裁剪框是否为正方形(否则 16:9) */
    public void setIsSquare(boolean isSquare) {
        this.isSquare = isSquare;
    }

    /** 裁剪后的文件按秒命名 */
    public void setFileNameMIn(boolean isMin) {
        this.isMin = isMin;
    }

    /** 0: JPEG, 其他: PNG */
    public void setType(int type) {
        this.type = type;
    }

    public void showDialog(final Activity activity) {
        BottomAlertDialog dialog = new BottomAlertDialog(activity).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍照", BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
            @Override
            public void onClick(int which) {
                // An empty MediaStore insert reserves an image entry. Its URI is handed to the
                // camera as the output target, so the photo lands there instead of in the result
                // intent.
                cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        dialog.addSheetItem("从相册选择", BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
            @Override
            public void onClick(int which) {
                pickImage(activity);
            }
        });
        dialog.show();
    }

    public void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Canceled or failed results are dropped at once. A camera result needs no data intent,
     * because the photo was written to cameraUri. Gallery and crop results need data, and the crop
     * path is delivered only when a listener was given.
     */
    public void photoOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            crop(activity, cameraUri);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            crop(activity, data.getData());
        } else if (requestCode == REQUEST_CROP && data != null && listener != null) {
            listener.uploadAvatar(data.getStringExtra("path"));
        }
    }

    /**
     * The URI is sent as a string extra together with the current isSquare, isMin and type values.
     */
    private void crop(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("uri", uri.toString());
        intent.putExtra("isSquare", isSquare);
        intent.putExtra("isMin", isMin);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
