/*
 * Turns requests from the home screens into HTTP calls and returns nothing to its callers. Each
 * public method copies its arguments into a parameter object, usually adding the device IMEI and
 * session token from AppUserModel, and picks a MessageDef id and a new response-message object. It
 * creates a NiiWooHttpRequestTask with them, builds it against a path resolved by
 * HomeModuleConfig.getServerUrl and the caller's mediator name, and executes it. Most calls send
 * plain form fields; the publish and payment calls use NiiWooHttpRequestFileParams so files can be
 * attached. The only state is one lazily created instance, so calls need no particular order. Each
 * request method catches Exception, so a failure while building or starting a request is dropped
 * without telling the caller.
 */
package com.prinonia.prinonia.home.model;

import android.text.TextUtils;
import android.util.Log;

import com.prinonia.http.os.NiiWooHttpRequestTask;
import com.prinonia.http.request.IHttpRequestParam;
import com.prinonia.http.request.NiiWooHttpRequestFileParams;
import com.prinonia.http.request.NiiWooHttpRequestParams;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.BankInfo;
import com.prinonia.prinonia.home.entity.FaBuNewSupplyGood;
import com.prinonia.prinonia.home.entity.FaBuSpeciBean;
import com.prinonia.prinonia.home.entity.FabuNewGood;
import com.prinonia.prinonia.home.entity.OrderBean;
import com.prinonia.prinonia.home.message.AddBankRespMsg;
import com.prinonia.prinonia.home.message.AddCollectionRspMsg;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.message.AllAttentionAddRspMsg;
import com.prinonia.prinonia.home.message.AllAttentionDeleteRspMsg;
import com.prinonia.prinonia.home.message.AllAttentionRspMsg;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.message.AmPurchaseListRspMsg;
import com.prinonia.prinonia.home.message.AmpuchasePositionListRspMsg;
import com.prinonia.prinonia.home.message.AmpurchaseDetailRspMsg;
import com.prinonia.prinonia.home.message.AttentionRespMsg;
import com.prinonia.prinonia.home.message.BuyHelperRspMsg;
import com.prinonia.prinonia.home.message.CommanyDetailRspMsg;
import com.prinonia.prinonia.home.message.CommanyListRspMsg;
import com.prinonia.prinonia.home.message.FabuSupplyGoodRespMsg;
import com.prinonia.prinonia.home.message.GoodAreasRespMessage;
import com.prinonia.prinonia.home.message.GoodModelRespMessage;
import com.prinonia.prinonia.home.message.GoodNewSupplyDetailRspMsg;
import com.prinonia.prinonia.home.message.GoodNewSupplyListRspMsg;
import com.prinonia.prinonia.home.message.GoodSpecificationRespMessage;
import com.prinonia.prinonia.home.message.GoodTypeRespMessage;
import com.prinonia.prinonia.home.message.GoodUnitMappingResMsg;
import com.prinonia.prinonia.home.message.GradePositionRspMsg;
import com.prinonia.prinonia.home.message.GradeShopRspMsg;
import com.prinonia.prinonia.home.message.HomeImageResp;
import com.prinonia.prinonia.home.message.MainReadRespmsg;
import com.prinonia.prinonia.home.message.MarkDataRespMessage;
import com.prinonia.prinonia.home.message.NongmaiBankListRespMsg;
import com.prinonia.prinonia.home.message.PriceTendencyMsg;
import com.prinonia.prinonia.home.message.PurchaeTypeMessage;
import com.prinonia.prinonia.home.message.PurchaseDetailRspMsg;
import com.prinonia.prinonia.home.message.PurchaseListRspMes;
import com.prinonia.prinonia.home.message.QuotationDetialRspMsg;
import com.prinonia.prinonia.home.message.QuotationListRspMsg;
import com.prinonia.prinonia.home.message.RecommendSupplyListRspMsg;
import com.prinonia.prinonia.home.message.SearchGoodRspMsg;
import com.prinonia.prinonia.home.message.SellHelperRspMsg;
import com.prinonia.prinonia.home.message.ShopBankListRespMsg;
import com.prinonia.prinonia.home.message.SumbitOrderRespMsg;
import com.prinonia.prinonia.home.message.UserInfoMessage;
import com.prinonia.prinonia.release.message.FabuRespMsg;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single shared object that holds no per-request data, so one instance can serve every screen in
 * the home module.
 */
public class HomeNewGoodModel {
    /**
     * Rows requested per page by the list calls, which send it as PageSize; getALLAttention is the
     * exception and takes its page size from the caller.
     */
    public final static int PAGE_SIZE = 10;
    /**
     * Set on the first getReleaseModel call and kept for the life of the process.
     */
    private static HomeNewGoodModel mIntance;

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     * Nothing is carried between requests because each method builds its own parameter, response
     * and task objects.
     */
    public static HomeNewGoodModel getReleaseModel() {
        if (mIntance == null) {
            mIntance = new HomeNewGoodModel();
        }
        return mIntance;
    }

    /**
     * Private, so instances can only be obtained through getReleaseModel.
     */
    private HomeNewGoodModel() {
    }

    /**
     * @param ParentId
     * @param mediatorName
     * @methodsName getGoodTypes
     * @description 获取货物类型列表
     */
    public void getGoodTypes(int ParentId, String mediatorName) {
        try {
            // ParentId is sent as decimal text even when it is 0, so 0 goes out as "0". The
            // filtered list methods below do the opposite and turn a 0 id into an empty string.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("ParentId", String.valueOf(ParentId));

            // The message id is what later lets a receiver tell this reply apart from other
            // replies. A new response object is created on each call, so two calls in flight never
            // hand their tasks the same object.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_GOOD_TYPEIDS,
                    new GoodTypeRespMessage());
            // build binds the endpoint path and the mediator name, and execute starts the request
            // with the parameters. Any exception from these two calls or from the parameter setup
            // above lands in the empty catch, so no request is made and the caller gets no signal.
            task.build(HomeModuleConfig.getServerUrl("basedata/goodstypes.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param goodTypeId
     * @param mediatorName
     * @methodsName getGoodModel
     * @description 获取商品规格下一级列表
     */
    public void getGoodModel(int goodTypeId, String mediatorName) {
        try {
            // Sends the type id under the key GoodsTypesId, the same key that getGoodSpecification
            // uses. The id is plain decimal text, so a 0 type id goes out as "0".
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("GoodsTypesId", String.valueOf(goodTypeId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_GOOD_MODELS, new GoodModelRespMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/goodsmodels.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param goodTypeId
     * @param mediatorName
     * @methodsName getGoodSpecification
     * @description 获取规格列表
     */
    public void getGoodSpecification(int goodTypeId, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("GoodsTypesId", String.valueOf(goodTypeId));

            // Takes the same inputs as getGoodModel and differs only in endpoint, message id and
            // response class. Both can be requested for one type id, and their replies are told
            // apart by the message id.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_GOOD_SPECIFICATION, new GoodSpecificationRespMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/specifications.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * Sends no IMEI or Token. It posts the type, model and market ids to the same price endpoint
     * that getPricetNdency uses, but reports under the specification message id with a
     * specification response object. The ids are plain text, so a market id of 0 goes out as "0"
     * rather than empty.
     */
    public void getGoodSpecification_1(int goodTypeId, int goodsModelsId, int marketIdId, String mediatorName){
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("GoodsTypesId", String.valueOf(goodTypeId))
                    .add("GoodsModelsId", String.valueOf(goodsModelsId))
                    .add("MarketId", String.valueOf(marketIdId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_GOOD_SPECIFICATION, new GoodSpecificationRespMessage());
            task.build(HomeModuleConfig.getServerUrl("quotation/prices.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }
    /**
     * @param ParentId
     * @param mediatorName
     * @methodsName getGoodArea
     * @description 获取行政区域
     */
    public void getGoodArea(int ParentId, String mediatorName) {
        try {
            // Same shape as getGoodTypes: ParentId goes out as decimal text, including "0", and
            // the reply comes back under HOME_NET_GET_GOOD_AREAS.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("ParentId", String.valueOf(ParentId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_GOOD_AREAS, new GoodAreasRespMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/areas.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param mediatorName
     * @methodsName getMarkData
     * @description 获取商城地址
     */
    public void getMarkData(String mediatorName, String place1) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Only the province narrows this market list, because Place2 and Place3 are sent as
            // empty strings.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("Place1", place1)
                    .add("Place2", "")
                    .add("Place3", "");

            MarkDataRespMessage resp = new MarkDataRespMessage();
            // Stores the requested province on the response object before the task runs. The other
            // overload leaves this unset, although both report under the same message id
            // HOME_NET_MARK_DATA_LIST.
            resp.setPlace1(place1);
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_MARK_DATA_LIST, resp);
            task.build(HomeModuleConfig.getServerUrl("basedata/marketlist.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }
    
    public void getMarkData(String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Takes the province, city and street from AppUserModel rather than from arguments.
            // The result therefore follows whatever location was last stored there at the moment
            // of the call.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("Place1", AppUserModel.getMIntance().getProvince())
                    .add("Place2", AppUserModel.getMIntance().getCity())
                    .add("Place3", AppUserModel.getMIntance().getStreet());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_MARK_DATA_LIST, new MarkDataRespMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/marketlist.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param Utype        类型
     * @param mediatorName
     * @methodsName getGoodUnit
     * @description 获取商品单位
     */
    public void getGoodUnit(int Utype, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("Utype", String.valueOf(Utype));

            // Utype goes out as decimal text. The reply is handed to a MarkDataRespMessage under
            // its own id HOME_NET_GOOD_UNIT, so receivers have to branch on the message id, not on
            // the response class, to tell it apart from a market list.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GOOD_UNIT, new MarkDataRespMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/units.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getSupplyType
     * @description 获取公司用户类型
     */
    public void getSupplyType(String mediatorName){
        try {
            // execute(null) sends no parameters at all, not even IMEI or Token. The reply uses
            // PurchaeTypeMessage, the same response class as getPurchaeType, and is told apart by
            // the id HOME_NET_ALL_SUPPLYSHOP_LIST.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ALL_SUPPLYSHOP_LIST, new PurchaeTypeMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/getusertypecompany.ashx"), mediatorName).execute(null);
        } catch (Exception e) {

        }
    }

    public void getPurchaeType(String mediatorName){
        try {
            // Parameterless like getSupplyType, but it calls the buyer-type endpoint and reports
            // under HOME_NET_PURCHASER_TYPE.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_PURCHASER_TYPE, new PurchaeTypeMessage());
            task.build(HomeModuleConfig.getServerUrl("basedata/getusertypebuy.ashx"), mediatorName).execute(null);
        } catch (Exception e) {

        }
    }

    /**
     * @methodsName getGoodUnitMapping
     * @description 获取单位映射转换
     * @param pid  商品小类
     * @param wid   商品规格
     */
    public void getGoodUnitMapping(String pid, String wid,String mediatorName) {
        try{
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // pid and wid are forwarded exactly as given, with no IMEI or Token and no empty or
            // null handling of their own.
            params.add("pid", pid).add("wid",wid);

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GOOD_UNIT_MAPPING,
                    new GoodUnitMappingResMsg());
            task.build(HomeModuleConfig.getServerUrl("basedata/unitmapping.ashx"), mediatorName).execute(params);
        }catch(Exception e){}
    }

    /**
     * @param typesId
     * @param markId
     * @param currentPage
     * @param mediatorName
     * @methodsName getQuotationList
     * @description 获取报价列表
     */
    public void getQuotationList(int typesId, int modeId, int markId, int currentPage, String mediatorName, String place1, String place2, String place3) {
        try {
            // A place picked as "全部" (all) is cleared to an empty string so the server gets no
            // place filter for it. isEmpty runs first, so a null place skips equals and stays
            // null. For example, place1 "全部", place2 null and place3 "cityA" reach add as "", null
            // and "cityA".
            if (!TextUtils.isEmpty(place1) && place1.equals("全部")) {
                place1 = "";
            }
            if (!TextUtils.isEmpty(place2) && place2.equals("全部")) {
                place2 = "";
            }
            if (!TextUtils.isEmpty(place3) && place3.equals("全部")) {
                place3 = "";
            }
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Zero ids become empty strings, so 0 means no filter on that field. For example,
            // typesId 0, modeId 12 and markId 0 send TypesId "", ModelsId "12" and MarketId "".
            // PageNow is the caller's page number unchanged; the page count starts wherever the
            // caller starts it.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("TypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("ModelsId", modeId == 0 ? "" : String.valueOf(modeId))
                    .add("Place1", place1)
                    .add("Place2", place2)
                    .add("Place3", place3)
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GOOD_QUOTATION, new QuotationListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("quotation/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }
    /**
     * @param typesId
     * @param markId
     * @param currentPage
     * @param mediatorName
     * @methodsName getQuotationList
     * @description 获取报价列表
     */
    public void getQuotationList(int typesId, int modeId, int markId, int currentPage, String mediatorName) {
        try {
            // Same as the overload above except that no Place keys are sent. Both overloads share
            // the endpoint and message id, so their replies reach the same handler.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("TypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("ModelsId", modeId == 0 ? "" : String.valueOf(modeId))
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GOOD_QUOTATION, new QuotationListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("quotation/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param QuoteId
     * @param mediatorName
     * @methodsName getQuotationList
     * @description 获取报价详情
     */
    public void getQuotationList(int QuoteId, String mediatorName) {
        try {
            // Although it shares the getQuotationList name, this (int, String) overload fetches
            // one quotation's detail under HOME_NET_GOOD_QUOTAION_DETAIL. Passing only an id and a
            // mediator name resolves to it, not to a list call.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("QUOTEID", String.valueOf(QuoteId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GOOD_QUOTAION_DETAIL, new QuotationDetialRspMsg());
            task.build(HomeModuleConfig.getServerUrl("quotation/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param TypesId
     * @param ModelId
     * @param marketId
     * @param Recommend
     * @param currentPage
     * @param mediatorName
     * @methodsName getNewGoodSupplyList
     * @description 获取公共供货列表
     */
    public void getNewGoodSupplyList(int TypesId, int ModelId, int marketId, int Recommend, int currentPage, String mediatorName, String place1, String place2, String place3) {
        try {
            // The same "全部" clearing as getQuotationList; a null place still reaches add as null.
            if (!TextUtils.isEmpty(place1) && place1.equals("全部")) {
                place1 = "";
            }
            if (!TextUtils.isEmpty(place2) && place2.equals("全部")) {
                place2 = "";
            }
            if (!TextUtils.isEmpty(place3) && place3.equals("全部")) {
                place3 = "";
            }
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Recommend follows the same zero-means-absent rule as the ids: Recommend 0 is sent as
            // "" and Recommend 1 as "1". This and getPurchaseList are the two methods here that
            // send a Recommend key.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("TypesId", TypesId == 0 ? "" : String.valueOf(TypesId))
                    .add("ModelsId", ModelId == 0 ? "" : String.valueOf(ModelId))
                    .add("MarketId", marketId == 0 ? "" : String.valueOf(marketId))
                    .add("Place1", place1)
                    .add("Recommend", Recommend == 0 ? "" : String.valueOf(Recommend))
                    .add("Place2", place2)
                    .add("Place3", place3)
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_NEWGOOD_PUBLIC_SUPPLY, new GoodNewSupplyListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("publicsupply/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getReCommendSupplyList
     * @description 获取推荐给我的公共供货列表
     */
    public void getReCommendSupplyList(String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Sends only IMEI and Token, with no filter or paging keys.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_RECOMMEND_SUPPLY, new RecommendSupplyListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("publicsupply/recommend.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param id
     * @param mediatorName
     * @methodsName getNewGoodSupplyDetail
     * @description 获取公共供货详情
     */
    public void getNewGoodSupplyDetail(String id, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The id is a String and is sent exactly as given, unlike the int ids that the other
            // detail calls convert to text.
            params.add("Id", id)
                    .add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_NEWGOOD_DETAIL_SUPPLY, new GoodNewSupplyDetailRspMsg());
            task.build(HomeModuleConfig.getServerUrl("publicsupply/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }


    /**
     * @param typesId      商品子类
     * @param modeId       商品规格
     * @param recommend    特级推荐
     * @param currentPage
     * @param mediatorName
     * @methodsName getCommanyList1
     * @description 获取公司列表
     */
    public void getCommanyList1(int typesId, int modeId, int markId, int recommend, int currentPage, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Sends no IMEI and no place keys. The model id goes under the lower-case key modeId
            // and the type id under TypesId, while both getCommanyList overloads use GoodsModelsId
            // and GoodsTypesId for the same values.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId))
                    .add("modeId", modeId == 0 ? "" : String.valueOf(modeId))
                    .add("TypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_COMMPANY_LIST, new CommanyListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("company/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param typesId
     * @param modeId
     * @param userType
     * @param recommend
     * @param currentPage
     * @param mediatorName
     * @methodsName getCommanyList
     * @description 获取公司列表
     */
    public void getCommanyList(int typesId, int modeId, int userType, String Place1, String Place2, String Place3, int recommend, int currentPage, String mediatorName) {
        try {
            // The same "全部" clearing as the other place-filtered calls.
            if (!TextUtils.isEmpty(Place1) && Place1.equals("全部")) {
                Place1 = "";
            }
            if (!TextUtils.isEmpty(Place2) && Place2.equals("全部")) {
                Place2 = "";
            }
            if (!TextUtils.isEmpty(Place3) && Place3.equals("全部")) {
                Place3 = "";
            }
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Here the isEmpty checks also map a null place to "", so unlike getQuotationList each
            // Place key always carries a string. For example, Place1 null becomes "". UserType 0
            // is also sent as "", and no IMEI is sent.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("Place1", TextUtils.isEmpty(Place1) ? "" : Place1)
                    .add("Place2", TextUtils.isEmpty(Place2) ? "" : Place2)
                    .add("Place3", TextUtils.isEmpty(Place3) ? "" : Place3)
                    .add("UserType", userType == 0 ? "" : String.valueOf(userType))
                    .add("GoodsModelsId", modeId == 0 ? "" : String.valueOf(modeId))
                    .add("GoodsTypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_COMMPANY_LIST, new CommanyListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("company/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param typesId      商品子类
     * @param modeId       商品规格
     * @param markId       商品市场
     * @param userType     用户类型
     * @param recommend    特级推荐
     * @param currentPage
     * @param mediatorName
     * @methodsName getCommanyList
     * @description 获取公司列表
     */
    public void getCommanyList(int typesId, int modeId, int markId, int userType, int recommend, int currentPage, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Takes a market id instead of the three place strings. Java tells the two
            // getCommanyList overloads apart by their parameter types. Both use company/list.ashx
            // and HOME_NET_COMMPANY_LIST, so their replies share one handler.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId))
                    .add("UserType", userType == 0 ? "" : String.valueOf(userType))
                    .add("GoodsModelsId", modeId == 0 ? "" : String.valueOf(modeId))
                    .add("GoodsTypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_COMMPANY_LIST, new CommanyListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("company/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getCommanyDetail
     * @description 获取公司详情
     */
    public void getCommanyDetail(int id, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The company id is sent as decimal text, together with Token and IMEI.
            params.add("Id", String.valueOf(id)).add("Token", AppUserModel.getMIntance().getUserToken()).add("IMEI", AppUserModel.getMIntance().getIMIE());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_COMMPANY_DETAIL, new CommanyDetailRspMsg());
            task.build(HomeModuleConfig.getServerUrl("company/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getGradePosition
     * @description 获取推荐给我供货店
     */
    public void getGradePosition(String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Sends only IMEI and Token to company/recommend.ashx.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GRADE_POSITION, new GradePositionRspMsg());
            task.build(HomeModuleConfig.getServerUrl("company/recommend.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param typesId      商品子类
     * @param modeId       商品规格
     * @param markId       商品市场
     * @param userType     用户类型
     * @param recommend    特级推荐
     * @param currentPage
     * @param mediatorName
     * @methodsName getPurchaseList
     * @description 获取采购商列表
     */
    public void getPurchaseList(int typesId, int modeId, int markId, int userType, int recommend, int currentPage, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Every numeric filter, Recommend included, turns 0 into "". For example, userType 2
            // and recommend 0 send UserType "2" and Recommend "".
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId))
                    .add("GoodsTypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("GoodsModelsId", modeId == 0 ? "" : String.valueOf(modeId))
                    .add("UserType", userType == 0 ? "" : String.valueOf(userType))
                    .add("Recommend", recommend == 0 ? "" : String.valueOf(recommend))
                    .add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_PURCHASER_LIST, new PurchaseListRspMes());
            task.build(HomeModuleConfig.getServerUrl("buyer/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param mediatorName
     * @methodsName getGradeShop
     * @description 获取推荐给我的采购商
     */
    public void getGradeShop(String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Buyer counterpart of getGradePosition: only IMEI and Token, sent to
            // buyer/recommend.ashx.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_SHOP_GRADE, new GradeShopRspMsg());
            task.build(HomeModuleConfig.getServerUrl("buyer/recommend.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getPurchaseDetail
     * @description 获取采购商详情
     */
    public void getPurchaseDetail(int id, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Same shape as getCommanyDetail, sent to the buyer detail endpoint under
            // HOME_NET_PURCHASER_DETAIL.
            params.add("Id", String.valueOf(id))
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("IMEI", AppUserModel.getMIntance().getIMIE());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_PURCHASER_DETAIL, new PurchaseDetailRspMsg());
            task.build(HomeModuleConfig.getServerUrl("buyer/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param typesId      商品子类
     * @param modelId
     * @param markId
     * @param currentPage
     * @param mediatorName
     * @methodsName getAmpuchaseList
     * @description 获取收购列表
     */
    public void getAmpuchaseList(int typesId, int modelId, int markId, int currentPage, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Type, model and market ids follow the zero-means-empty rule, and the page size is
            // PAGE_SIZE.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("TypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("ModelsId", modelId == 0 ? "" : String.valueOf(modelId))
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage))
                    .add("IMEI", AppUserModel.getMIntance().getIMIE());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_AMPURCHASE_LIST, new AmPurchaseListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("ampurchase/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param ampurchaseId
     * @param mediatorName
     * @methodsName getAmpuchaseDetial
     * @description 获取收购详情
     */
    public void getAmpuchaseDetial(int ampurchaseId, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The record id is sent under the key AmpurchaseId, not Id as in the other detail
            // calls.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("AmpurchaseId", String.valueOf(ampurchaseId))
                    .add("IMEI", AppUserModel.getMIntance().getIMIE());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_AMPURCHASE_DETAIL, new AmpurchaseDetailRspMsg());
            task.build(HomeModuleConfig.getServerUrl("ampurchase/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param typesId      商品子类
     * @param modelId
     * @param currentPage
     * @param mediatorName
     * @methodsName getAmpuchasePositionList
     * @description 获取推销岗位列表
     */
    public void getAmpuchasePositionList(int typesId, int modelId, int currentPage, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Unlike getAmpuchaseList, there is no MarketId; only type, model and paging keys are
            // sent to amsupply/list.ashx.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("TypesId", typesId == 0 ? "" : String.valueOf(typesId))
                    .add("ModelsId", modelId == 0 ? "" : String.valueOf(modelId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("PageNow", String.valueOf(currentPage))
                    .add("IMEI", AppUserModel.getMIntance().getIMIE());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_AMPURCHASE_POSITION_LIST, new AmpuchasePositionListRspMsg());
            task.build(HomeModuleConfig.getServerUrl("amsupply/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param amSupplyId
     * @param mediatorName
     * @methodsName getAmpuchasePositionDetial
     * @description 获取推销岗位详情
     */
    public void getAmpuchasePositionDetial(int amSupplyId, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The id goes under AmSupplyId. The reply is handed to an AmpurchaseDetailRspMsg and
            // is told apart from getAmpuchaseDetial by the id HOME_NET_AMPURCHASE_POSITION_DETAIL.
            params.add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("AmSupplyId", String.valueOf(amSupplyId))
                    .add("IMEI", AppUserModel.getMIntance().getIMIE());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_AMPURCHASE_POSITION_DETAIL, new AmpurchaseDetailRspMsg());
            task.build(HomeModuleConfig.getServerUrl("amsupply/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param mediatorName
     * @methodsName getALLGoodTypes
     * @description 获取所有商品类型列表
     */
    public void getALLGoodTypes(String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Same endpoint and parameters as getnoLoginALLGoodTypes. Only the message id differs,
            // which lets two screens ask for the full type list and each pick up its own reply.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ALL_GOODTYPES, new AllGoodTypsRspMsg());
            task.build(HomeModuleConfig.getServerUrl("basedata/goodstypesall.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param GoodsTypesId    商品大类
     * @param GoodsModelsId   商品规格
     * @param MarketId        商城类
     * @param mediatorName
     * @methodsName getPricetNdency
     * @description 获取价格走势
     */
    public void getPricetNdency(int GoodsTypesId, int GoodsModelsId, int MarketId, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Sends no IMEI or Token, and the ids are plain text, so 0 goes out as "0".
            // getGoodSpecification_1 sends this exact request under another message id and
            // response class.
            params.add("GoodsTypesId", String.valueOf(GoodsTypesId))
                    .add("GoodsModelsId", String.valueOf(GoodsModelsId))
                    .add("MarketId", String.valueOf(MarketId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.GET_PRICE_TENDENCY, new PriceTendencyMsg());
            task.build(HomeModuleConfig.getServerUrl("quotation/prices.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param InfoTypes
     * @param InfoId       对应信息的Id
     * @param mediatorName
     * @methodsName getAddCollection
     * @description 添加收藏
     */
    public void getAddCollection(int InfoTypes, int InfoId, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // InfoTypes and InfoId go out as decimal text. getISAttention sends the same two keys
            // to the iscollectioned endpoint.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("InfoTypes", String.valueOf(InfoTypes))
                    .add("InfoId", String.valueOf(InfoId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ADD_COLLECTION, new AddCollectionRspMsg());
            task.build(HomeModuleConfig.getServerUrl("collection/add.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    public void getDeleteCollection(int CollectionId, String mediatorName) {
        try {
            // Removes an entry by CollectionId rather than by the InfoTypes and InfoId pair used
            // to add it. It reuses AddCollectionRspMsg and is told apart by
            // HOME_NET_DELETE_COLLECTION.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("CollectionId", String.valueOf(CollectionId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_DELETE_COLLECTION, new AddCollectionRspMsg());
            task.build(HomeModuleConfig.getServerUrl("collection/delete.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getAddBank
     * @description 添加银行卡
     */
    public void getAddBank(BankInfo bankInfo, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Reads four fields from bankInfo. A null bankInfo throws inside the try, so no
            // request is sent and the caller is not told.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("BankName", bankInfo.getBankName())
                    .add("BankBranchName", bankInfo.getBankBranchName())
                    .add("CardId", bankInfo.getCardId())
                    .add("HostName", bankInfo.getHostName());

            // The reply is handed to an AddCollectionRspMsg under the id HOME_NEt_ADD_BANK.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NEt_ADD_BANK, new AddCollectionRspMsg());
            task.build(HomeModuleConfig.getServerUrl("bank/add.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    public void getSearchGood(String keyWords, String typeId, int currentPage, String mediatorName, String Place1, String Place2, String Place3, String ModelsId) {
        try {
            // The same "全部" clearing for the three places; the isEmpty checks below then turn any
            // null place into "".
            if (!TextUtils.isEmpty(Place1) && Place1.equals("全部")) {
                Place1 = "";
            }
            if (!TextUtils.isEmpty(Place2) && Place2.equals("全部")) {
                Place2 = "";
            }
            if (!TextUtils.isEmpty(Place3) && Place3.equals("全部")) {
                Place3 = "";
            }
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // typeId and ModelsId are strings here: null or empty becomes "", and otherwise
            // String.valueOf returns the same text. keyWords is passed unchanged, including null.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("KeyWords", keyWords)
                    .add("TypesId", TextUtils.isEmpty(typeId) ? "" : String.valueOf(typeId))
                    .add("PageSize", String.valueOf(PAGE_SIZE))
                    .add("Place1", TextUtils.isEmpty(Place1) ? "" : Place1)
                    .add("Place2", TextUtils.isEmpty(Place2) ? "" : Place2)
                    .add("Place3", TextUtils.isEmpty(Place3) ? "" : Place3)
                    .add("ModelsId", TextUtils.isEmpty(ModelsId) ? "" : String.valueOf(ModelsId))
                    .add("PageNow", String.valueOf(currentPage));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_SEARCH_SHOP, new SearchGoodRspMsg());
            task.build(HomeModuleConfig.getServerUrl("publicsupply/search.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getALLAttention
     * @description 获取用户所有关注商品列表
     */
    public void getALLAttention(String mediatorName, int pageSize, int currentPage) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The page size comes from the caller instead of PAGE_SIZE, so callers can request any
            // number of rows per page.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("PageSize", String.valueOf(pageSize))
                    .add("PageNow", String.valueOf(currentPage));
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ALL_ATTENTION, new AllAttentionRspMsg());
            task.build(HomeModuleConfig.getServerUrl("attention/list.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getAddAttention
     * @description 添加关注
     */
    public void getAddAttention(String mediatorName, String goodsTypesId) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The type id is a caller-supplied string sent under GoodsTypesId.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("GoodsTypesId", goodsTypesId);

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ALL_ADD_ATTENTION, new AllAttentionAddRspMsg());
            task.build(HomeModuleConfig.getServerUrl("attention/add.ashx"), mediatorName).execute(params);
        } catch (Exception e) {

        }
    }

    /**
     * @param mediatorName
     * @methodsName getDeleteAttention
     * @description 删除关注
     */
    public void getDeleteAttention(String mediatorName, String goodsTypeId) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The key here is GoodsTypeId, singular, while getAddAttention sends GoodsTypesId. The
            // endpoint is attention/delete2.ashx.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("GoodsTypeId", goodsTypeId);

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ALL_DELETE_ATTENTION, new AllAttentionDeleteRspMsg());
            task.build(HomeModuleConfig.getServerUrl("attention/delete2.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param mediatorName
     * @methodsName getAllAreaData
     * @description 省市区列表
     */
    public void getAllAreaData(String mediatorName) {
        try {
            // The full area list is fetched with no parameters at all.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_ALL_AREA_DATA, new AllAreaRespMsg());
            task.build(HomeModuleConfig.getServerUrl("basedata/areasall.ashx"), mediatorName).execute(null);
        } catch (Exception e) {
        }
    }

    /**
     * @param typesId
     * @param modeId
     * @param mediatorName
     * @methodsName getSellHelper
     * @description 推销话术
     */
    public void getSellHelper(int typesId, int modeId, String mediatorName) {
        try {
            // Sends no parameters and reads ampurchase/default.ashx. Its response class,
            // SellHelperRspMsg, is shared with getZixuanxiaoqu, and the two are told apart by
            // message id.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_SELL_HELPER, new SellHelperRspMsg());
            task.build(HomeModuleConfig.getServerUrl("ampurchase/default.ashx"), mediatorName).execute(null);
        } catch (Exception e) {
        }
    }

    /**
     * @param typesId
     * @param modeId
     * @param mediatorName
     * @methodsName getBuyHelper
     * @description 收购话术
     */
    public void getBuyHelper(int typesId, int modeId, String mediatorName) {
        try {
            // Parameterless like getSellHelper, but it reads amsupply/default.ashx into a
            // BuyHelperRspMsg, the response class also used by both getZixuanChanQu variants.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_BUY_HELPER, new BuyHelperRspMsg());
            task.build(HomeModuleConfig.getServerUrl("amsupply/default.ashx"), mediatorName).execute(null);
        } catch (Exception e) {
        }
    }

    /**
     * @param markId
     * @param mediatorName
     * @methodsName getZixuanxiaoqu
     * @description 自选销区
     */
    public void getZixuanxiaoqu(int typesId, int modeId, int markId, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Type and model are always sent as text, while a market id of 0 becomes "". For
            // example, typesId 3, modeId 0 and markId 0 send "3", "0" and "". No IMEI or Token is
            // sent.
            params.add("GoodsTypesId", String.valueOf(typesId))
                    .add("GoodsModelsId", String.valueOf(modeId))
                    .add("MarketId", markId == 0 ? "" : String.valueOf(markId));

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_GET_ZIXUAN_XIAOQU, new SellHelperRspMsg());
            task.build(HomeModuleConfig.getServerUrl("ampurchase/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
            // The only catch block here that logs. It writes an error entry with an empty message
            // and without the exception, so the log records that a failure happened but not which
            // one.
            Log.e("hhz", "");
        }
    }

    /**
     * @param typesId
     * @param modeId
     * @param province
     * @param city
     * @param area
     * @param mediatorName
     * @methodsName getZixuanChanQu
     * @description 自选产区
     */
    public void getZixuanChanQu(int typesId, int modeId, String province, String city, String area, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // The places are passed raw: there is no "全部" clearing or null mapping, and no IMEI or
            // Token.
            params.add("GoodsTypesId", String.valueOf(typesId))
                    .add("GoodsModelsId", String.valueOf(modeId))
                    .add("Place1", province)
                    .add("Place2", city)
                    .add("Place3", area);

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_CMD_REFRES_CHANQU, new BuyHelperRspMsg());
            task.build(HomeModuleConfig.getServerUrl("amsupply/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void getZixuanChanQu02(int typesId, int modeId, String province, String city, String area, String mediatorName) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Same body and endpoint as getZixuanChanQu. Only the message id
            // HOME_GET_ZIXUAN_XIAOQU_02 differs, so two receivers can ask for the same data and
            // each recognise its own reply.
            params.add("GoodsTypesId", String.valueOf(typesId))
                    .add("GoodsModelsId", String.valueOf(modeId))
                    .add("Place1", province)
                    .add("Place2", city)
                    .add("Place3", area);

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_GET_ZIXUAN_XIAOQU_02, new BuyHelperRspMsg());
            task.build(HomeModuleConfig.getServerUrl("amsupply/detail.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void getFabu(String mediatorName, FabuNewGood fabuNewGood) {
        try {
            // Packs every spec-price entry into one JSON array sent as the SpecPrice field. For
            // example, two entries become [{"SupplySpec":a,"MinPrice":x,"MaxPrice":y},{...}].
            JSONArray jsonArray = new JSONArray();
            List<FaBuSpeciBean> fabuBeans = fabuNewGood.getSpecPrice();
            // A null or empty spec list leaves the array empty, so SpecPrice is sent as "[]". A
            // JSONException from put is caught below, and the whole publish is then skipped.
            if (fabuBeans != null && fabuBeans.size() > 0) {
                for (int i = 0; i < fabuBeans.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("SupplySpec", fabuBeans.get(i).getSupplySpec());
                    jsonObject.put("MinPrice", fabuBeans.get(i).getMinPrice());
                    jsonObject.put("MaxPrice", fabuBeans.get(i).getMaxPrice());
                    jsonArray.put(jsonObject);
                }
            }
            // Multipart form: a null third argument marks a plain text field. Only file parts
            // carry a RequestBody. SupplyNumber is turned into text by string concatenation.
            NiiWooHttpRequestFileParams params = new NiiWooHttpRequestFileParams();
            params.addParams("IMEI", AppUserModel.getMIntance().getIMIE(), null)
                    .addParams("Token", AppUserModel.getMIntance().getUserToken(), null)
                    .addParams("GoodsTypesId", fabuNewGood.getGoodsTypesId(), null)
                    .addParams("GoodsModelsId", fabuNewGood.getGoodsModelsId(), null)
                    .addParams("Place1", fabuNewGood.getPlace1(), null)
                    .addParams("Place2", fabuNewGood.getPlace2(), null)
                    .addParams("Place3", fabuNewGood.getPlace3(), null)
                    .addParams("Description", TextUtils.isEmpty(fabuNewGood.getDescription()) ? "" : fabuNewGood.getDescription(), null)
                    .addParams("SupplyNumber", fabuNewGood.getSupplyNumber() + "", null)
                    .addParams("StartTime", fabuNewGood.getStartTime(), null)
                    .addParams("EndTime", fabuNewGood.getEndTime(), null)
                    .addParams("TelNumber", fabuNewGood.getTelNumber(), null)
                    .addParams("Contact", fabuNewGood.getContact(), null)
                    .addParams("SpecPrice", jsonArray.toString(), null);
            List<File> mFiles = fabuNewGood.getmFiles();
            // Each file is added as its own part under the same name File, with an octet-stream
            // body and its file name. With no files, only the text fields are sent.
            if (mFiles != null && mFiles.size() > 0) {
                for (int i = 0; i < mFiles.size(); i++) {
                    File file = mFiles.get(i);
                    params.addParams("File", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_FABU, new FabuRespMsg());
            // The batch endpoint takes all spec prices at once through the JSON array, unlike
            // getFabuSupplyGood, which sends a single price pair.
            task.build(HomeModuleConfig.getServerUrl("publicsupply/batchadd.ashx"), mediatorName)
                    .execute(params);
        } catch (Exception e) {

        }
    }

    public void getFabuSupplyGood(String mediatorName, FaBuNewSupplyGood fabuNewGood) {
        try {
            // Defaults to "" when the spec list is null or empty.
            String SupplySpec = "";
            JSONArray jsonArray = new JSONArray();
            List<FaBuSpeciBean> fabuBeans = fabuNewGood.getSpecPrice();
            if (fabuBeans != null && fabuBeans.size() > 0) {
                // Each pass overwrites SupplySpec, so only the last entry's spec is sent. For
                // example, with specs A, B and C the field carries C.
                for (int i = 0; i < fabuBeans.size(); i++) {
                    SupplySpec = fabuBeans.get(i).getSupplySpec();
                }
            }
            NiiWooHttpRequestFileParams params = new NiiWooHttpRequestFileParams();
            // PriceUnit and SupplyNumberUint are fixed values. MinPrice and MaxPrice come from the
            // first spec entry, so with entries A, B and C the prices are A's and the spec is C's.
            // A null or empty list makes get(0) throw, and then nothing is sent. ToCompanyId is
            // turned into text by concatenation.
            params.addParams("IMEI", AppUserModel.getMIntance().getIMIE(), null)
                    .addParams("Token", AppUserModel.getMIntance().getUserToken(), null)
                    .addParams("GoodsTypesId", fabuNewGood.getGoodsTypesId(), null)
                    .addParams("GoodsModelsId", fabuNewGood.getGoodsModelsId(), null)
                    .addParams("Place1", fabuNewGood.getPlace1(), null)
                    .addParams("Place2", fabuNewGood.getPlace2(), null)
                    .addParams("Place3", fabuNewGood.getPlace3(), null)
                    .addParams("Description", TextUtils.isEmpty(fabuNewGood.getDescription()) ? "" : fabuNewGood.getDescription(), null)
                    .addParams("SupplyNumber", fabuNewGood.getSupplyNumber() + "", null)
                    .addParams("StartTime", fabuNewGood.getStartTime(), null)
                    .addParams("EndTime", fabuNewGood.getEndTime(), null)
                    .addParams("TelNumber", fabuNewGood.getTelNumber(), null)
                    .addParams("Contact", fabuNewGood.getContact(), null)
                    .addParams("PriceUnit", "2", null)
                    .addParams("SupplyNumberUint", "8", null)
                    .addParams("MinPrice", "" + fabuBeans.get(0).getMinPrice(), null)
                    .addParams("MaxPrice", "" + fabuBeans.get(0).getMaxPrice(), null)
                    .addParams("SupplySpec", SupplySpec, null)
                    .addParams("ToCompanyId", fabuNewGood.getToCompanyId()+"", null);
            List<File> mFiles = fabuNewGood.getmFiles();
            // Files are attached exactly as in getFabu, one File part each, and the list may be
            // empty.
            if (mFiles != null && mFiles.size() > 0) {
                for (int i = 0; i < mFiles.size(); i++) {
                    File file = mFiles.get(i);
                    params.addParams("File", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_FABU_SUPPLE_GOOD, new FabuSupplyGoodRespMsg());
            // Single-record publish endpoint, reported under HOME_NET_FABU_SUPPLE_GOOD with a
            // FabuSupplyGoodRespMsg.
            task.build(HomeModuleConfig.getServerUrl("publicsupply/add.ashx"), mediatorName)
                    .execute(params);
        } catch (Exception e) {

        }
    }

    public void getHomeImages(String mediatorName) {
        try {
            // Only IMEI and Token are sent, to the rotating-picture endpoint.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_HOME_IMAGES, new HomeImageResp());
            task.build(HomeModuleConfig.getServerUrl("pictures/revolvepictures.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }
    
    /**
     * @param mediatorName
     * @methodsName getnoLoginALLGoodTypes
     * @description 获得首页btn
     */
    public void getnoLoginALLGoodTypes(String mediatorName){
        try {
            // Despite its name, it still sends IMEI and Token from AppUserModel, whatever they
            // hold. It differs from getALLGoodTypes only in the message id
            // HOME_NET_GEA_ALL_GOOD_TYPES.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GEA_ALL_GOOD_TYPES, new AllGoodTypsRspMsg());
            task.build(HomeModuleConfig.getServerUrl("basedata/goodstypesall.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void getUserInfo(String mediatorName) {
        try {
            // The user profile is identified only by IMEI and Token.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());

            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_USER_INFO, new UserInfoMessage());
            task.build(HomeModuleConfig.getServerUrl("user/getuserinfo.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void addOrder(String mediatorName,OrderBean orderBean) {
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Numeric order values go out through String.valueOf, and SaleType through
            // concatenation. String fields are passed as they are in orderBean, and a null
            // orderBean throws and is swallowed. The reply is handed to an AddBankRespMsg under
            // HOME_NET_GET_ADD_ORDERID.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("PublicSupplyID", orderBean.getPublicSupplyID())
                    .add("SaleType", orderBean.getSaleType()+"")
                    .add("Price", String.valueOf(orderBean.getPrice()))   
                    .add("PriceUnit", orderBean.getPriceUnit())
                    .add("BuyNumber", String.valueOf(orderBean.getBuyNumber()))
                    .add("BuyNumberUnit", orderBean.getBuyNumberUnit())
                    .add("BuyMoney", String.valueOf(orderBean.getBuyMoney()))
                    .add("Contact", orderBean.getContact())
                    .add("Phone", orderBean.getPhone())
                    .add("Place1", orderBean.getPlace1())
                    .add("Place2", orderBean.getPlace2())
                    .add("Place3", orderBean.getPlace3())
                    .add("Address", orderBean.getAddress());


            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_ADD_ORDERID, new AddBankRespMsg());
            task.build(HomeModuleConfig.getServerUrl("orders/add.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void addSubmitOrder(String mediatorName, BankInfo bankInfo) {
        try {
            // Multipart like the publish calls, because a payment file may be attached. The order
            // is identified by the OrderId field of bankInfo, and the remaining fields describe
            // the two bank accounts and the payment.
            NiiWooHttpRequestFileParams params = new NiiWooHttpRequestFileParams();
            params.addParams("IMEI", AppUserModel.getMIntance().getIMIE(), null)
                    .addParams("Token", AppUserModel.getMIntance().getUserToken(), null)
                    .addParams("OrderId", bankInfo.getOrderId(), null)
                    .addParams("NmtxBankName", bankInfo.getNmtxBankName(), null)
                    .addParams("NmtxBankCardNo", bankInfo.getNmtxBankCardNo(), null)
                    .addParams("NmtxOpenBankName", bankInfo.getNmtxOpenBankName(), null)
                    .addParams("NmtxPayee", bankInfo.getNmtxPayee(), null)
                    .addParams("BusinessPayee", bankInfo.getBusinessPayee(), null)
                    .addParams("BusinessBankName", bankInfo.getBusinessBankName(), null)
                    .addParams("BusinessBankCardNo", bankInfo.getBusinessBankCardNo(), null)
                    .addParams("BusinessOpenBankName", bankInfo.getBusinessOpenBankName(), null)
                    .addParams("PayAamount", bankInfo.getPayAamount(), null)
                    .addParams("Payer", bankInfo.getPayer(), null)
            ;
            // At most one file is attached, and a null file means no File part is sent.
            File file = bankInfo.getmFile();
            if (file != null) {
                params.addParams("File", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_NET_GET_SUBMET_ORDERID, new SumbitOrderRespMsg());
            task.build(HomeModuleConfig.getServerUrl("orders/addpay.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    /**
     * @param mediatorName
     * @methodsName getNongMaiBankList
     * @description 获得平台银行卡列表
     */
    public void getNongMaiBankList(String mediatorName) {
        try {
            // The platform bank list takes no parameters.
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_GET_NONGMAI_BANK_LIST, new NongmaiBankListRespMsg());
            task.build(HomeModuleConfig.getServerUrl("basedata/nomaibank.ashx"), mediatorName).execute(null);
        } catch (Exception e) {
        }
    }
    public void getShopBankList(String mediatorName,String UserID){
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // UserID is already a String, so String.valueOf returns it unchanged, but a null
            // UserID becomes the four-letter text "null". No IMEI or Token is sent.
            params.add("Id", String.valueOf(UserID));
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_GET_SHOP_BANK_LIST, new ShopBankListRespMsg());
            task.build(HomeModuleConfig.getServerUrl("bank/get.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void getISAttention(String mediatorName, int InfoTypes, int InfoId) {
        try {
            // Despite its name, it queries collection/iscollectioned.ashx with the same InfoTypes
            // and InfoId keys that getAddCollection uses.
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken())
                    .add("InfoTypes", String.valueOf(InfoTypes))
                    .add("InfoId", String.valueOf(InfoId));
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_GET_IS_COLLECTIONED, new AttentionRespMsg());
            task.build(HomeModuleConfig.getServerUrl("collection/iscollectioned.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }

    public void getMainReadots(String mediatorName){
        try {
            NiiWooHttpRequestParams params = new NiiWooHttpRequestParams();
            // Only IMEI and Token are sent to publicsupply/counts.ashx, and the reply arrives as a
            // MainReadRespmsg under HOME_GET_MAIN_RED_DOT.
            params.add("IMEI", AppUserModel.getMIntance().getIMIE())
                    .add("Token", AppUserModel.getMIntance().getUserToken());
            NiiWooHttpRequestTask task = new NiiWooHttpRequestTask(MessageDef.HOME_GET_MAIN_RED_DOT, new MainReadRespmsg());
            task.build(HomeModuleConfig.getServerUrl("publicsupply/counts.ashx"), mediatorName).execute(params);
        } catch (Exception e) {
        }
    }
}
