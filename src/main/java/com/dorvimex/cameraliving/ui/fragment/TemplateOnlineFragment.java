/*
 * Shows online templates as a vertical list of TemplateList entries whose adapter reports
 * TemplateItem clicks, and lets one item be chosen for a room in the same way as the own-template
 * grid. The choice is held in fields here and in the application-wide AppContext template_id, with
 * "0" meaning none. Picking an item posts a TemplateOnline event so the own-template list clears
 * its choice, and a TemplateMy event from that list clears this one. Save sends the id through the
 * presenter, and success() broadcasts a TemplaterEvent with type 0 and leaves the screen.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.TemplateAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.TemplateItem;
import com.dorvimex.cameraliving.beans.TemplateList;
import com.dorvimex.cameraliving.beans.TemplaterEvent;
import com.dorvimex.cameraliving.beans.rx.TemplateMy;
import com.dorvimex.cameraliving.beans.rx.TemplateOnline;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.presenter.TemplatePresenter;
import com.dorvimex.cameraliving.presenter.contract.TemplateContract;
import com.dorvimex.cameraliving.ui.TemplatePreviewActivity;
import com.dorvimex.cameraliving.util.DivisionDecoration;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.util.SystemUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TemplateOnlineFragment extends BaseRecyclerViewFragment<TemplatePresenter, TemplateList, ResponseList<List<TemplateList>>> implements TemplateContract.View {
    /**
     * Request code for the preview screen, checked in onActivityResult.
     */
    private static final int TEMPLATE_DATA_KEY = 10001;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * TemplateMy subscription, released in onDestroy so no further events reach a destroyed
     * fragment.
     */
    Subscription mSubscription;

    /**
     * Chosen template id, "0" when none; Save sends it as it is.
     */
    private String TemPlate_id = "0";
    private int page = 1;
    String Template_Pic = "";
    String room_id = "";
    String Template_name = "";
    /**
     * Read from the arguments. A value of 0 makes getRecyclerAdapter publish the incoming id to
     * AppContext, and any other value makes it publish "0".
     */
    int template_type = 0;
    String Template_preview_pic = "";

    int screenWidth=1080;

    /**
     * Uses the same argument keys as the own-template fragment, so a caller can build both
     * fragments from one set of values.
     */
    public static TemplateOnlineFragment newInstance(String TemPlate_id, String room_id,String Template_name,int template_type) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", room_id);
        bundle.putString("TemPlate_id", TemPlate_id);
        bundle.putString("Template_name", Template_name);
        bundle.putInt("template_type",template_type);
        TemplateOnlineFragment fragment = new TemplateOnlineFragment();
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
    protected BaseRecyclerAdapter<TemplateList> getRecyclerAdapter() {
        mAdapter = new TemplateAdapter(getActivity(),screenWidth);
        if(template_type==0){
            AppContext.getInstance().template_id=TemPlate_id;
        }else{
            AppContext.getInstance().template_id="0";
        }


        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_template;
    }

    @Override
    protected void initInject() {
        mPresenter = new TemplatePresenter(mRetrofitHelper);
    }

    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);

        ((TemplateAdapter) mAdapter).setChildItemClickListener(new TemplateAdapter.ChlidItemClickListener() {
            @Override
            public void onItemClick(TemplateItem item) {
                toActivity(item);
            }
        });
        ((TemplateAdapter) mAdapter).setOnTemplateItemClickListener(new TemplateAdapter.TemplateItemClickListener() {
            @Override
            public void onItemClick(TemplateItem templateItem) {
                if (templateItem == null) {
                    TemPlate_id = "0";
                    Template_name = "";
                } else {
                    TemPlate_id = templateItem.getId();
                    Template_Pic = templateItem.getTemplate_pic();
                    Template_name = templateItem.getTemplate_name();
                    Template_preview_pic = templateItem.getTemplate_preview_pic();
                    RxBus.getDefault().post(new TemplateOnline());
                }

            }
        });
        // Adds a divider in the shared divider colour, passing 10dp converted to pixels for the
        // current screen density.
        mRecyclerView.addItemDecoration(new DivisionDecoration(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.general_divide_color), SystemUtil.dp2px(getActivity(), 10.0F)));

        mSubscription=RxBus.getDefault().toObserverable(TemplateMy.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TemplateMy>() {
            @Override
            public void call(TemplateMy templateMy) {
                if (!TemPlate_id.equals("0")) { //在线模版不等于0
                    TemPlate_id = "0";
                    AppContext.getInstance().template_id="0";
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Same preview launch as the own-template fragment: the preview picture, checked state and id
     * go out, and the answer returns under TEMPLATE_DATA_KEY.
     */
    private void toActivity(TemplateItem item) {
        Intent intent = new Intent(getActivity(), TemplatePreviewActivity.class);
        Bundle b = new Bundle();
        b.putString("template_preview", item.getTemplate_preview_pic());
        b.putBoolean("template_preview_check", item.getIscheck());
        b.putString("template_id", item.getId());
        intent.putExtras(b);
        startActivityForResult(intent, TEMPLATE_DATA_KEY);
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
        if (mSubscription!=null)
        {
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
        TemplaterEvent templaterEvent = new TemplaterEvent();
        templaterEvent.setContent(Template_Pic);
        templaterEvent.setId(TemPlate_id);
        templaterEvent.setName(Template_name);
        templaterEvent.setType(0);//在线模版
        RxBus.getDefault().post(templaterEvent);

        getActivity().onBackPressed();

    }

    @Override
    protected void onLoadingFailure() {
        super.onLoadingFailure();
        tips(R.string.data_fail);
    }

    @Override
    protected void onLoadingSuccess(ResponseList<List<TemplateList>> listResponseList) {
        super.onLoadingSuccess(listResponseList);
        if (listResponseList != null && listResponseList.getList() != null && listResponseList.getList().size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(listResponseList.getList());
            mAdapter.setState(1, true);
            mRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 保存在线模版
     */
    @OnClick(R.id.btn_save)
    void Save() {
        mPresenter.setRoomInfoTemplate(TemPlate_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TEMPLATE_DATA_KEY:
                    String template_id = data.getStringExtra("template_id");
                    boolean ischeck = data.getBooleanExtra("template_preview_check", false);
                    if (ischeck) {
                        TemPlate_id = template_id;
                        AppContext.getInstance().template_id=TemPlate_id;
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
