/*
 * Shows and edits one interactive live room, identified by the id passed in under "item": its
 * title, cover picture, creator, creation time, host and guests. On start the refresh spinner is
 * shown and onRefreshing asks the presenter for data. The data comes back through showContent,
 * which fills the views and the guest grid, and onComplete then stops and disables
 * pull-to-refresh. User actions either go to the presenter (rename, cover upload, delete) or open
 * the host and guest pages with request codes 10001 and 2000, whose results arrive in
 * onActivityResult. Most actions do nothing until showContent has stored a room detail.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.AgoraMangeAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.InteractiveLiveDetail;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.presenter.AgoraMangePresenter;
import com.dorvimex.cameraliving.presenter.contract.AgoraMangeContract;
import com.dorvimex.cameraliving.util.BottomAlertDialogUtils;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;
import com.dorvimex.cameraliving.widget.rounded.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgoraMangeActivity extends BaseActivity<AgoraMangePresenter> implements AgoraMangeContract.View, View.OnClickListener,RecyclerRefreshLayout.SuperRefreshLayoutListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.img_room)
    RoundedImageView imgRoom;

    @BindView(R.id.img_anchor)
    CircleImageView imgAnchor;

    @BindView(R.id.main_cardview)
    CardView mainCardView;

    @BindView(R.id.layout_title)
    RippleView layoutTitle;

    @BindView(R.id.tv_anchor)
    TextView tvAnchor;

    @BindView(R.id.btn_anchor_add)
    ImageView btnAnchorAdd;

    @BindView(R.id.btn_guest_add)
    ImageView btnGuestAdd;

    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;

    @BindView(R.id.linearLayout_anchor)
    LinearLayout linearLayoutAnchor;

    @BindView(R.id.linearLayout_guest)
    LinearLayout linearLayoutGuest;

    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefreshLayout;

    /**
     * Current room name. It is filled from the loaded detail and overwritten by the rename dialog
     * or showTitle; getRoomTitle returns it and the delete prompt quotes it.
     */
    private String title = "";
    /**
     * Room id read from the start bundle. The delete action is ignored while it is empty.
     */
    private String Live_id = "";
    /**
     * Cover image location: a remote URL after showContent, or a local file path once the picker
     * returns one; showImageSuccess decodes it as a file.
     */
    private String path = "";

    private EditDialog titledialog;

    BottomAlertDialogUtils bottomAlertDialogUtils;
    EditDialog deleteDialog;
    private AgoraMangeAdapter mAdapter;

    /**
     * Last detail passed to showContent; null means nothing has loaded yet, and the click actions
     * stay inactive.
     */
    private InteractiveLiveDetail interactiveLiveDetail;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agoramange;
    }

    @Override
    protected void initActionBar() {
        toolbar.setTitle(getString(R.string.manageLiving));
        toolbar.setBackNameText(getString(R.string.home));
        toolbar.setRightHide(true);
        toolbar.setRightTxHide(false);
        toolbar.setRightTitle(getString(R.string.delete));
    }

    /**
     * Reads the room id under the key "item". If that key is absent, Bundle.getString yields null
     * and Live_id becomes null.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        Live_id = bundle.getString("item");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        // Posted so it runs once the view is attached and laid out. The first load is started by
        // calling onRefreshing directly.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });
    }

    @Override
    public void onComplete() {
        swipeRefreshLayout.onComplete();
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off after a completed load. Later reloads come only from
        // onRefreshing being called in code, as when the guest page returns.
        swipeRefreshLayout.setEnabled(false);

    }

    @Override
    public void onRefreshing() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMore() {

    }
    @Override
    protected void initInject() {
        mPresenter = new AgoraMangePresenter(mRetrofitHelper);
    }
    @Override
    public String getRoomTitle() {

        return title;
    }

    @Override
    public String getLive_id() {
        return Live_id;
    }

    @Override
    public void updateTitleSuccess() {
        tvTitle.setText(getRoomTitle());
    }

    /**
     * Receives the room detail from the presenter. A null detail is stored but leaves the views
     * untouched, so the old content stays while the click actions become inactive.
     */
    @Override
    public void showContent(InteractiveLiveDetail interactiveLiveDetail) {
        this.interactiveLiveDetail=interactiveLiveDetail;
        if (interactiveLiveDetail != null) {
            if (interactiveLiveDetail.getLive_info() != null) {
                title=interactiveLiveDetail.getLive_info().getLive_name();
                tvTitle.setText(interactiveLiveDetail.getLive_info().getLive_name());
                tvCreateName.setText(getString(R.string.create_user) + interactiveLiveDetail.getLive_info().getOwner_name());
                // Create time arrives as a string of seconds and is scaled to milliseconds; for
                // example "1500" gives 1500000. A null or non-numeric string makes parseLong
                // throw. A zero or negative time shows the label without a date.
                long time=(Long.parseLong(interactiveLiveDetail.getLive_info().getCreate_time()) * 1000L);
                if(time>0) {
                    tvCreateTime.setText(getString(R.string.create_time) + StringUtils.formatTodayFuture((Long.parseLong(interactiveLiveDetail.getLive_info().getCreate_time()) * 1000L)));
                }else{
                    tvCreateTime.setText(getString(R.string.create_time));
                }

            }
            // Without host info the avatar is hidden and the name label is cleared through
            // setAnchorInfo.
            if(interactiveLiveDetail.getHost_info()!=null){
                imgAnchor.setVisibility(View.VISIBLE);
                setAnchorInfo(interactiveLiveDetail.getHost_info().getUser_pic(),imgAnchor,interactiveLiveDetail.getHost_info().getUser_name());
            }else{
                imgAnchor.setVisibility(View.GONE);
                setAnchorInfo("",imgAnchor,"");
            }

            path=interactiveLiveDetail.getLive_info() != null ? interactiveLiveDetail.getLive_info().getLive_pic() : "";

            if(TextUtils.isEmpty(path)){
                imgRoom.setImageResource(R.mipmap.agora_room_defalut);
            }else{
                ImageLoader.load(mContext,path,R.mipmap.agora_room_defalut,imgRoom);
            }

            // A new adapter replaces the old one on every load, so the guest grid is rebuilt from
            // getGuest_info rather than appended to, with four cells per row.
            mAdapter = new AgoraMangeAdapter(this);
            recyclerViewPeople.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerViewPeople.setAdapter(mAdapter);
            mAdapter.addAll(interactiveLiveDetail.getGuest_info());

            mainCardView.setVisibility(View.VISIBLE);
            // Any guest cell opens the guest page; the clicked position is not used.
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    toGuestActivity();
                }
            });
            mainCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the avatar from url with room_default as placeholder and error image, or sets
     * room_default directly when url is empty. The name label is hidden when anName is empty and
     * shown otherwise.
     */
    private void setAnchorInfo(String url, CircleImageView img, String anName) {
        LLog.error("ppppp=="+url);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(this, url, R.mipmap.room_default, R.mipmap.room_default,
                    img);
        } else {
            img.setImageResource(R.mipmap.room_default);
        }
        if (TextUtils.isEmpty(anName)) {
            tvAnchor.setVisibility(View.GONE);
        } else {
            tvAnchor.setVisibility(View.VISIBLE);
        }
        tvAnchor.setText(TextUtils.isEmpty(anName) ? "" : anName);

    }


    /**
     * Handles the toolbar's right button, labelled delete, and does nothing while the room id is
     * empty. The dialog is built once with its extra views hidden. Its listener and title are
     * reset on each call so they quote the current title, and confirming asks the presenter to
     * delete this room.
     */
    @Override
    protected void right(View v) {
        super.right(v);
        if (!TextUtils.isEmpty(Live_id)) {
            if (deleteDialog == null) {
                deleteDialog = new EditDialog(this);
                deleteDialog.setViewVisibility(false);
                deleteDialog.setImgVisibility(false);
                deleteDialog.setEditTextVisibility(false);
            }
            deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
                @Override
                public void OnPositiveButtonOnClick(View v1, String content) {
                    mPresenter.deleteRoom(Live_id);
                    deleteDialog.dismiss();
                }

                @Override
                public void OnNegativeButtonOnClick(View v1, String content) {
                    deleteDialog.dismiss();
                }
            });

            deleteDialog.setTitle(getString(R.string.delete) + title + "?");
            deleteDialog.show();
        }
    }


    /**
     * Every branch waits until a room detail has loaded. The anchor row, its add button and the
     * avatar share one branch through fall-through, as do the guest row and its add button.
     */
    @OnClick({R.id.img_room, R.id.layout_title, R.id.linearLayout_anchor, R.id.linearLayout_guest, R.id.btn_anchor_add, R.id.img_anchor, R.id.btn_guest_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_room://上传图片
               if(interactiveLiveDetail!=null){
                   if (bottomAlertDialogUtils == null) {
                       // The picker helper is created only once. Its callback stores the chosen
                       // local path in path before asking the presenter to upload it, so
                       // showImageSuccess later decodes that same file.
                       bottomAlertDialogUtils = new BottomAlertDialogUtils(new BottomAlertDialogUtils.PhotoUpLoadAvatarListener() {
                           @Override
                           public void uploadAvatar(String parh) {

                               path = parh;
                               LLog.error("path===" + path);
                               mPresenter.upload(path);
                           }
                       });
                       bottomAlertDialogUtils.setIsSquare(false);
                   }
                   bottomAlertDialogUtils.showDialog(this);
               }
                break;
            case R.id.layout_title://更改标题
                if(interactiveLiveDetail!=null){
                    Log.e("","onClick=====layout_title");
                    if (titledialog == null) {
                        titledialog = new EditDialog(this);
                    }
                    titledialog.setTitle(getString(R.string.agora_edit_title));
                    titledialog.setHint(getString(R.string.agora_edit_hint));
                    titledialog.setContent(tvTitle.getText().toString());
                    // title is replaced as soon as the dialog is confirmed, before the presenter
                    // reports back. From then on, the delete prompt and getRoomTitle use the new
                    // name.
                    titledialog.setClickListener(new EditDialog.OnDialogClick() {

                        @Override
                        public void OnPositiveButtonOnClick(View v1, String content) {
                            title = titledialog.getContent();
                            titledialog.dismiss();

                            showLoading();
                            mPresenter.update(0, title);
                        }

                        @Override
                        public void OnNegativeButtonOnClick(View v1, String content) {
                            titledialog.dismiss();
                        }
                    });
                    titledialog.show();
                }

                break;
            case R.id.linearLayout_anchor:

            case R.id.btn_anchor_add:
            case R.id.img_anchor:
                if(interactiveLiveDetail!=null) {
                    toAnchorActivity();
                }
                break;
            case R.id.linearLayout_guest:
            case R.id.btn_guest_add:
                if(interactiveLiveDetail!=null) {
                    toGuestActivity();
                }
                break;

        }
    }

    /**
     * Opens the guest page for this room with request code 2000, so a successful return reloads
     * the room.
     */
    private void toGuestActivity() {
        Bundle mbundle = new Bundle();
        mbundle.putString(EntityData.ROOM_ID, Live_id);
        toTarget(AgoraMangeGuestActivity.class, mbundle, 2000);
    }

    /**
     * Passes the room id and the current host's login name, or an empty string when there is no
     * host. Request code 10001 routes the answer back to onActivityResult.
     */
    private void toAnchorActivity() {
        Bundle mbundle = new Bundle();
        mbundle.putString(EntityData.ROOM_ID, Live_id);

        if (interactiveLiveDetail.getHost_info() == null) {
            mbundle.putString("agora_anchor", "");
            toTarget(AgoraMangeAnchorActivity.class, mbundle, 10001);
        } else {
            mbundle.putString("agora_anchor", interactiveLiveDetail.getHost_info().getLogin_name());
            toTarget(AgoraMangeAnchorActivity.class, mbundle, 10001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host result reads extras that carry a LivingPeopleItem under "agora_anchor", so data
        // must be non-null here. A null item hides the avatar and clears the label.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            Bundle bundle = data.getExtras();
            LivingPeopleItem anchoritem = bundle.getParcelable("agora_anchor");
            if (anchoritem != null) {
                //更新主播信息
                imgAnchor.setVisibility(View.VISIBLE);
                // The stored detail is updated as well, so the next trip to the host page sends
                // the new host's login name.
                if (interactiveLiveDetail != null) {
                    interactiveLiveDetail.setHost_info(anchoritem);
                }
                setAnchorInfo(anchoritem.getUser_pic(), imgAnchor, anchoritem.getUser_name());


            } else {
               imgAnchor.setVisibility(View.GONE);
                setAnchorInfo("", imgAnchor, "");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            onRefreshing();

        } else if (bottomAlertDialogUtils != null) {

            bottomAlertDialogUtils.photoOnActivityResult(this, requestCode, resultCode, data);
        }
    }


    /**
     * Presenter callback that closes this screen instead of redrawing it.
     */
    @Override
    public void reflushUi() {
        finish();
    }

    @Override
    public void showTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    /**
     * Decodes the file at path at full size and shows it. This relies on path still holding the
     * picked local file rather than a URL.
     */
    @Override
    public void showImageSuccess() {
        Bitmap bm = BitmapFactory.decodeFile(path);
        imgRoom.setImageBitmap(bm);
    }
}
