/*
 * Collects relative request paths as string constants and turns any of them into a full address
 * through getServerUrl, which puts NmtxStr.SEVER_URL in front of the path. Each constant is a bare
 * path ending in .ashx with no leading slash, and the class keeps no state beyond these constants.
 * Some constants hold identical text: GET_ALL_GOODTYPES and GEA_SHOP_ALLTYPES,
 * GET_AMPURCHASE_DETAIL and GET_ZIXUAN_AMAIZHUSHOU, GET_AMPURCHASE_POSITION_DETAIL and
 * GET_ZIXUAN_AREA, and GET_PRICE_TENDENCY and GET_WEEK_PRICE each resolve to the same path, so
 * editing one of a pair leaves its twin pointing at the old path.
 */
package com.prinonia.prinonia.home.config;

import com.torsatix.nmtx.utils.NmtxStr;
/**
 * Every member is static, so callers reach everything through the class name and never need an
 * instance. Each path constant is a public static final String set from a literal, so the compiler
 * inlines its value into the code that reads it; a changed path takes effect in other classes only
 * once they are recompiled as well.
 */
public class HomeModuleConfig {

    /**
     * Builds the full address for one request by string concatenation, with the base prefix read
     * at call time rather than stored here. No separator is added between the two parts, so
     * getServerUrl(GET_USER_INFO) returns NmtxStr.SEVER_URL immediately followed by
     * user/getuserinfo.ashx. If a slash is needed between them, it must already end the prefix
     * text, since none of the path constants starts with one.
     */
    public static String getServerUrl(String url) {
        // Java string concatenation does not throw on null here: a null url yields the prefix
        // followed by the four letters null, and a null prefix likewise becomes the text null at
        // the start. A bad argument therefore shows up as a wrong address when the request is
        // made, not as an exception at this call. The argument is not checked against the
        // constants, so any string, including a full absolute address, is simply appended to the
        // prefix.
        return  NmtxStr.SEVER_URL +  url;
    }

    /**
     * 获取首页图片
     */
    public static final String GET_HOME_IMAGES = "pictures/revolvepictures.ashx";
    /**
     * 上传图片
     */
    public static final String GET_UPLOAD_IMAGE = "pictures/uploadimages.ashx";

    /**
     * 获取所有商品分类
     */
    public static final String GET_ALL_GOODTYPES = "basedata/goodstypesall.ashx";

    /**
     * 获取商店的所有商品分类
     * basedata/goodstypesall.ashx
     */
    public static final String GEA_SHOP_ALLTYPES = "basedata/goodstypesall.ashx";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "user/getuserinfo.ashx";

    /**
     * 获得所有的市场数据
     */
    public static final String GET_MARK_DATA_LIST = "basedata/marketlist.ashx";

    /**
     * 获取商品单位
     */
    public static final String GET_GOOD_UNIT = "basedata/units.ashx";
    /**
     * 获取发布供应页面的商品分类
     */
    public static final String GET_GODD_TYPE = "basedata/goodstypes.ashx";
    /**
     * 获取商品的地区
     */
    public static final String GET_GOOD_AREAS = "basedata/areas.ashx";

    /**
     * 获取商品的规格
     */
    public static final String GET_GOOD_SPECIFICATION = "basedata/specifications.ashx";

    /**
     * 获取商品的型号
     */
    public static final String GET_GOOD_MODELS = "basedata/goodsmodels.ashx";

    /**
     * 获取单位换算 /basedata/unitmapping.ashx
     */
    public static final String GET_GOOD_UNIT_MAPPING = "basedata/unitmapping.ashx";

    /**
     * 获取所有省市级单位
     * basedata/areasall.ashx
     */
    public static final String GET_ALL_AREA_DATA = "basedata/areasall.ashx";

    /**
     * 首页公司列表
     * company/list.ashx
     */
    public static final String GET_COMMPANY_LIST = "company/list.ashx";

    /**
     * 首页公司详情
     * company/detail.ashx
     */
    public static final String GET_COMMPANY_DETAIL = "company/detail.ashx";

    /**
     * 发布供应页面地址
     * publicsupply/batchadd.ashx
     */
    public static final String GET_FABU = "publicsupply/batchadd.ashx";

    /**
     * 确认订单提交
     * orders/add.ashx
     */
    public static final String GET_ADD_ORDER_ID ="orders/add.ashx";
    /**
     * 确认订单提交付款
     * /orders/addpay.ashx
     */
    public static final String GET_SUBMET_ORDER_ID = "orders/addpay.ashx";

    /**
     * 发布供应商品
     * publicsupply/add.ashx
     */
    public static final String GET_FABU_SUPPLY_GOOD = "publicsupply/add.ashx";

    /**
     * 读取供应的
     * publicsupply/list.ashx
     */
    public static final String GET_NEWGOOD_PUBLIC_SUPPLY = "publicsupply/list.ashx";

    /**
     * 读取单个供应申请
     * publicsupply/detail.ashx
     */
    public static final String GET_NEWGOOD_DETAIL_SUPPLY = "publicsupply/detail.ashx";

    /**
     * 获取采购信息
     * ampurchase/list.ashx
     */
    public static final String GET_AMPURCHASE_LIST = "ampurchase/list.ashx";

    /**
     * 采购单个详情
     * /
     */
    public static final String GET_AMPURCHASE_DETAIL = "ampurchase/detail.ashx";


    /**
     * 获取供应信息
     * amsupply/list.ashx
     */
    public static final String GET_AMPURCHASE_POSITION_LIST = "amsupply/list.ashx";
    /**
     * 获取自行采购或者附近收集
     * ampurchase/detail.ashx
     */
    public static final String GET_ZIXUAN_AMAIZHUSHOU = "ampurchase/detail.ashx";

    /**
     * 供应详情信息
     * amsupply/detail.ashx
     */
    public static final String GET_AMPURCHASE_POSITION_DETAIL = "amsupply/detail.ashx";

    /**
     * 获取自行或找供应商
     * /amsupply/detail.ashx
     */
    public static final String GET_ZIXUAN_AREA = "amsupply/detail.ashx";

    /**
     * 获取所有的买家列表
     * basedata/getusertypebuy.ashx
     */
    public static final String GET_ALL_BUYER_LIST = "basedata/getusertypebuy.ashx";

    /**
     * 供应商列表
     * basedata/getusertypecompany.ashx
     */
    public static final String GET_ALL_SUPPLYSHOP_LIST = "basedata/getusertypecompany.ashx";

    /**
     * 采购商列表页面
     * buyer/list.ashx
     */
    public static final String GET_PURCHASER_LIST = "buyer/list.ashx";

    /**
     * 采购商详情接口
     * /
     */
    public static final String GET_PURCHASER_DETAIL = "buyer/detail.ashx";

    /**
     * 获取商品报价接口
     * quotation/list.ashx
     */
    public static final String GET_GOOD_QUOTATION = "quotation/list.ashx";

    /**
     * 获取商品报价详情
     * /quotation/detail.ashx
     */
    public static final String GET_GOOD_QUOTAION_DETAIL = "quotation/detail.ashx";

    /**
     * 获取商品分类下的报价趋势
     * quotation/prices.ashx
     */
    public static final String GET_PRICE_TENDENCY = "quotation/prices.ashx";

    /**
     * 获取一周的报价详情
     * /quotation/prices.ashx
     */
    public static final String GET_WEEK_PRICE = "quotation/prices.ashx";

    /**
     * 获取红点
     * /publicsupply/counts.ashx
     */
    public static final String GET_MAIN_RED_DOT = "publicsupply/counts.ashx";

    /**
     * 公司推荐
     * company/recommend.ashx
     */
    public static final String GET_GRADE_POSITION = "company/recommend.ashx";

    /**
     * 推荐供应
     * publicsupply/recommend.ashx
     */
    public static final String GET_RECOMMEND_SUPPLY = "publicsupply/recommend.ashx";

    /**
     * 推荐采购
     * buyer/recommend.ashx
     */
    public static final String GET_SHOP_GRADE = "buyer/recommend.ashx";

    /**
     * 首页头部 购买小助手
     * amsupply/default.ashx
     */
    public static final String GET_ALL_BUY_HELPER = "amsupply/default.ashx";

    /**
     * 首页头部 小助手售卖
     * ampurchase/default.ashx
     */
    public static final String GET_ALL_SELL_HELPER = "ampurchase/default.ashx";

    /**
     * 首页搜索
     * /publicsupply/search.ashx
     */
    public static final String GET_SEARCH_SHOP = "publicsupply/search.ashx";

    /**
     * 关注
     * attention/add.ashx
     */
    public static final String GET_ALL_ADD_ATTENTION = "attention/add.ashx";
    /**
     * 取消关注
     * attention/delete2.ashx
     */
    public static final String GET_ALL_DELETE_ATTENTION = "attention/delete2.ashx";
    /**
     * 获取所有关注
     * attention/list.ashx
     */
    public static final String GET_ALL_ATTENTION = "attention/list.ashx";
    /**
     * 获所有的商品分类
     * attention/list2.ashx
     */
    public static final String GET_ALL_GOODTYPES_1 = "attention/list2.ashx";

    /**
     * 添加到收藏
     * /
     */
    public static final String GET_ADD_COLLECTION = "collection/add.ashx";
    /**
     * 从收藏里移除
     * /collection/delete.ashx
     */
    public static final String GET_DELETE_COLLECTION = "collection/delete.ashx";
    /**
     * 获取用户的收藏
     * collection/iscollectioned.ashx
     */
    public static final String GET_IS_COLLECTIONED = "collection/iscollectioned.ashx";
    /**
     * 获取银行信息
     * /basedata/nomaibank.ashx
     */
    public static final String GET_NONGMAI_BANK_LIST = "basedata/nomaibank.ashx";
    /**
     * 添加银行信息
     * /bank/add.ashx
     */
    public static final String GET_ADD_BANK = "bank/add.ashx";
    /**
     * 获得银行列表
     * /bank/get.ashx
     */
    public static final String GET_SHOP_BANK_LIST = "bank/get.ashx";

    /**
     * 银行列表
     * /bank/list.ashx
     */
    public static final String GET_BANK_LIST = "bank/list.ashx";

}
