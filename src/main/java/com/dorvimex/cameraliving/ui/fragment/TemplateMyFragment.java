/*
 * Shows the user's own templates in a four-column grid and lets one be chosen for a room, either
 * by tapping an item's check mark or by confirming it in TemplatePreviewActivity. The chosen id,
 * picture, name and preview picture are held in fields, with id "0" meaning nothing is chosen. The
 * id is passed to the adapter through setTemplate_id before the grid is redrawn. A tap-selection
 * here posts a TemplateMy event on RxBus, and a TemplateOnline event from the online list clears
 * this fragment's choice, so a tap in one list clears the other. Save sends the id through the
 * presenter, and success() broadcasts a TemplaterEvent and leaves the screen.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.TemplateMyAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.TemplateItem;
import com.dorvimex.cameraliving.beans.TemplaterEvent;
import com.dorvimex.cameraliving.beans.rx.TemplateMy;
import com.dorvimex.cameraliving.beans.rx.TemplateOnline;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.presenter.TempalteMyPresenter;
import com.dorvimex.cameraliving.presenter.contract.TemplateMyContract;
import com.dorvimex.cameraliving.ui.TemplatePreviewActivity;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TemplateMyFragment extends BaseRecyclerViewFragment<TempalteMyPresenter, TemplateItem, ResponseList<List<TemplateItem>>> implements TemplateMyContract.View {

    /**
     * Request code for the preview screen; onActivityResult only acts on results that carry it.
     */
    private static final int TEMPLATE_DATA_KEY =10001;

    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Bus subscription to TemplateOnline events, kept so onDestroy can unsubscribe and stop
     * deliveries once the fragment is destroyed.
     */
    Subscription mSubscription;

    /**
     * Currently chosen template id; "0" is the no-selection value used by the deselect branch and
     * the bus handler, and it is the value Save sends when nothing is chosen.
     */
    private String TemPlate_id = "0";
    /**
     * Page counter kept by requestData: reset to 1 on refresh, incremented otherwise, and returned
     * by getPage.
     */
    private int page = 1;
    String Template_Pic = "";
    String room_id = "";
    String Template_name = "";
    String Template_preview_pic="";

    /**
     * Read from the arguments; when it is above 0, initWidget marks the incoming TemPlate_id in
     * the adapter, while the online fragment uses the same value to decide whether it owns that
     * id.
     */
    int template_type=0;

    /**
     * Fixed width value handed to the adapter constructor; it is not measured from the device
     * here.
     */
    int screenWidth=1080;


    /**
     * Stores the starting selection and room under the same keys initBundle reads back, so a
     * recreated fragment receives them again.
     */
    public static TemplateMyFragment newInstance(String TemPlate_id, String room_id,String Template_name,int template_type) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", room_id);
        bundle.putString("TemPlate_id", TemPlate_id);
        bundle.putString("Template_name", Template_name);
        bundle.putInt("template_type",template_type);

        TemplateMyFragment fragment = new TemplateMyFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        room_id = bundle.getString("room_id");
        TemPlate_id = bundle.getString("TemPlate_id");
        Template_name = bundle.getString("Template_name");
        template_type=bundle.getInt("template_type",0);
    }

    @Override
    protected BaseRecyclerAdapter<TemplateItem> getRecyclerAdapter() {
        mAdapter = new TemplateMyAdapter(getActivity(),screenWidth);

        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 4);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_template;
    }

    @Override
    protected void initInject() {
        mPresenter =new TempalteMyPresenter(mRetrofitHelper);
    }


    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);


        ((TemplateMyAdapter) mAdapter).setPostionCheckClickListener(new TemplateMyAdapter.PostionCheckClickListener() {
            @Override
            public void onPostionCheck(int position) {
                TemplateItem templateItem = mAdapter.getItem(position);
                if (!templateItem.getIscheck()) {
                    TemPlate_id = templateItem.getId();
                    Template_Pic = templateItem.getTemplate_pic();
                    Template_name= templateItem.getTemplate_name();
                    Template_preview_pic=templateItem.getTemplate_preview_pic();
                    ((TemplateMyAdapter) mAdapter).setTemplate_id(TemPlate_id);
                    RxBus.getDefault().post(new TemplateMy());
                } else {
                    TemPlate_id = "0";
                    Template_name="";
                    ((TemplateMyAdapter) mAdapter).setTemplate_id(TemPlate_id);

                }
                mAdapter.notifyDataSetChanged();

            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                TemplateItem item = mAdapter.getItem(position);
                toActivity(item);

            }
        });
        // The incoming id is shown as checked only when the caller flagged it as belonging to this
        // list; otherwise setTemplate_id is not called here.
        if(template_type>0){ //选择模版存在
            ((TemplateMyAdapter) mAdapter).setTemplate_id(TemPlate_id);
        }
           mSubscription=RxBus.getDefault().toObserverable(TemplateOnline.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TemplateOnline>() {
            @Override
            public void call(TemplateOnline templateOnline) {
                if (!TemPlate_id.equals("0")) {
                    TemPlate_id = "0";
                    ((TemplateMyAdapter) mAdapter).setTemplate_id("0");
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Sends the item's preview picture, checked state and id to the preview screen; its answer
     * returns to onActivityResult under TEMPLATE_DATA_KEY.
     */
    private void toActivity(TemplateItem item) {
        Intent intent = new Intent(getActivity(), TemplatePreviewActivity.class);
        Bundle b = new Bundle();
        b.putString("template_preview", item.getTemplate_preview_pic());
        b.putBoolean("template_preview_check", item.getIscheck());
        b.putString("template_id",item.getId());
        intent.putExtras(b);
        startActivityForResult(intent,TEMPLATE_DATA_KEY);
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (mIsRefresh) {
            page = 1;
        } else {
            ++page;
        }
        mPresenter.getData(mSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription!=null){
            mSubscription.unsubscribe();
        }
    }


    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getRoom_id() {
        return room_id;
    }


    @Override
    public void success() {

        TemplaterEvent templaterEvent=new TemplaterEvent();
        templaterEvent.setContent(Template_Pic);
        templaterEvent.setId(TemPlate_id);
        templaterEvent.setName(Template_name);
        templaterEvent.setType(1);//我的模版
        RxBus.getDefault().post(templaterEvent);
        AppContext.getInstance().template_id="0";

        getActivity().onBackPressed();

    }

    @Override
    protected void onLoadingFailure() {
        super.onLoadingFailure();
        tips(R.string.data_fail);
    }

    @Override
    protected void onLoadingSuccess(ResponseList<List<TemplateItem>> listResponseList) {
        super.onLoadingSuccess(listResponseList);
        if(listResponseList!=null&&listResponseList.getList()!=null&&listResponseList.getList().size()>0)
        {
            mAdapter.clear();
            mAdapter.addAll(listResponseList.getList());
            mAdapter.setState(1, true);

            mRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 保存我的模版
     */
    @OnClick(R.id.btn_save)
    void Save(){
        // Sends the current id, which is "0" when nothing is chosen.
        mPresenter.setRoomInfoTemplate(TemPlate_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case TEMPLATE_DATA_KEY:
                    String template_id=data.getStringExtra("template_id");
                    boolean ischeck=data.getBooleanExtra("template_preview_check",false);
                    LLog.error("tem===="+ischeck+"==="+template_id);
                    if(ischeck){
                          TemPlate_id=template_id;
                        for (TemplateItem item : mAdapter.getItems()) {
                            if (item.getId().equals(TemPlate_id)) {
                                Template_Pic = item.getTemplate_pic();
                                Template_name = item.getTemplate_name();
                                Template_preview_pic = item.getTemplate_preview_pic();
                            }
                        }
                        ((TemplateMyAdapter) mAdapter).setTemplate_id(TemPlate_id);
                        mAdapter.notifyDataSetChanged();

                    }

                    break;
            }
        }
    }
}
