/*
 * Main screen that shows a ViewPager of one or two fragment pages, bottom navigation buttons, a
 * floating action menu and a toolbar with a right-hand selector. initBundle reads the stored user
 * info and sets isShowNav, and getContentViewId, initPagers and the page list all depend on that
 * flag. onCreate fills mFragments before the adapter is built on that same list. The Boolean tag
 * on the toolbar's right TextView records which page is showing, and right() uses it to open
 * either the live-filter sheet or the definition sheet. The activity also registers an update
 * check and exits the process when back is pressed twice.
 */
package com.dorvimex.cameraliving.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.presenter.MainPresenter;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.ui.fragment.AgoraRoomFragment;
import com.dorvimex.cameraliving.ui.fragment.HomeFragment;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.StopTalkUtil;
import com.dorvimex.cameraliving.widget.NavigationButton;
import com.dorvimex.cameraliving.widget.dialog.BottomAlertDialog;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;
import com.dorvimex.cameraliving.widget.dialog.QuicklyLiveDialog;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.umeng.socialize.UMShareAPI;
import com.dalbetix.SocialShareControl;

import java.util.ArrayList;
import java.util.List;

public class MainActivityAction extends BaseActivity<MainPresenter> implements View.OnClickListener{

  @BindView(R.id.nav_item_live)
  NavigationButton mNavLive;
  @BindView(R.id.nav_item_action)
  NavigationButton mNavAction;
  @BindView(R.id.tab_nav_divide)
  View mNavDivide;
  @BindView(R.id.tab_nav_layout)
  LinearLayout mNavLayout;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  @BindView(R.id.fab1)
  FloatingActionButton fab1;
  @BindView(R.id.fab2)
  FloatingActionButton fab2;
  @BindView(R.id.fab3)
  FloatingActionButton fab3;
  @BindView(R.id.menu_red)
  FloatingActionMenu menuRed;
  /**
   * Decides the layout, whether the bottom nav and divider are visible, and whether a second
   * (AgoraRoomFragment) page exists.
   */
  boolean isShowNav = true;
  UserInfo mUserInfo;
  /**
   * Static, so it is shared by every instance of this activity; while true, each onResume that is
   * not due for the guide opens GuideActivity with the splash images.
   */
  public static boolean isLogin = false;
  /**
   * The type values that doTabChanged maps to pager indexes: TYPE_LIVE to 0 and TYPE_ACTION to 1.
   */
  private static final int TYPE_LIVE = 1;
  private static final int TYPE_ACTION = 2;
  String room_name="";
  QuicklyLiveDialog quicklyLiveDialog;
  EditDialog dialog;
  /**
   * SystemClock.uptimeMillis() of the last back press that did not exit; it starts at 0.
   */
  private long mBackPressedTime;
  private NavigationButton mCurrentNavButton;
  /**
   * The adapter keeps this same list by reference, so initPagers must fill it before the adapter
   * is created in onCreate.
   */
  private List<Fragment> mFragments = new ArrayList<>();

  /**
   * Images sent to GuideActivity under the "guide" key when isLogin is true; mGuideResid is sent
   * instead when the version check calls for the guide.
   */
  private int[] splashid = {
      R.mipmap.spalsh1,
      R.mipmap.spalsh2};
  private int[] mGuideResid = {R.mipmap.guide01, R.mipmap.guide02, R.mipmap.guide03, R.mipmap.guide04, R.mipmap.guide05, R.mipmap.guide06};

  String rightTitle;
  TextView textView;
  @Override
  protected boolean initBundle(Bundle bundle) {
    // Assumes AppContext already holds a non-null UserInfo.
    mUserInfo = AppContext.getInstance().getUserInfo();
    // Only the value 1 turns on the nav bar and the second page; any other value gives a
    // single-page screen.
    if (mUserInfo.getIs_has_face() == 1) {
      isShowNav = true;
    } else {
      isShowNav = false;
    }
    LLog.error("=====" + bundle);
    if (bundle != null) {
      // Bundle.getBoolean returns false when "login" is absent.
      isLogin = bundle.getBoolean("login");
    }

    return super.initBundle(bundle);
  }

  @Override
  protected void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before the adapter is built, because the adapter reads mFragments.
    initPagers();
    PgyUpdateManager();
    NavViewPagerAdapter adapter=new NavViewPagerAdapter(getSupportFragmentManager(),mFragments);
    mViewPager.setAdapter(adapter);
  }

  /**
   * Registers with the Pgyer update manager. When an update is found, a dialog shows the new
   * version name and release note. The button set in the negative slot starts the download, and
   * the one in the positive slot only dismisses.
   */
  private void PgyUpdateManager() {
    PgyUpdateManager.register(this, new UpdateManagerListener() {
      @Override
      public void onUpdateAvailable(String result) {
        final AppBean appBean = getAppBeanFromString(result);
        // Avoids attaching a dialog to an activity that is already finishing.
        if (!isFinishing()) {
          new AlertDialog.Builder(MainActivityAction.this)
              .setTitle("发现新版本：" + appBean.getVersionName())
              .setMessage(appBean.getReleaseNote())
              .setNegativeButton(
                  "确定",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      startDownloadTask(
                          MainActivityAction.this,
                          appBean.getDownloadURL());
                    }
                  }
              )
              .setPositiveButton(
                  "取消",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  }
              ).show();
        }
      }

      @Override
      public void onNoUpdateAvailable() {
      }
    });
  }

  @Override
  protected int getContentViewId() {
    // Chooses the layout from isShowNav, so initBundle must have set the flag before the base
    // class asks for the content view.
    return isShowNav ?
        R.layout.activity_main_with_action_agora:
        R.layout.activity_main_with_action;
  }

  @Override
  protected void onResume() {
    super.onResume();

    //当前版本号高于启动页版本号则显示欢迎页
    if (shares!=null&&shares.getShardInt("version_code", 0)
        < AppContext.getInstance().getVersion_code()) {
      Bundle bundle=new Bundle();
      bundle.putIntArray("guide", mGuideResid);
      toTarget(GuideActivity.class,bundle);

    } else if (isLogin) {
      Bundle bundle=new Bundle();
      bundle.putIntArray("guide", splashid);
      bundle.putBoolean("login",isLogin);
      toTarget(GuideActivity.class,bundle);
    }
    // Runs on every resume, whichever branch above was taken.
    SocialShareControl.getInstance().safeCloseDialog();

  }

  @Override
  protected void initActionBar() {
    super.initActionBar();
    toolbar.setBackNameHide(true);
    toolbar.setLeftLayoutHide(false);
    toolbar.setTitle(AppContext.getInstance().getUserInfo().getGroup_name());
    toolbar.setBasetopLeftImageVisibility(false);
    toolbar.setRightTxHide(false);
    rightTitle=getString(R.string.living_all);
    toolbar.setRightTitle(rightTitle);
    textView=toolbar.getRightTv();
    // true means the live page (page 0) is showing; right() and onPageSelected depend on this tag.
    textView.setTag(true);
    // setCompoundDrawables uses the drawable's bounds as given, so they are set from its minimum
    // size first.
    Drawable editIcon = mContext.getResources().getDrawable(R.mipmap.ic_edit_white);
    editIcon.setBounds(0, 0, editIcon.getMinimumWidth(), editIcon.getMinimumHeight());
    textView.setCompoundDrawablePadding(10);
    textView.setCompoundDrawables(null, null, editIcon, null);

    menuRed.setClosedOnTouchOutside(true);

    fab1.setOnClickListener(clickListener);
    fab2.setOnClickListener(clickListener);
    fab3.setOnClickListener(clickListener);
    menuRed.setOnMenuButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On page 1 the main menu button opens the add-room dialog directly. On page 0 it expands
        // the menu and hides the main button, and the toggle listener below shows the button again
        // once the menu closes.
        if (mViewPager.getCurrentItem()==1){
          addLiving();
        }else {
          menuRed.toggle(true);
          menuRed.hideMenuButton(true);
        }
      }
    });
    menuRed.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
      @Override
      public void onMenuToggle(boolean opened) {
        if (!opened) {
          menuRed.showMenuButton(true);
        }
      }
    });

    fab1.setVisibility(View.VISIBLE);
    fab2.setVisibility(View.VISIBLE);
    fab3.setVisibility(View.VISIBLE);

    if (TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUser_pic())) {
      toolbar.setBaseTopLeftImage(R.mipmap.ic_launcher);
    } else {
      ImageLoader.load(this,
          AppContext.getInstance().getUserInfo().getUser_pic(),
          R.mipmap.ic_launcher,
          toolbar.getBaseTopLeftImage());
    }
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i2) {

      }

      @Override
      public void onPageSelected(int i) {
        // Keeps the toolbar tag, right title, nav selection and fab visibility in step with the
        // page. Page 1 shows the saved definition title, falling back to definition_G. Any other
        // index is handled like page 0.
        switch (i){
          case 0:
            textView.setTag(true);
            toolbar.setRightTitle(rightTitle);
            doSelect(mNavLive);
            fab1.setVisibility(View.VISIBLE);
            fab2.setVisibility(View.VISIBLE);
            fab3.setVisibility(View.VISIBLE);
            break;
          case 1:
            textView.setTag(false);
            toolbar.setRightTitle(shares.getShardString("agora_definition_title",getString(R.string.definition_G)));
            doSelect(mNavAction);
            fab1.setVisibility(View.GONE);
            fab2.setVisibility(View.GONE);
            fab3.setVisibility(View.GONE);
            break;
          default:
            textView.setTag(true);
            toolbar.setRightTitle(rightTitle);
            doSelect(mNavLive);
            fab1.setVisibility(View.VISIBLE);
            fab2.setVisibility(View.VISIBLE);
            fab3.setVisibility(View.VISIBLE);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  protected void right(View v) {
    // The tag is set in initActionBar before any click can arrive, so the cast does not meet null.
    if ((boolean)textView.getTag()){
      showLivingDialog();
    }else {
      showDialog();
    }



  }

  @OnClick(value = {R.id.nav_item_live, R.id.nav_item_action})
  @Override
  public void onClick(View v) {
    if (v instanceof NavigationButton) {
      NavigationButton nav = (NavigationButton) v;
      doSelect(nav);
    }
  }
  /**
   * 点击录播
   */
  private void recordLiving(){
    // Opens PushRecordActivity with "issubscribed" set to false.
    Bundle bundle=new Bundle();
    bundle.putBoolean("issubscribed",false);
    toTarget(PushRecordActivity.class,bundle);
  }


  /**
   * Bottom sheet for the live page. Each item stores its label in rightTitle so onPageSelected can
   * restore it when the user returns to page 0. It then passes true for "all" or false for "my" to
   * HomeFragment.doSelect.
   */
  private void showLivingDialog(){
    new BottomAlertDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
        .addSheetItem(getString(R.string.living_all),
            BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
              @Override
              public void onClick(int which) {
                rightTitle=getString(R.string.living_all);
                toolbar.setRightTitle(rightTitle);
                setHomePage(true);
              }
            })
        .addSheetItem(getString(R.string.living_my),
            BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
              @Override
              public void onClick(int which) {
                rightTitle=getString(R.string.living_my);
                toolbar.setRightTitle(rightTitle);
                setHomePage(false);
              }
            })

        .show();
  }

  private void setHomePage(boolean doSelect){
    // The filter reaches HomeFragment only while page 0 is current; on another page only the title
    // changes.
    if (mViewPager.getCurrentItem()==0){
      ((HomeFragment)mNavLive.getFragment()).doSelect(doSelect);
    }
  }
  /**
   * Definition sheet for page 1. Each option saves its label and an integer: definition_G with 52,
   * definition_B with 100, definition_L with 33 and definition_J with 30.
   */
  private void showDialog(){
    new BottomAlertDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
        .addSheetItem(getString(R.string.definition_G),
            BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
              @Override
              public void onClick(int which) {
                saveDefinition(getString(R.string.definition_G),52);
              }
            })
        .addSheetItem(getString(R.string.definition_B),
            BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
              @Override
              public void onClick(int which) {
                saveDefinition(getString(R.string.definition_B),100);
              }
            })
        .addSheetItem(getString(R.string.definition_L),
            BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
              @Override
              public void onClick(int which) {
                saveDefinition(getString(R.string.definition_L),33);

              }
            })
        .addSheetItem(getString(R.string.definition_J),
            BottomAlertDialog.PopItemColor.Blue, new BottomAlertDialog.OnPopItemClickListener() {
              @Override
              public void onClick(int which) {
                saveDefinition(getString(R.string.definition_J),30);
              }
            })
        .show();
  }

  /**
   * Stores the label under "agora_definition_title" so onPageSelected can show it again on page 1.
   * The number is stored under "agora_definition".
   */
  private void saveDefinition(String text,int definition){
    toolbar.setRightTitle(text);
    shares.shardString("agora_definition_title",text);
    shares.shardInt("agora_definition", definition);
  }
  /**
   * 选中tab
   *
   * @param newNavButton
   */
  private void doSelect(NavigationButton newNavButton) {
    // Choosing the button that is already selected only repeats the page switch and leaves the
    // selection state as it is.
    if (mCurrentNavButton != null) {
      NavigationButton oldNavButton = mCurrentNavButton;
      if (oldNavButton == newNavButton) {
        doTabChanged(oldNavButton);
        return;
      }
      // The previous button is cleared so only one nav button shows as selected.
      oldNavButton.setSelected(false);
    }
    newNavButton.setSelected(true);
    doTabChanged(newNavButton);
    mCurrentNavButton = newNavButton;
  }

  /**
   * 切换tab
   *
   * @param newNavButton
   */
  private void doTabChanged(NavigationButton newNavButton) {
    // TYPE_LIVE goes to page 0, TYPE_ACTION to page 1, and any other type falls back to page 0.
    switch (newNavButton.getType()) {
      case TYPE_LIVE:
        mViewPager.setCurrentItem(0);
        break;
      case TYPE_ACTION:
        mViewPager.setCurrentItem(1);
        break;
      default:
        mViewPager.setCurrentItem(0);
        break;
    }
  }

  /**
   * Builds the page list. Page 0 is always HomeFragment, created by class name with no arguments.
   * Page 1 (AgoraRoomFragment) and its nav button are set up only when isShowNav is true.
   */
  private void initPagers() {
    if (isShowNav) {
      mNavLayout.setVisibility(View.VISIBLE);
      mNavDivide.setVisibility(View.VISIBLE);
    } else {
      mNavDivide.setVisibility(View.GONE);
      mNavLayout.setVisibility(View.GONE);
    }

    mNavLive.init(R.drawable.nav_icon_live,
        R.string.nav_live,
        HomeFragment.class);
    mNavLive.setType(TYPE_LIVE);

    if (isShowNav) {
      mNavAction.init(R.drawable.nav_icon_action,
          R.string.nav_action,
          AgoraRoomFragment.class);
      mNavAction.setType(TYPE_ACTION);
    }
    // Clearing first keeps a repeated call from adding duplicate pages.
    mFragments.clear();
    mNavLive.setFragment(Fragment.instantiate(mContext, mNavLive.getClx().getName(), null));
    mFragments.add(mNavLive.getFragment());

    if (isShowNav) {
      mNavAction.setFragment(Fragment.instantiate(mContext, mNavAction.getClx().getName(), null));
      mFragments.add(mNavAction.getFragment());
    }
    // Marks the live button as selected and points the pager at page 0.
    doSelect(mNavLive);

  }

  @Override
  protected void initInject() {
    mPresenter = new MainPresenter(mRetrofitHelper);
  }


  void addLiving() {
    // The dialog is created once and reused. Its listener checks the current page at click time,
    // so the same dialog adds rooms to HomeFragment or AgoraRoomFragment.
    if (dialog == null) {
      dialog = new EditDialog(this);
      dialog.setEditTextVisibility(true);
      dialog.setTitle(getString(R.string.add_room_title));
      dialog.setCanceledOnTouchOutside(false);

      dialog.setClickListener(new EditDialog.OnDialogClick() {
        @Override
        public void OnPositiveButtonOnClick(View view, String content) {
          // Reads the text from the dialog itself rather than from the content argument.
          room_name = dialog.getContent();
          switch (mViewPager.getCurrentItem()) {

            case 0:
              ((HomeFragment) mNavLive.getFragment()).addRoom(room_name);
              break;
            case 1:
              ((AgoraRoomFragment) mNavAction.getFragment()).addRoom(room_name);
              break;
            default:
              ((HomeFragment) mNavLive.getFragment()).addRoom(room_name);
              break;
          }
          dialog.dismiss();
        }

        @Override
        public void OnNegativeButtonOnClick(View view, String content) {
          dialog.dismiss();
        }
      });
    }
    // Called on every show, including reuses of the same dialog.
    dialog.setOkBtnPress();
    dialog.show();
  }
  /**
   * Saves the quick-live address history as JSON, newest first. With ["a","b"], entering "c" saves
   * ["c","a","b"], and entering "a" saves ["a","b"] unchanged. Only the first entry is compared,
   * so entering "b" saves ["b","a","b"]. An empty history becomes ["c"].
   */
  private void setInputAddress(String content){
    List<String> stringList = quicklyLiveDialog.getInputAddress();
    if (stringList.size()>0){
      if (!content.equals(stringList.get(0))){
        List<String> strings=new ArrayList<>();
        strings.add(content);
        strings.addAll(stringList);
        AppContext.getInstance().setQuicklyInputAddress(JSON.toJSONString(strings));
      }else {
        AppContext.getInstance().setQuicklyInputAddress(JSON.toJSONString(stringList));
      }
    }else {
      List<String> strings=new ArrayList<>();
      strings.add(content);
      AppContext.getInstance().setQuicklyInputAddress(JSON.toJSONString(strings));
    }

  }

  /**
   * 一键直播
   */
  void quicklyLiving() {
    if (quicklyLiveDialog == null) {
      quicklyLiveDialog = new QuicklyLiveDialog(this);
      quicklyLiveDialog.setEditTextVisibility(true);
      quicklyLiveDialog.setCanceledOnTouchOutside(true);

      quicklyLiveDialog.setClickListener(new QuicklyLiveDialog.OnDialogClick() {
        @Override
        public void OnPositiveButtonOnClick(View view, String content) {
          if (TextUtils.isEmpty(content)) {
            tips(R.string.quickly_address);
          } else {

            // The address is added to history only while the dialog's getCount() is below 10; the
            // live push starts either way.
            if (quicklyLiveDialog.getCount()< 10){
              setInputAddress(content);
            }
            quicklyLiveDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQuickly", true);
            // PushActivity receives "isQuickly" = true and the RTMP address read back from the
            // dialog.
            bundle.putString("quicklyRtmp", quicklyLiveDialog.getContent());
            toTarget(PushActivity.class, bundle);
          }

        }

        @Override
        public void OnNegativeButtonOnClick(View view, String content) {
          quicklyLiveDialog.dismiss();
        }
      });

    }
    // Refreshes the reused dialog before each show.
    quicklyLiveDialog.update();
    quicklyLiveDialog.setOkBtnPress();
    quicklyLiveDialog.show();
  }
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      switch (v.getId()) {

        case R.id.fab1:
          addLiving();
          break;
        case R.id.fab2:
          quicklyLiving();
          break;
        case R.id.fab3:
          recordLiving();
          break;
      }
      // Any fab click also toggles the menu, which closes it after the action.
      menuRed.toggle(true);
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 10001 is the request code used by onLeftClick. On RESULT_OK the toolbar title and avatar are
    // reloaded from AppContext, falling back to the launcher icon when there is no picture.
    if (resultCode == RESULT_OK
        && requestCode == 10001) {
      toolbar.setTitle(AppContext.getInstance().getUserInfo().getGroup_name());
      if (TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUser_pic())) {
        toolbar.setBaseTopLeftImage(R.mipmap.ic_launcher);
      } else {
        ImageLoader.load(this,
            AppContext.getInstance().getUserInfo().getUser_pic(),
            R.mipmap.ic_launcher,
            toolbar.getBaseTopLeftImage());
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to the UMeng share API after the base class has handled it.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onLeftClick() {
    // Opens UserInfoActivity with request code 10001 so onActivityResult can refresh the header.
    super.onLeftClick();
    Bundle bundle=new Bundle();
    toTarget(UserInfoActivity.class,bundle,10001);
  }
  /**
   * Requires addLiving to have run at least once, since the dialog is created there.
   */
  public void clearEditDialogContent(){
    dialog.setContent("");
  }

  @Override
  public void onBackPressed() {
    // A back press while the menu is open only closes the menu.
    if (menuRed.isOpened()) {
      menuRed.close(true);
    } else {
      boolean isDoubleClick = true;
      if (isDoubleClick) {
        long curTime = SystemClock.uptimeMillis();
        // Exits only when two presses come within 3000 ms. For example, presses at 10000 and 12500
        // give a gap of 2500 and exit. A press at 14000 after one at 10000 only records the new
        // time and shows the tip.
        if (curTime - mBackPressedTime < 3000) {
          // A room_id of "0" means no room is active. Otherwise audio playback is stopped through
          // AudioPlayService and the talk is stopped. The process then exits from onError or
          // onCompleted, while onSuccess does nothing.
          if (!AppContext.getInstance().room_id.equals("0")) {
            LLog.error("RES==" + AppContext.getInstance().room_id);

            Intent intent = new Intent(getBaseContext(), AudioPlayService.class);
            intent.putExtra("type", AudioPlayService.STOP);
            startService(intent);
            StopTalkUtil stopTalkUtil = StopTalkUtil.getInstance();
            stopTalkUtil.setStopTalkListener(new StopTalkUtil.StopTalkListener() {
              @Override
              public void onSuccess() {

              }

              @Override
              public void onError() {
                AppContext.getInstance().room_id = "0";

                finish();
                System.exit(0);

              }

              @Override
              public void onCompleted() {

                AppContext.getInstance().room_id = "0";

                finish();
                System.exit(0);

              }
            });
            stopTalkUtil.stopTalk();
            // The heartbeat service is stopped right after stopTalk is called, without waiting for
            // its callbacks.
            Intent intent_H = new Intent(getBaseContext(), ListenHeartService.class);
            intent_H.putExtra("type", ListenHeartService.STOPHEART);
            stopService(intent_H);

          } else {
            LLog.error("exit");
            AppContext.getInstance().room_id = "0";

            finish();
            System.exit(0);
          }
        } else {
          mBackPressedTime = curTime;
          tips(R.string.Again2ExitApp);
        }
      } else {
        finish();
        System.exit(0);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the UMeng share API with the activity.
    UMShareAPI.get(this).release();
  }

  /**
   * Serves the pages straight from the list passed in, so pages are listed in the order initPagers
   * added them.
   */
  public class NavViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> mInfoList;

    public NavViewPagerAdapter(FragmentManager fm, List<Fragment> infoList) {
      super(fm);
      mInfoList = infoList;
    }

    @Override
    public Fragment getItem(int position) {
      return mInfoList.get(position);
    }

    @Override
    public int getCount() {
      return mInfoList.size();
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE tells the ViewPager to treat every page as changed whenever
      // notifyDataSetChanged is called.
      return POSITION_NONE;
    }
  }



}
