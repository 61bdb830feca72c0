/*
 * Shows a purchaser's detail screen. initData binds the views, puts one product fragment into a
 * ViewPager and requests the detail for the "id" extra; onHandBack then fills the screen through
 * setdata. The favourite button sends add or delete requests, and isAtten and addCollectionID are
 * shared between setdata, the click handler and the collection responses, so the label matches the
 * last known server state. Chat, dial and order actions first check for a user token and otherwise
 * offer a login dialog. A header toggle slides a popup panel in and out with two animation sets.
 */
package com.prinonia.prinonia.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.home.adapter.MainAndSupplyAdapter;
import com.prinonia.prinonia.home.entity.PrimaryBusinessBean;
import com.prinonia.prinonia.home.entity.SupplierMaageMentDetail;
import com.prinonia.prinonia.home.fragment.MianProductFragment02;
import com.prinonia.prinonia.home.message.AddCollectionRspMsg;
import com.prinonia.prinonia.home.message.AttentionRespMsg;
import com.prinonia.prinonia.home.message.PurchaseDetailRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.home.utils.ViewUtil;
import com.torsatix.nmtx.activity.ChatActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.adapter.MyOrderFragmentAdapter;
import com.torsatix.nmtx.adapter.PrimaryGoodsAdapter;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

public class PurchasingAgentDetailActivity extends NongmaiBaseActivity implements View.OnClickListener{
    /**
     * Both animation sets are replaced in initData by the ones built by ViewUtil; these initial
     * instances only avoid nulls before then.
     */
    private AnimationSet inAnimation = new AnimationSet(true);
    private AnimationSet outAnimation = new AnimationSet(true);
    private ImageView iv_point;
    private ImageView iv_reddot_02;
    private TextView btn_chat;
    private TextView detail_bottom;
    /**
     * Id of this purchaser's collection entry, or 0 when none is known; deleteFavorite sends
     * nothing while it is 0.
     */
    private int addCollectionID;
    private TextView tv_purchae_name;
    private TextView tv_item_favoriteSeller_buyers_renZheng;
    private TextView tv_purchasing_type;
    private TextView tv_market_name;
    private TextView tv_shop_name;
    private ImageView iv_head;
    private RelativeLayout rel_iv;
    private RelativeLayout rel_iv_back;
    private RelativeLayout rel_pop;
    private LinearLayout lin_main;
    private LinearLayout lin_meg;
    private ConvenientBanner ll_guangao;
    private RatingBar roomRatingBar;
    private List<Fragment> list;
    private MianProductFragment02 mianProductFragment;
    private List<String> ImageUrls;
    private MyOrderFragmentAdapter orderAdapter;
    private TextView tv_favorite;
    private View rl_favorite;
    private View rl_dial_phone_02;
    private PrimaryGoodsAdapter pAdapter;
    private int currentID;
    ViewPager vp_main_supply;
    private MainAndSupplyAdapter main_supplyAdapter;
    /**
     * True while the purchaser is collected; it decides whether the favourite button adds or
     * deletes, and the label shows "取消" when true and "收藏" when false.
     */
    private boolean isAtten = false;
    /**
     * Last detail received; null until the detail response arrives, so the chat, dial and order
     * branches do nothing before then.
     */
    private SupplierMaageMentDetail currentGt;
    /**
     * Runs at the end of the slide-out animation so the popup stays visible while it animates and
     * is hidden only afterwards.
     */
    Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (rel_pop !=null)
            {
                rel_pop.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_purchasing_agent_detail;
    }

    @Override
    protected void initData() {
        rl_favorite = findViewById(R.id.rl_favorite);
        rl_dial_phone_02 = findViewById(R.id.rl_dial_phone);
        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
        iv_point = (ImageView) findViewById(R.id.iv_point);
        iv_reddot_02 = (ImageView) findViewById(R.id.iv_reddot_02);
        btn_chat =  (TextView) findViewById(R.id.btn_chat);
        lin_main = (LinearLayout) findViewById(R.id.lin_main);
        lin_meg = (LinearLayout) findViewById(R.id.lin_meg);
        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
        tv_purchae_name = (TextView) findViewById(R.id.tv_purchae_name);
        tv_item_favoriteSeller_buyers_renZheng = (TextView) findViewById(R.id.tv_item_favoriteSeller_buyers_renZheng);
        tv_purchasing_type = (TextView) findViewById(R.id.tv_purchasing_type);
        tv_market_name = (TextView) findViewById(R.id.tv_market_name);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        roomRatingBar = (RatingBar) findViewById(R.id.ratingbar);
        rel_iv_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_iv = (RelativeLayout) findViewById(R.id.rel_iv);
        rel_pop = (RelativeLayout) findViewById(R.id.rel_pop);
        ll_guangao = (ConvenientBanner) findViewById(R.id.ll_guangao_for_purch);
        // The out animation carries outAnimationListener, which hides rel_pop when it finishes.
        inAnimation = ViewUtil.getInAnimation();
        outAnimation = ViewUtil.getOutAnimation(outAnimationListener);
        // The same fragment instance later receives the primary business list in setdata, so it is
        // kept in a field as well as in the adapter's list.
        mianProductFragment = new MianProductFragment02();
        mianProductFragment.updateData(1);
        list = new ArrayList<>();
        list.add(mianProductFragment);
        vp_main_supply = (ViewPager) findViewById(R.id.vp_main_supply);
        main_supplyAdapter = new MainAndSupplyAdapter(getSupportFragmentManager(), list);
        vp_main_supply.setAdapter(main_supplyAdapter);
        // The "id" extra is a string and is parsed to an int here; an id of 0 sends no detail
        // request, so the screen stays unfilled.
        String  stid = getIntent().getStringExtra("id");
        currentID = Integer.valueOf(stid);
        if (currentID!=0) {
            HomeNewGoodModel.getReleaseModel().getPurchaseDetail(currentID, mediatorName);
        }
    }

    @Override
    protected void initSetLiseter() {
        // detail_bottom is assigned in initView and the other views in initData, so both must have
        // run before this, or setOnClickListener is called on null.
        lin_main.setOnClickListener(this);
        lin_meg.setOnClickListener(this);
        detail_bottom.setOnClickListener(this);
        rel_iv_back.setOnClickListener(this);
        rel_iv.setOnClickListener(this);
        rl_favorite.setOnClickListener(this);
        rl_dial_phone_02.setOnClickListener(this);
        btn_chat.setOnClickListener(this);

    }

    /**
     * Button index 1 is "确认" (confirm), which opens LoginActivity; index 0, "取消", just closes the
     * dialog.
     */
    private void showDailog_go_login() {
        new AlertView("提示","你尚未登录，是否登录？",null,null,new String[]{"取消","确认"},this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1){
                    startActivity(new Intent(PurchasingAgentDetailActivity.this,LoginActivity.class));
                }
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_bottom:
                startActivity(new Intent(this,SellingGoodsActivity.class));
                break;
            case R.id.rl_favorite: //收藏
                // A non-empty user token is the login check used by every guarded action here.
                if(!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
                    if (!isAtten) {
                        addFavorite();
                    }else {
                        //取消收藏
                        deleteFavorite();
                    }
                }else {
                    showDailog_go_login();
                }
                break;
            case R.id.rl_dial_phone:
                if(TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())){
                    showDailog_go_login();
                    break;
                }
                // The dial menu opens only when a contact number is present; otherwise a toast
                // reports it as empty.
                if (currentGt!=null)
            {
                if (!TextUtils.isEmpty(currentGt.getContactTel())) {
                    showMenu();
                }else
                {
                    showToast("联系方式为空");
                }
            }
                break;
            case R.id.btn_chat:
                if(TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())){
                    showDailog_go_login();
                    break;
                }
                if (currentGt != null) {
                    Intent intent1 = new Intent(this, ChatActivity.class);
                    // The chat screen is addressed by the purchaser's EasemobName, passed as
                    // "userId".
                    intent1.putExtra("userId", currentGt.getEasemobName());
                    startActivity(intent1);
                }
                break;
            // detail_bottom is the view with id btn_add_car, so its clicks arrive here and open
            // GoodsListWriteActivity with the purchaser's id and EasemobName.
            case R.id.btn_add_car:
                if (!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken()))
                {
                    Intent mIntent = new Intent(PurchasingAgentDetailActivity.this, GoodsListWriteActivity.class);
                    if (currentGt!=null){
                        Bundle bundle = new Bundle();
                        bundle.putString("id",currentGt.getId());
                        bundle.putString("EasemobName",currentGt.getEasemobName());
                        mIntent.putExtras(bundle);
                        startActivity(mIntent);
                    }

                }else
                {
                    showDailog_go_login();
                }
                break;
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_iv:
                // isDisplay tracks the popup; showing sets VISIBLE before animating in, while
                // hiding only starts the out animation and leaves GONE to its listener.
                if(!isDisplay) {
                    rel_pop.setVisibility(View.VISIBLE);
                    rel_pop.startAnimation(inAnimation);
                    isDisplay = true;
                }else {
                    rel_pop.startAnimation(outAnimation);
                    isDisplay = false;
                }
                break;
            case R.id.lin_meg:
                if(TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())){
                    showDailog_go_login();
                    break;
                }
                if (currentGt != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", currentGt.getEasemobName());
                    startActivity(intent);
                }
                break;
            case R.id.lin_main: //回到首页
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void deleteFavorite() {
        // An id of 0 means no known collection entry, so no delete request is sent and the state
        // stays unchanged.
        if (addCollectionID!=0){
            HomeNewGoodModel.getReleaseModel().getDeleteCollection(addCollectionID,mediatorName);
        }
    }

    @Override
    public void onHandBack(Object obj, int taskId) {
        // Every response dismisses the progress dialog first, including the one shown by
        // addFavorite.
        dimssProgress();
        if (taskId== MessageDef.HOME_NET_PURCHASER_DETAIL)
        {
            if (obj!=null)
            {
                // The detail is stored in currentGt before setdata, so the click handlers can use
                // it even though setdata reads only its argument.
                PurchaseDetailRspMsg msg = (PurchaseDetailRspMsg) obj;
                currentGt = msg.getGoodsRealTimeDetail();
                if (currentGt!=null)
                {
                    setdata(currentGt);
                }
            }
        }else if (taskId == MessageDef.HOME_NET_ADD_COLLECTION) {
            //添加收藏成功
            if (obj != null) {
                AddCollectionRspMsg attent = (AddCollectionRspMsg) obj;
                // The new collection id is kept so a later delete can name the entry.
                addCollectionID = attent.getCollectionId();
                showToast("收藏成功");
                isAtten = true;
                // isAtten was just set to true, so this always selects "取消".
                if (isAtten) {
                    tv_favorite.setText("取消");
                } else {
                    tv_favorite.setText("收藏");
                }
            }
        } else if (taskId == MessageDef.HOME_GET_IS_COLLECTIONED) {
            // Takes both the collected flag and the collection id from the response and updates
            // the label to match.
            if (obj != null) {
                AttentionRespMsg attent = (AttentionRespMsg) obj;
                isAtten = attent.isIsCollectioned();
                addCollectionID = attent.getCollectionId();
                if (isAtten) {
                    tv_favorite.setText("取消");
                } else {
                    tv_favorite.setText("收藏");
                }
            }
        } else if (taskId == MessageDef.HOME_NET_DELETE_COLLECTION) {
            if (obj != null) {
                showToast("取消收藏");
                AddCollectionRspMsg msg = (AddCollectionRspMsg) obj;
                // Clearing the id as well as the flag means a repeated delete sends nothing until
                // a new id arrives.
                addCollectionID = 0;
                isAtten = false;
                if (isAtten) {
                    tv_favorite.setText("取消");
                } else {
                    tv_favorite.setText("收藏");
                }
            }
        }
    }

    /**
     * Banner page holder: createView inflates the page and keeps its ImageView in image1, which
     * UpdateUI then loads the URL into.
     */
    private class MyViewPagerHolder implements CBPageAdapter.Holder<String>{
        ImageView image1;
        @Override
        public View createView(Context context) {
            View view =View.inflate(context, R.layout.adapter_home_advertisement, null);
            image1 = (ImageView) view.findViewById(R.id.iv_home_adapter_ad);
            return view;
        }
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // An empty URL skips loading, so the page keeps whatever the inflated layout shows.
            if (!TextUtils.isEmpty(data)) {
                ImageTools.getImageLoader().displayImage(data, image1, ImageTools.getHomeOptionsDefaults());
            }
        }
    }

    /**
     * Uses ImageUrls, so it must be called only after setdata has assigned a non-empty list.
     */
    private void initConvenientBanner() {
        ll_guangao.setPages(new CBViewHolderCreator<MyViewPagerHolder>() {
            @Override
            public MyViewPagerHolder createHolder() {
                return new MyViewPagerHolder();
            }
        }, ImageUrls);

        // The two drawables are the indicator dot's two states.
        ll_guangao.setPageIndicator(new int[]{R.drawable.point_fff, R.drawable.point_ccc});
    }

    //添加收藏
    private void addFavorite() {
        // The progress dialog is dismissed in onHandBack or onException, whichever answers the
        // request.
        showProgress("正在收藏...");
        HomeNewGoodModel.getReleaseModel().getAddCollection(2,currentID,mediatorName);
    }

    /**
     * Popup visibility flag used by the rel_iv toggle in onClick.
     */
    boolean isDisplay = false;

    /**
     * Bottom menu with a fixed number item (id 2), a blank spacer (id -2) and cancel (id -1); only
     * ids 2 and -1 are handled, so tapping the spacer leaves the dialog open.
     */
    private void showMenu() {
        PDialog.Builder(this)
                .addItem(new MenuHoverItem(2, R.layout.view_item_single_textview, "400-0000-000"))
                .addItem(new MenuHoverItem(-2, R.layout.pitem_blank, ""))
                .addItem(new MenuHoverItem(-1, R.layout.view_item_single_textview, "取消"))
                .addItemClickListener(new OnPDialogClickListener() {
                    @Override
                    public void onPItemClick(PDialog dialog, int id) {
                        switch (id) {
                            case -1:
                                dialog.dismiss();
                                break;
                            case 2:
                                AppUserModel.getMIntance().dialNumber(PurchasingAgentDetailActivity.this, "400-0000-000");
                                dialog.dismiss();
                                break;
                        }
                    }
                }).showFromBottom();
    }

    private void setdata(SupplierMaageMentDetail gt) {
        // Fills every header view from the detail and resets the favourite state from its
        // collection id.
        if (gt!=null)
        {
            tv_purchae_name.setText(gt.getUsername());
            if (gt.isAuthentication())
            {
                tv_item_favoriteSeller_buyers_renZheng.setVisibility(View.VISIBLE);
            }else
            {
                tv_item_favoriteSeller_buyers_renZheng.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(gt.getHeadimg())){
                ImageTools.getImageLoader().displayImage(gt.getHeadimg(),iv_head,ImageTools.getHomeOptionsDefaults());
            }
            tv_purchasing_type.setText(gt.getUserTypeName());
            tv_market_name.setText(gt.getMarketname());
            tv_shop_name.setText(gt.getStallname());
            // A collection id of 0 means not collected; any other value marks the purchaser as
            // collected and keeps that id for deletion.
            addCollectionID=gt.getCollectionId();
            if (gt.getCollectionId()==0){
                isAtten=false;
                tv_favorite.setText("收藏");
            }else
            {
                isAtten=true;
                tv_favorite.setText("取消");
            }
            // Without image URLs the banner is left unset and ImageUrls keeps its previous value.
            if (gt.getmStrings()!=null&&gt.getmStrings().size()>0)
            {
                ImageUrls=gt.getmStrings();
                initConvenientBanner();
            }else
            {
                showToast("暂无图片数据");
            }
            // If the grade cannot be turned into an int, the exception is swallowed and the bar
            // keeps its previous rating; for example a grade of 4 sets a rating of 4.
            try
            {
                int rating = Integer.valueOf(gt.getGrade()).intValue();
                roomRatingBar.setRating(rating);
            }catch (Exception e){

            }
            // An empty EasemobName disables and greys both the chat button and the order button,
            // since chat and the order screen both rely on that name.
            if (TextUtils.isEmpty(gt.getEasemobName())){
                btn_chat.setBackgroundResource(R.color.gray);
                btn_chat.setEnabled(false);
                detail_bottom.setBackgroundResource(R.color.gray);
                detail_bottom.setEnabled(false);
            }else
            {
                btn_chat.setBackgroundResource(R.color.title_my_backgroud);
                btn_chat.setEnabled(true);
                detail_bottom.setBackgroundResource(R.color.my_color_01);
                detail_bottom.setEnabled(true);
            }
            // The primary business list is handed to the product fragment shown in the ViewPager.
            List<PrimaryBusinessBean> pbs = gt.getPrimaryBusiness();//采购商主营业务
            if (mianProductFragment!=null)
            {
                mianProductFragment.updateList(pbs);
            }

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus to the status bar spacer on every resume, so no other view keeps focus when
        // the screen returns.
        statusHeigh.setFocusable(true);
        statusHeigh.setFocusableInTouchMode(true);
        statusHeigh.requestFocus();
    }

    @Override
    protected void initView() {
        // Binds the order button under the field name detail_bottom; initSetLiseter and setdata
        // rely on it.
        detail_bottom = (TextView) findViewById(R.id.btn_add_car);
        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
    }

    @Override
    public void onException(int taskId, Object mesage) {
        super.onException(taskId, mesage);
        // Dismisses the progress dialog on failure too, so a failed favourite request does not
        // leave it showing.
        dimssProgress();
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        super.onHandCommand(cmdId, data);
    }
}
