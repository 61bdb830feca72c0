/*
 * Shows the detail page for one supply listing, whose ID arrives in the launching intent extras
 * under "PublicSupplyID". requestData asks HomeNewGoodModel for the detail. The reply comes back
 * through onHandBack, keyed by task id, which stores it in newGoodSupplyDetail and passes it to
 * showData. showData fills the text views, spec rows, image banner, related-supply grid and
 * favorite label. Click handlers read that same stored detail to dial, chat, order, open the
 * seller page or toggle the favorite, and the add and delete replies update collectionId, isAtten
 * and the favorite label together.
 */
package com.prinonia.prinonia.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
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
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.commons.widget.ScrollViewGridView;
import com.prinonia.prinonia.home.adapter.ReleaseDetialProductsAdapter;
import com.prinonia.prinonia.home.entity.NewGoodSupplyDetail;
import com.prinonia.prinonia.home.entity.OtherSupply;
import com.prinonia.prinonia.home.message.AddCollectionRspMsg;
import com.prinonia.prinonia.home.message.AttentionRespMsg;
import com.prinonia.prinonia.home.message.GoodNewSupplyDetailRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.widget.TitleView;
import com.torsatix.nmtx.activity.ChatActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.utils.FormatDateUtils;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: onClick dispatches on view id for the five controls registered
 * in initSetLiseter, while the grid and the reload callback use their own listeners.
 */
public class NewGoodsDetialActivity extends NongmaiBaseActivity implements View.OnClickListener {

    /**
     * ID of the listing to load; it is read once in initData and sent unchanged with the detail
     * request.
     */
    private String PublicSupplyID;
    private TitleView titleView;
    private TextView tv_product_name;
    private TextView tv_product_type;
    private TextView tv_product_price;
    private TextView tv_product_unit;
    private TextView tv_type_userNmae;
    private TextView tv_supply_number;
    private TextView tv_supply_position;
    private TextView tv_supply_date;
    private TextView tv_supply_big;
    private TextView tv_supply_des;
    private TextView btn_enter_shop;
    private TextView tv_shop_userName;
    private RatingBar tv_shop_evaluation;
    private TextView tv_shop_type;
    private TextView tv_shop_name;
    private LinearLayout container;
    private View rl_favorite;
    private View rl_dial_phone;
    private TextView tv_favorite;
    private TextView btn_chat;
    private TextView btn_add_car;
    private View detail_bottom;
    private ScrollViewGridView gv_product_name;
    private ReleaseDetialProductsAdapter releaseDetialProductsAdapter;
    /**
     * Backing list for the related-supply grid; showData clears and refills this same object and
     * then calls notifyDataSetChanged on the adapter built over it in initView.
     */
    private List<OtherSupply> otherSupplies;
    private int userTypeId;
    /**
     * True when the listing is in the user's favorites. It decides both the favorite label text
     * and whether a click on rl_favorite adds or deletes. It is recomputed from collectionId after
     * the detail, add and delete replies, and set directly by the HOME_GET_IS_COLLECTIONED reply.
     */
    private boolean isAtten = false;
    /**
     * Starts as an empty placeholder in initData and is replaced by the reply's detail in
     * onHandBack, so click handlers read the placeholder's fields until the reply arrives.
     */
    private NewGoodSupplyDetail newGoodSupplyDetail;
    private NetworkLayout noNet;
    private ScrollView svContainer;
    private View include_product;
    private ConvenientBanner ll_guangao;
    /**
     * Banner image URLs; showData replaces this with the detail's getmStrings list before
     * initConvenientBanner passes it to setPages.
     */
    private List<String> ImageUrls;
    private LinearLayout il_tv_shop;
    private TextView tv_jidi_name;
    private LinearLayout il_tv_shop_name;
    private View line5;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_new_supply_detail;
    }

    @Override
    protected void initData() {
        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
        noNet = (NetworkLayout) findViewById(R.id.noNet);
        ll_guangao = (ConvenientBanner) findViewById(R.id.ll_guangao);
        ImageUrls = new ArrayList<>();
        // getExtras() is dereferenced directly, so the launching intent must carry a bundle
        // holding PublicSupplyID, as the grid click in initSetLiseter provides.
        PublicSupplyID = getIntent().getExtras().getString("PublicSupplyID");

        detail_bottom = findViewById(R.id.detail_bottom);
        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
        // The bottom action bar stays hidden until showData runs with a detail, so its buttons
        // cannot be pressed before data exists.
        detail_bottom.setVisibility(View.GONE);
        il_tv_shop = (LinearLayout) findViewById(R.id.il_tv_shop);
        il_tv_shop_name = (LinearLayout) findViewById(R.id.il_tv_shop_name);
        newGoodSupplyDetail = new NewGoodSupplyDetail();
        line5 = findViewById(R.id.line5);
        tv_jidi_name = (TextView) findViewById(R.id.tv_jidi_name);

        otherSupplies = new ArrayList<>();
        requestData();
    }

    /**
     * Starts the detail load, or with no network shows the NetworkLayout after 500 ms; that
     * layout's reload callback hides it and calls back here, so a retry takes the same path.
     */
    private void requestData() {
        if (isNet()) {
            showProgress("加载中");
            // The reply arrives later in onHandBack with task HOME_NET_NEWGOOD_DETAIL_SUPPLY, or
            // in onException on failure; both dismiss the progress shown above.
            HomeNewGoodModel.getReleaseModel().getNewGoodSupplyDetail(PublicSupplyID, mediatorName);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    noNet.setVisible();
                }
            }, 500);
        }
    }

    /**
     * Fills the page from newGoodSupplyDetail and does nothing when it is null. Most text fields
     * are written only when non-empty, so a missing field leaves the view's previous or layout
     * text.
     */
    private void showData() {
        if (newGoodSupplyDetail != null) {
            detail_bottom.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getModelsName())) {
                tv_product_name.setText(newGoodSupplyDetail.getModelsName());
            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getCreateDate())) {
                // The creation date goes into the product type view, formatted by
                // FormatDateUtils.getStandardDate.
                tv_product_type.setText(FormatDateUtils.getStandardDate(newGoodSupplyDetail.getCreateDate()));

            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getLowPrice())) {
                try {
                    tv_product_price.setText(newGoodSupplyDetail.getLowPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (!TextUtils.isEmpty(newGoodSupplyDetail.getUnitName())) {
                tv_product_unit.setText(newGoodSupplyDetail.getUnitName());
            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getModelsName())) {
                tv_type_userNmae.setText(newGoodSupplyDetail.getModelsName());
            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getPlace1())) {
                // The three place parts are joined with no separator, and only the first part is
                // checked for emptiness.
                tv_supply_position.setText(newGoodSupplyDetail.getPlace1() + newGoodSupplyDetail.getPlace2() + newGoodSupplyDetail.getPlace3());

            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getOnMarketBDate())) {
                // Begin and end market dates are concatenated directly, guarded only by the begin
                // date.
                tv_supply_date.setText(newGoodSupplyDetail.getOnMarketBDate() + newGoodSupplyDetail.getOnMarketEDate());
            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getDescription())) {
                tv_supply_des.setText(newGoodSupplyDetail.getDescription());
            }
            // Quantity and its unit name are written unconditionally and joined without a space.
            tv_supply_number.setText(newGoodSupplyDetail.getSupplyNum() + newGoodSupplyDetail.getSupplyNumUnitName());
            // The identification icon goes on the right of the seller name only for authenticated
            // sellers; the else branch removes it, so a reload with a different flag is shown
            // correctly.
            if (newGoodSupplyDetail.isAuthentication()) {
                tv_shop_userName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_identification), null);

            } else {
                tv_shop_userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getPublicSupplyUserName())) {
                tv_shop_userName.setText(newGoodSupplyDetail.getPublicSupplyUserName());
            }
            // Float.valueOf turns the grade into the RatingBar value.
            tv_shop_evaluation.setRating(Float.valueOf(newGoodSupplyDetail.getGrade()));
            // The list is emptied first, so showing a second reply does not duplicate items.
            otherSupplies.clear();
            List<OtherSupply> oList = newGoodSupplyDetail.getOtherSupply();
            if (oList != null && oList.size() > 0) {
                otherSupplies.addAll(oList);
                releaseDetialProductsAdapter.notifyDataSetChanged();
            } else {
                // With no related supplies the grid is hidden, and nothing in this class makes it
                // visible again.
                gv_product_name.setVisibility(View.GONE);

            }
            // Spec rows are rebuilt from scratch on every call, so earlier rows never pile up.
            container.removeAllViews();
            if (!TextUtils.isEmpty(newGoodSupplyDetail.getSupplySpec())) {
                // SupplySpec is a pipe-separated list of name:value pairs; for example
                // "size:large|color:red" yields two rows, the first showing "size：" and "large".
                String[] values = newGoodSupplyDetail.getSupplySpec().split("\\|");
                List<String> mStrings = new ArrayList<String>();
                if (values != null && values.length > 0) {
                    for (int i = 0; i < values.length; i++) {
                        mStrings.add(values[i]);
                    }
                }

                for (String item : mStrings) {
                    View rootView = LayoutInflater.from(this).inflate(R.layout.newgood_detial_special, null);
                    TextView fruit_big = (TextView) rootView.findViewById(R.id.fruit_big);
                    TextView tv_supply_big = (TextView) rootView.findViewById(R.id.tv_supply_big);
                    // Only the first two colon parts are used, so "a:b:c" shows a and b. An item
                    // with no colon still adds a row, left with the layout's own text.
                    String[] datas = item.split("\\:");
                    if (datas != null && datas.length >= 2) {
                        fruit_big.setText(datas[0] + "：");
                        tv_supply_big.setText(datas[1]);
                    }
                    container.addView(rootView);
                }
            }

            // The banner is set up only when there is at least one image; otherwise a toast
            // reports that no image data exists and the banner keeps its previous pages.
            if (newGoodSupplyDetail.getmStrings() != null && newGoodSupplyDetail.getmStrings().size() > 0) {
                ImageUrls = newGoodSupplyDetail.getmStrings();
                initConvenientBanner();

            } else {
                showToast("暂无图片数据");
            }

            // A collectionId of 0 means not collected; any other value is the favorite record id
            // that a later click sends to getDeleteCollection.
            if (newGoodSupplyDetail.getCollectionId() == 0) {
                isAtten = false;
            } else
                isAtten = true;
            if (isAtten) {
                tv_favorite.setText("取消");
            } else {
                tv_favorite.setText("收藏");
            }
            // Without a first-level user type, the seller type row, name row, enter-shop button
            // and line5 are all hidden.
            if (TextUtils.isEmpty(newGoodSupplyDetail.getUserFirstTypeName())) {
                il_tv_shop.setVisibility(View.GONE);
                il_tv_shop_name.setVisibility(View.GONE);
                btn_enter_shop.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
            } else {
                il_tv_shop.setVisibility(View.VISIBLE);
                il_tv_shop_name.setVisibility(View.VISIBLE);
                btn_enter_shop.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                // Shop type shows the first and second type names joined by a hyphen, and the
                // second name also prefixes the name label.
                tv_shop_type.setText(newGoodSupplyDetail.getUserFirstTypeName() + "-" + newGoodSupplyDetail.getUserTypeName());
                if (!TextUtils.isEmpty(newGoodSupplyDetail.getCompanyName())) {
                    tv_shop_name.setText(newGoodSupplyDetail.getCompanyName());
                }
                tv_jidi_name.setText(newGoodSupplyDetail.getUserTypeName() + "名称：");

                // For the type name "其他", the name row is hidden again right after the branch
                // above made it visible.
                if ("其他".equals(newGoodSupplyDetail.getUserTypeName())) {
                    il_tv_shop_name.setVisibility(View.GONE);
                }
            }

            // Chat is greyed and disabled when the detail has no getEasemobName value, the same
            // value onClick passes to ChatActivity as "userId".
            if (TextUtils.isEmpty(newGoodSupplyDetail.getEasemobName())) {
                btn_chat.setBackgroundResource(R.color.gray);
                btn_chat.setEnabled(false);
            } else {
                btn_chat.setBackgroundResource(R.color.title_my_backgroud);
                btn_chat.setEnabled(true);
            }
        }
    }

    @Override
    protected void initView() {
        svContainer = (ScrollView) findViewById(R.id.svContainer);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_product_type = (TextView) findViewById(R.id.tv_product_type);
        tv_product_price = (TextView) findViewById(R.id.tv_product_price);
        tv_product_unit = (TextView) findViewById(R.id.tv_product_unit);
        tv_type_userNmae = (TextView) findViewById(R.id.tv_type_userNmae);
        tv_supply_number = (TextView) findViewById(R.id.tv_supply_number);
        tv_supply_position = (TextView) findViewById(R.id.tv_supply_position);
        tv_supply_date = (TextView) findViewById(R.id.tv_supply_date);
        tv_supply_big = (TextView) findViewById(R.id.tv_supply_big);
        tv_supply_des = (TextView) findViewById(R.id.tv_supply_des);
        btn_enter_shop = (TextView) findViewById(R.id.btn_enter_shop);
        tv_shop_userName = (TextView) findViewById(R.id.tv_shop_userName);
        tv_shop_evaluation = (RatingBar) findViewById(R.id.tv_shop_evaluation);
        tv_shop_type = (TextView) findViewById(R.id.tv_shop_type);

        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        container = (LinearLayout) findViewById(R.id.container);
        rl_favorite = findViewById(R.id.rl_favorite);
        rl_dial_phone = findViewById(R.id.rl_dial_phone);
        btn_chat = (TextView) findViewById(R.id.btn_chat);
        btn_add_car = (TextView) findViewById(R.id.btn_add_car);


        gv_product_name = (ScrollViewGridView) findViewById(R.id.gv_product_name);
        // The adapter is created over otherSupplies, the list object that showData refills in
        // place.
        releaseDetialProductsAdapter = new ReleaseDetialProductsAdapter(this, otherSupplies);
        gv_product_name.setAdapter(releaseDetialProductsAdapter);
        // After 300 ms the scroll view is scrolled to its top, so the page opens at the banner.
        svContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                svContainer.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 300);

    }

    @Override
    protected void initSetLiseter() {
        btn_enter_shop.setOnClickListener(this);

        rl_favorite.setOnClickListener(this);
        btn_chat.setOnClickListener(this);
        btn_add_car.setOnClickListener(this);
        rl_dial_phone.setOnClickListener(this);
        noNet.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                noNet.setVisibleGone();
                requestData();
            }
        });
        // Tapping a related supply opens a new instance of this activity with that item's ID and
        // finishes the current one, so the back stack does not grow with each hop.
        gv_product_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OtherSupply otherSUpply = (OtherSupply) releaseDetialProductsAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("PublicSupplyID", otherSUpply.getPublicSupplyID());
                changeView(NewGoodsDetialActivity.class, bundle);
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_favorite:
                // Favorite needs a non-empty user token; without one the login prompt is shown
                // instead.
                if (!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
                    if (!isAtten) {
                        addFavorite();
                    } else {
                        // Delete is sent only when a nonzero collectionId exists; its reply
                        // arrives as HOME_NET_DELETE_COLLECTION.
                        if (newGoodSupplyDetail != null && newGoodSupplyDetail.getCollectionId() != 0) {
                            HomeNewGoodModel.getReleaseModel().getDeleteCollection(newGoodSupplyDetail.getCollectionId(), mediatorName);
                        }
                    }
                } else {
                    showDailog_go_login();
                }

                break;
            case R.id.rl_dial_phone:
                if (TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
                    showDailog_go_login();
                } else {
                    // Dialing requires login and a contact number; with both present, the number
                    // is offered in the bottom menu rather than dialed at once.
                    if (!TextUtils.isEmpty(newGoodSupplyDetail.getContactsTel())) {
                        showMenu();
                    } else {
                        showToast("联系方式为空");

                    }
                }

                break;
            case R.id.btn_chat:
                if (TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
                    showDailog_go_login();
                } else {
                    if (!TextUtils.isEmpty(newGoodSupplyDetail.getEasemobName())) {
                        btn_add_car.setBackgroundResource(R.color.title_my_backgroud);
                        startActivity(new Intent(this, ChatActivity.class).putExtra("userId",newGoodSupplyDetail.getEasemobName()));
                    } else {
                        showToast("暂无环信账号数据");
                        btn_add_car.setBackgroundResource(R.color.button_bg_gray);
                    }
                }

                break;
            case R.id.btn_add_car:
                if (!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
                    Bundle bundle1 = new Bundle();
                    // The order page receives the listing ID as "id" and the company ID as
                    // "shopId".
                    bundle1.putString("id", newGoodSupplyDetail.getPublicSupplyID());
                    bundle1.putString("shopId", newGoodSupplyDetail.getCompanyId());
                    changeView(NewGoodOrderActivity.class, bundle1);
                } else {
                    showDailog_go_login();
                }
                break;

            case R.id.btn_enter_shop:
                Bundle bundle = new Bundle();
                bundle.putString("id", newGoodSupplyDetail.getCompanyId());
                // Entering the shop is not gated on login. Sellers whose first type name is "供应商"
                // open SupplierDetailActivity and all others open PurchasingAgentDetailActivity,
                // both with the company ID.
                if ("供应商".equals(newGoodSupplyDetail.getUserFirstTypeName())) {

                    changeView(SupplierDetailActivity.class, bundle);

                } else {
                    changeView(PurchasingAgentDetailActivity.class, bundle);
                }
                break;
        }
    }

    private void showDailog_go_login() {
        // Button index 1 is the second label, "确认", so only that choice opens LoginActivity; index
        // 0 takes no action here.
        new AlertView("提示", "你尚未登录，是否登录？", null, null, new String[]{"取消", "确认"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    startActivity(new Intent(NewGoodsDetialActivity.this, LoginActivity.class));
                }
            }
        }).show();
    }


    /**
     * The listing ID from the detail is parsed with Integer.parseInt, so it must be numeric or a
     * NumberFormatException is thrown. The reply arrives as HOME_NET_ADD_COLLECTION.
     */
    private void addFavorite() {
        showProgress("正在收藏...");
        noNet.setVisibleGone();

        HomeNewGoodModel.getReleaseModel().getAddCollection(1, Integer.parseInt(newGoodSupplyDetail.getPublicSupplyID()), mediatorName);
    }

    /**
     * Each banner page gets a fresh MyViewPagerHolder and shows one URL from ImageUrls; the two
     * drawables are the page indicator's two dot states.
     */
    private void initConvenientBanner() {
        ll_guangao.setPages(
                new CBViewHolderCreator<MyViewPagerHolder>() {
                    @Override
                    public MyViewPagerHolder createHolder() {
                        return new MyViewPagerHolder();
                    }
                }, ImageUrls);
        ll_guangao.setPageIndicator(new int[]{R.drawable.point_fff, R.drawable.point_ccc});
    }

    /**
     * Bottom menu with the phone number (id 2), a blank spacer (id -2) and a cancel entry (id -1).
     * The click switch handles only 2 and -1, so tapping the spacer does nothing.
     */
    private void showMenu() {
        PDialog.Builder(this).addItem(new MenuHoverItem(2, R.layout.view_item_single_textview, newGoodSupplyDetail.getContactsTel()))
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
                                //拨打电话
                                AppUserModel.getMIntance().dialNumber(NewGoodsDetialActivity.this, newGoodSupplyDetail.getContactsTel());
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .showFromBottom();
    }

    /**
     * Every reply first dismisses the progress and then branches on taskId. A null detail reply
     * shows the no-network layout. For the other tasks, a null reply is ignored.
     */
    @Override
    public void onHandBack(Object obj, int taskId) {
        dimssProgress();
        if (taskId == MessageDef.HOME_NET_NEWGOOD_DETAIL_SUPPLY) {
            if (obj == null) {
                noNet.setVisibility(View.VISIBLE);
            } else {
                GoodNewSupplyDetailRspMsg msg = (GoodNewSupplyDetailRspMsg) obj;
                newGoodSupplyDetail = msg.getNewGoodSupplyDetail();
                showData();
            }
        } else if (taskId == MessageDef.HOME_NET_ADD_COLLECTION) {
            if (obj != null) {
                showToast("收藏成功");
                AddCollectionRspMsg respMsg = (AddCollectionRspMsg) obj;
                if (newGoodSupplyDetail != null) {
                    // The add reply's collectionId is stored so a later delete can name the
                    // record; isAtten and the label then follow that id.
                    newGoodSupplyDetail.setCollectionId(respMsg.getCollectionId());
                    if (newGoodSupplyDetail.getCollectionId() == 0) {
                        isAtten = false;
                    } else
                        isAtten = true;
                }

                if (isAtten) {
                    tv_favorite.setText("取消");
                } else {
                    tv_favorite.setText("收藏");
                }
            }
        } else if (taskId == MessageDef.HOME_GET_IS_COLLECTIONED) {
            if (obj != null) {
                AttentionRespMsg attent = (AttentionRespMsg) obj;
                // This reply sets isAtten from a boolean without touching collectionId, so a later
                // delete still uses whatever id the detail or add reply supplied.
                isAtten = attent.isIsCollectioned();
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
                if (newGoodSupplyDetail != null) {
                    // Resetting collectionId to 0 makes the check below choose not collected
                    // whenever the detail exists, and the label switches back to "收藏".
                    newGoodSupplyDetail.setCollectionId(0);
                    if (newGoodSupplyDetail.getCollectionId() == 0) {
                        isAtten = false;
                    } else
                        isAtten = true;
                }
                if (isAtten) {
                    tv_favorite.setText("取消");
                } else {
                    tv_favorite.setText("收藏");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 開始自动翻页
        ll_guangao.startTurning(3000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        ll_guangao.stopTurning();
    }

    /**
     * Banner page holder: createView inflates the page and keeps its ImageView in image1, and
     * UpdateUI loads the URL into that same view, so createView must run on a holder before
     * UpdateUI.
     */
    private class MyViewPagerHolder implements CBPageAdapter.Holder<String> {

        ImageView image1;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.adapter_home_advertisement, null);
            image1 = (ImageView) view.findViewById(R.id.iv_home_adapter_ad);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // An empty URL skips loading, leaving the ImageView as inflated.
            if (!TextUtils.isEmpty(data)) {
                ImageTools.getImageLoader().displayImage(data, image1, ImageTools.getHomeOptionsDefaults());
            }
        }
    }

    @Override
    public void onException(int taskId, final Object mesage) {
        dimssProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mesage != null) {
                    BaseRespMessage messaege = (BaseRespMessage) mesage;
                    showToast(messaege.getMessageHead().getMessage());
                    if (messaege.getMessageHead().getErrorCode() == 2) {
                        noNet.setVisible();
                    }
                }
            }
        }, 500);


    }

    @Override
    public int[] registerReceiveCmdId() {
        // Only HOME_CMD_FININSH is subscribed; the array from super is not merged in.
        super.registerReceiveCmdId();
        return new int[]{MessageDef.HOME_CMD_FININSH};
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        super.onHandCommand(cmdId, data);
        // The finish command closes this page unless it is already finishing.
        if (cmdId == MessageDef.HOME_CMD_FININSH) {
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
