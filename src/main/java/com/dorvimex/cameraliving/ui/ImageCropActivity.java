/*
 * Crops an image given by URI and returns the saved file's path to the caller. onCreate reads the
 * launch extras isSquare, uri, isMin and type, loads the image into a Scissors CropView, and picks
 * a 1:1 or 16:9 viewport and JPEG or PNG output. The done button writes the crop asynchronously
 * into a cropped folder on external storage. The CropListener callbacks post to mHandler, which
 * closes the progress dialog and finishes: with RESULT_OK and a "path" extra on success, or with
 * no result on failure. The pick button just finishes.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lyft.android.scissors.CropListener;
import com.lyft.android.scissors.CropView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.dialog.CustomProcessDialog;

import java.io.File;

public class ImageCropActivity extends Activity implements View.OnClickListener{

    @BindView(R.id.crop_view)
    CropView mCropView;

    @BindView(R.id.buttonDone)
    Button buttonDone;
    @BindView(R.id.buttonPickImage)
    Button buttonPickImage;

    protected CustomProcessDialog mProcessDialog;

    /**
     * Filled from launch extras in onCreate. isSquare selects the viewport ratio, isMin the time
     * unit in the file name, and type the output format.
     */
    boolean isSquare = false;
    String mUri = "";
    protected boolean isMin = false;
    private int type = 0;
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    /**
     * Finishes crop results on the thread that owns this handler. Code 100010 carries the absolute
     * output path in obj, and 100011 signals failure; both dismiss the dialog and end the
     * activity.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 100010){
                Log.e("","handleMessage"+"===msg.obj==="+msg.obj);
                mProcessDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("path",(String)msg.obj);
                // The caller reads the cropped file location from the "path" extra.
                setResult(Activity.RESULT_OK,intent);
                finish();
            } else if (msg.what == 100011) {
                mProcessDialog.dismiss();
                finish();
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen flags are set before super.onCreate and setContentView, so the window is
        // fullscreen from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);
        mProcessDialog = new CustomProcessDialog(this);
        Intent intent = getIntent();
        if(intent!=null){
            isSquare = intent.getBooleanExtra("isSquare",false);
            mUri = intent.getStringExtra("uri");
            isMin=intent.getBooleanExtra("isMin",false);
            type=intent.getIntExtra("type",0);
        }
        // With a missing or empty uri extra, no image is loaded into the crop view.
        if(!TextUtils.isEmpty(mUri)){
            Uri galleryPictureUri = Uri.parse(mUri);
            mCropView.extensions()
                    .load(galleryPictureUri);
        }
        if(isSquare){
            mCropView.setViewportRatio(1.0f);
        }else{
            mCropView.setViewportRatio(16f/9f);
        }
        // type 0 (the default) gives JPEG and any other value PNG. The format also decides the
        // .jpg or .png extension of the output file.
        if(type==0){
            format=Bitmap.CompressFormat.JPEG;
        }else{
            format=Bitmap.CompressFormat.PNG;
        }
    }

    @OnClick({R.id.buttonPickImage,R.id.buttonDone})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buttonPickImage:
                finish();
                break;
            case R.id.buttonDone:
                mProcessDialog.show();
                File fileP=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/cropped/");
                if(fileP.exists()){
                    fileP.delete();
                }
                final File file;
                if(isMin) {
                    // With isMin set, the name is the current time in seconds. At
                    // 1,700,000,123,456 ms that gives 1700000123.jpg.
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/cropped/"+ System.currentTimeMillis()/1000+(format==Bitmap.CompressFormat.JPEG?".jpg":".png"));
                }else{
                    // Without isMin, the name is the time in minutes: the same instant gives
                    // 28333335.jpg. Every crop within one minute therefore maps to one file name.
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/cropped/"+ System.currentTimeMillis()/60000+(format==Bitmap.CompressFormat.JPEG?".jpg":".png"));
                }
                if(!file.getParentFile().exists()){
                    // mkdir creates only the last folder level, under the external storage root.
                    file.getParentFile().mkdir();
                }
                if(file.exists()){
                    // A file left with the same name is removed, so this crop replaces it.
                    file.delete();
                }
                // Quality 75 affects JPEG output; Android's PNG compression ignores the quality
                // value.
                mCropView.extensions()
                        .crop()
                        .quality(75)
                        .format(format)
                        .into(file, new CropListener() {
                            @Override public void onSuccess() {
                                // The result goes through mHandler, so the dialog and finish run
                                // on the handler's thread rather than in the listener.
                                Message message=new Message();
                                message.what=100010;
                                message.obj=file.getAbsolutePath();
                                mHandler.sendMessage(message);

                            }

                            @Override public void onFail() {
                                mHandler.sendEmptyMessage(100011);
                            }
                        });
                break;
        }
    }
}
