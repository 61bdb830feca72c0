// Stand-in for the app's backend: the trading endpoints (publicsupply/*, collection/*, attention/*,
// orders/*, companyproduct/*, company/*, buyer/*, quotation/*, ampurchase/*, amsupply/*).
package backend;

import static backend.Store.all;
import static backend.Store.dbl;
import static backend.Store.eq;
import static backend.Store.i;
import static backend.Store.ids;
import static backend.Store.m;
import static backend.Store.need;
import static backend.Store.num;
import static backend.Store.ok;
import static backend.Store.s;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

final class MarketApi {

	private MarketApi() {
	}

	private static final String[][] STATUS = {{"4.1", "等待付款"}, {"4.2", "等待审核"}, {"4.3", "审核失败"}, {"4.4", "交易成功"}};

	static void register(Map<String, BackendServer.H> h, Store st) {
		// ---- supplies ----
		h.put("publicsupply/counts", r -> ok("Counts", st.recent("supply", null, null).size()));
		h.put("publicsupply/recommend", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> s : st.recent("supply", "recommend", true)) {
				out.add(st.supply(s));
			}
			return ok("Data", out, "Total", out.size(), "CountTotal", out.size());
		});
		h.put("publicsupply/list", r -> page(r, supplies(st, r, "")));
		h.put("publicsupply/search", r -> page(r, supplies(st, r, r.p("KeyWords"))));
		h.put("publicsupply/detail", r -> {
			Map<String, Object> s = st.get("supply", r.n("Id"));
			need(s != null, "货源不存在");
			Map<String, Object> u = st.get("user", i(s, "UserId"));
			String[] t = st.userType(s(u, "UserType"));
			List<Map<String, Object>> others = new ArrayList<>();
			for (Map<String, Object> o : st.recent("supply", "UserId", u.get("Id"))) {
				if (o != s) {
					others.add(st.supply(o));
				}
			}
			@SuppressWarnings("unchecked")
			List<String> imgs = (List<String>) s.get("Images");
			Map<String, Object> d = ok();
			d.putAll(st.supply(s));
			d.putAll(m("CollectionId", st.collectionId(r.viewer(), 1, i(s, "Id")), "SupplyNumUnitName",
					s(st.unit(8), "UnitName"), "CompanyId", s(u, "Id"), "CompanyName", st.company(u).get("companyname"),
					"ContactsTel", s(s, "TelNumber"), "ImagesUrl", Store.join(imgs, ","), "CountImages",
					String.valueOf(imgs.size()), "EasemobName", s(u, "EasemobName"), "Grade", s(u, "Grade"),
					"PublicSupplyUserName", s(u, "UserName"), "OnMarketBDate", s(s, "StartTime"), "OnMarketEDate",
					s(s, "EndTime"), "Source", "", "UserId", s(u, "Id"), "UserFirstType", t[2], "UserFirstTypeName",
					t[0], "UserType", s(u, "UserType"), "UserTypeName", t[1], "Total", "",
					"Authentication", s(u, "CardStatus").equals("2"), "OtherSupply", others));
			return d;
		});
		h.put("publicsupply/getmy", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> s : st.recent("supply", "UserId", r.user().get("Id"))) {
				out.add(st.supply(s));
			}
			return page(r, out);
		});
		h.put("publicsupply/update", r -> {
			Map<String, Object> s = st.get("supply", r.n("PublicSupplyId"));
			need(s != null && i(s, "UserId") == i(r.user(), "Id"), "货源不存在");
			need(dbl(r.p("MinPrice")) < dbl(r.p("MaxPrice")), "开始价格不能大于结束价格!");
			need(dbl(r.p("SupplyNumber")) > 0, "供货量不能为0");
			s.putAll(m("LowPrice", r.p("MinPrice"), "Price", r.p("MaxPrice"), "SupplyNum", r.p("SupplyNumber")));
			return ok("Message", "修改成功！");
		});
		h.put("publicsupply/add", r -> {
			List<String> imgs = pictures(st, r);
			Map<String, Object> s = newSupply(st, r, imgs, r.p("SupplySpec"), r.p("MinPrice"), r.p("MaxPrice"));
			s.put("ToCompanyId", r.n("ToCompanyId"));
			return ok("Message", "发布成功", "PublicSupplyId", s(s, "Id"), "PictureUrl", imgs.isEmpty() ? "" : imgs.get(0));
		});
		h.put("publicsupply/batchadd", r -> {
			List<Map<String, Object>> specs = Store.GSON.fromJson(r.p("SpecPrice").isEmpty() ? "[]" : r.p("SpecPrice"),
					new TypeToken<List<Map<String, Object>>>() {}.getType());
			need(!specs.isEmpty(), "请填写规格价格");
			List<String> imgs = pictures(st, r);
			for (Map<String, Object> sp : specs) {
				newSupply(st, r, imgs, s(sp, "SupplySpec"), s(sp, "MinPrice"), s(sp, "MaxPrice"));
			}
			return ok("Message", "发布成功");
		});

		// ---- favourites (InfoTypes 1 supply, 2 buyer, 3 supplier) ----
		h.put("collection/add", r -> {
			Map<String, Object> u = r.user();
			int type = r.n("InfoTypes"), id = r.n("InfoId");
			need(st.get(type == 1 ? "supply" : "user", id) != null && type >= 1 && type <= 3, "收藏对象不存在");
			int cid = st.collectionId(u, type, id);
			if (cid == 0) {
				cid = i(st.add("collection", m("UserId", u.get("Id"), "InfoTypes", type, "InfoId", id, "CTime", Store.now())), "Id");
			}
			return ok("Message", "收藏成功", "CollectionId", cid);
		});
		h.put("collection/delete", r -> {
			Map<String, Object> c = st.get("collection", r.n("CollectionId"));
			need(c != null && i(c, "UserId") == i(r.user(), "Id"), "收藏不存在");
			st.remove("collection", r.n("CollectionId"));
			return ok("Message", "取消收藏");
		});
		h.put("collection/publicsupplylist", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> c : collections(st, r.user(), 1)) {
				Map<String, Object> s = st.supply(st.get("supply", i(c, "InfoId")));
				out.add(m("Id", i(c, "Id"), "UserId", s(c, "UserId"), "CTime", s(c, "CTime"), "PublicSupplyId",
						s(s, "PublicSupplyID"), "ProductName", s(s, "Productname"), "Place1", s(s, "Place1"), "Place2",
						s(s, "Place2"), "Place3", s(s, "Place3"), "Contacts", s(s, "Contacts"), "Description",
						s(s, "Description"), "CreateTime", s(s, "CreateDate"), "Images", s(s, "ImageUrl"), "ModelsName",
						s(s, "ModelsName"), "SupplySpec", s(s, "SupplySpec"), "TypesName", s(s, "TypesName"), "PTypesName",
						s(s, "PTypesName"), "GPTypesName", s(s, "GPTypesName"), "Price", s(s, "Price"), "UnitName",
						s(s, "UnitName")));
			}
			return page(r, out);
		});
		h.put("collection/companylist", r -> page(r, sellers(st, r.user(), 3)));
		h.put("collection/buylist", r -> page(r, sellers(st, r.user(), 2)));

		// ---- followed breeds ----
		h.put("attention/list", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> a : st.recent("attention", "UserId", r.user().get("Id"))) {
				List<Integer> c = st.chain(i(a, "GoodsTypesId"));
				int p = c.size() > 1 ? c.get(c.size() - 2) : 0, gp = c.size() > 2 ? c.get(c.size() - 3) : p;
				out.add(m("Id", s(a, "Id"), "GoodsTypesId", s(a, "GoodsTypesId"), "AttentionTime", s(a, "AttentionTime"),
						"TypesName", st.typeName(i(a, "GoodsTypesId")), "PTypesId", String.valueOf(p), "PTypesName",
						st.typeName(p), "GPTypesId", String.valueOf(gp), "GPTypesName", st.typeName(gp)));
			}
			return page(r, out);
		});
		h.put("attention/add", r -> {
			Map<String, Object> u = r.user();
			for (String id : ids(r.p("GoodsTypesId"))) {
				need(st.type(num(id)) != null, "品种不存在");
				if (follow(st, u, id) == null) {
					st.add("attention", m("UserId", u.get("Id"), "GoodsTypesId", num(id), "AttentionTime", Store.now()));
				}
			}
			return ok("Message", "添加成功");
		});
		h.put("attention/delete2", r -> {
			Map<String, Object> u = r.user();
			for (String id : ids(r.p("GoodsTypeId"))) {
				Map<String, Object> a = follow(st, u, id);
				if (a != null) {
					st.remove("attention", i(a, "Id"));
				}
			}
			return ok("Message", "删除成功");
		});

		// ---- orders ----
		h.put("orders/add", r -> {
			Map<String, Object> u = r.user();
			Map<String, Object> s = st.get("supply", r.n("PublicSupplyID"));
			need(s != null, "货源不存在");
			need(i(s, "UserId") != i(u, "Id"), "不能购买自己发布的货源");
			Map<String, Object> o = m("BuyerId", u.get("Id"), "SellerId", s.get("UserId"), "SupplyId", s.get("Id"),
					"OrderStatus", "4.1", "CreateTime", Store.now(), "TransactionDate", "");
			for (String k : new String[] {"SaleType", "Price", "PriceUnit", "BuyNumber", "BuyNumberUnit", "BuyMoney",
					"Contact", "Phone", "Place1", "Place2", "Place3", "Address"}) {
				o.put(k, r.p(k));
			}
			st.add("order", o).put("OrderNumber", new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + o.get("Id"));
			return ok("Message", "下单成功", "OrderId", o.get("Id"));
		});
		h.put("orders/addpay", r -> {
			Map<String, Object> o = st.get("order", r.n("OrderId"));
			need(o != null && i(o, "BuyerId") == i(r.user(), "Id"), "订单不存在");
			need(s(o, "OrderStatus").equals("4.1") || s(o, "OrderStatus").equals("4.3"), "该订单无需付款");
			need(!r.files.isEmpty(), "请上传文件");
			for (String k : new String[] {"NmtxBankName", "NmtxBankCardNo", "NmtxOpenBankName", "NmtxPayee", "BusinessPayee",
					"BusinessBankName", "BusinessBankCardNo", "BusinessOpenBankName", "PayAamount", "Payer"}) {
				o.put(k, r.p(k));
			}
			o.putAll(m("PayImage", st.putPic(r.files.get(0)), "OrderStatus", "4.2", "TransactionDate", Store.now()));
			return ok("Message", "提交成功，等待审核");
		});
		h.put("orders/list", r -> {
			Map<String, Object> u = r.user();
			String want = new String[] {"", "4.1", "4.2,4.3", "4.3", "4.4"}[r.n("OrderStatus")];
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> o : st.recent("order", null, null)) {
				if ((i(o, "BuyerId") == i(u, "Id") || i(o, "SellerId") == i(u, "Id"))
						&& (want.isEmpty() || want.contains(s(o, "OrderStatus")))) {
					out.add(order(st, o, u));
				}
			}
			return page(r, out);
		});
		h.put("orders/detail", r -> {
			Map<String, Object> u = r.user(), o = st.get("order", r.n("OrderId"));
			need(o != null && (i(o, "BuyerId") == i(u, "Id") || i(o, "SellerId") == i(u, "Id")), "订单不存在");
			Map<String, Object> d = ok();
			d.putAll(order(st, o, u));
			return d;
		});
		h.put("orders/delete", r -> {
			Map<String, Object> u = r.user(), o = st.get("order", r.n("OrderId"));
			need(o != null && (i(o, "BuyerId") == i(u, "Id") || i(o, "SellerId") == i(u, "Id")), "订单不存在");
			st.remove("order", r.n("OrderId"));
			return ok("Message", "删除成功!");
		});

		// ---- main products ----
		h.put("companyproduct/list", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> p : st.recent("product", "UserId", r.user().get("Id"))) {
				out.add(st.product(p));
			}
			return page(r, out);
		});
		h.put("companyproduct/add", r -> {
			Map<String, Object> u = r.user();
			product(st, r, st.add("product", m("UserId", u.get("Id"), "CreateTime", Store.now())));
			return ok("Message", "添加成功!");
		});
		h.put("companyproduct/modify", r -> {
			Map<String, Object> p = st.get("product", r.n("CompanyProductId"));
			need(p != null && i(p, "UserId") == i(r.user(), "Id"), "产品不存在");
			product(st, r, p);
			return ok("Message", "修改成功!");
		});
		h.put("companyproduct/delete", r -> {
			Map<String, Object> p = st.get("product", r.n("CompanyProductId"));
			need(p != null && i(p, "UserId") == i(r.user(), "Id"), "产品不存在");
			st.remove("product", r.n("CompanyProductId"));
			return ok("Message", "删除成功");
		});

		// ---- suppliers ("1") and buyers ("2") ----
		h.put("company/list", r -> page(r, companies(st, r, "1")));
		h.put("buyer/list", r -> page(r, companies(st, r, "2")));
		h.put("company/recommend", r -> recommended(st, "1"));
		h.put("buyer/recommend", r -> recommended(st, "2"));
		h.put("company/detail", r -> companyDetail(st, r, "1", 3));
		h.put("buyer/detail", r -> companyDetail(st, r, "2", 2));

		// ---- market quotes ----
		h.put("quotation/list", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> q : st.rows("quote", null, null)) {
				Map<String, Object> mk = st.market(i(q, "MarketId"));
				if (st.typeMatch(r.p("TypesId"), i(q, "ModelsId")) && st.typeMatch(r.p("ModelsId"), i(q, "ModelsId"))
						&& eq(r.p("MarketId"), s(q, "MarketId")) && eq(r.p("Place1"), s(mk, "Place1"))
						&& eq(r.p("Place2"), s(mk, "Place2")) && eq(r.p("Place3"), s(mk, "Place3"))) {
					out.add(quote(st, q));
				}
			}
			return page(r, out);
		});
		h.put("quotation/detail", r -> {
			Map<String, Object> q = st.get("quote", r.n("QUOTEID"));
			need(q != null, "行情不存在");
			Map<String, Object> mk = st.market(i(q, "MarketId")), d = ok();
			d.putAll(quote(st, q));
			d.putAll(m("CargoNum", s(q, "CargoNum"), "CargoNumUnitId", "8", "CargoNumUnitName", s(st.unit(8), "UnitName"),
					"Date", s(d, "CreateTime"), "Phone", s(q, "Phone"), "Place1", s(mk, "Place1"), "Place2",
					s(mk, "Place2"), "Place3", s(mk, "Place3"), "PriceUnitId", "2", "ReadCount", "0", "SerialNum",
					s(q, "Id"), "Source", s(mk, "MarketName"), "message", ""));
			return d;
		});
		h.put("quotation/prices", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> q : st.rows("quote", null, null)) {
				if (i(q, "ModelsId") == r.n("GoodsModelsId") && i(q, "MarketId") == r.n("MarketId")) {
					List<?> prices = (List<?>) q.get("Prices");
					Calendar day = Calendar.getInstance();
					day.add(Calendar.DATE, -prices.size());
					for (Object p : prices) {
						day.add(Calendar.DATE, 1);
						out.add(m("Date", new SimpleDateFormat("yyyy/M/d 0:00:00").format(day.getTime()), "Price", p));
					}
				}
			}
			return ok("Data", out, "Total", out.size());
		});

		// ---- sales (ampurchase) and production (amsupply) helpers ----
		h.put("ampurchase/default", r -> helper(st, "amp", st.rows("amp", null, null).get(0)));
		h.put("amsupply/default", r -> helper(st, "ams", st.rows("ams", null, null).get(0)));
		h.put("ampurchase/detail", r -> helper(st, "amp", find(st, r, "amp")));
		h.put("amsupply/detail", r -> helper(st, "ams", find(st, r, "ams")));
	}

	/** A page of rows as PageSize/PageNow ask: Total and CountTotal count all rows. */
	static Map<String, Object> page(BackendServer.Req r, List<Map<String, Object>> rows) {
		int size = r.n("PageSize") > 0 ? r.n("PageSize") : 10, now = Math.max(1, r.n("PageNow"));
		int from = Math.min(rows.size(), (now - 1) * size), to = Math.min(rows.size(), from + size);
		return ok("Total", rows.size(), "CountTotal", rows.size(), "Data", new ArrayList<>(rows.subList(from, to)));
	}

	private static List<Map<String, Object>> supplies(Store st, BackendServer.Req r, String keyword) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> s : st.recent("supply", null, null)) {
			Map<String, Object> row = st.supply(s), owner = st.get("user", i(s, "UserId"));
			String text = s(row, "Productname") + s(row, "PTypesName") + s(row, "Description") + s(row, "Place1")
					+ s(row, "Place2") + s(row, "Place3") + s(row, "Contacts") + s(row, "SupplySpec");
			if (text.toLowerCase().contains(keyword.toLowerCase()) && st.typeMatch(r.p("TypesId"), i(s, "GoodsModelsId"))
					&& st.typeMatch(r.p("ModelsId"), i(s, "GoodsModelsId")) && eq(r.p("MarketId"), s(owner, "MarketId"))
					&& eq(r.p("Place1"), s(s, "Place1")) && eq(r.p("Place2"), s(s, "Place2"))
					&& eq(r.p("Place3"), s(s, "Place3")) && (all(r.p("Recommend")) || Boolean.TRUE.equals(s.get("recommend")))) {
				out.add(row);
			}
		}
		return out;
	}

	private static List<String> pictures(Store st, BackendServer.Req r) {
		List<String> imgs = new ArrayList<>();
		for (byte[] f : r.files) {
			imgs.add(st.putPic(f));
		}
		return imgs;
	}

	/** Stores one supply of the token's user from the sheet's fields. */
	private static Map<String, Object> newSupply(Store st, BackendServer.Req r, List<String> imgs, String spec, String min, String max) {
		Map<String, Object> u = r.user();
		need(st.type(r.n("GoodsModelsId")) != null, "请选择品种");
		need(!r.p("Place1").isEmpty(), "请选择产地");
		need(dbl(r.p("SupplyNumber")) > 0, "供货量不能小于0");
		need(dbl(min) > 0 && dbl(min) < dbl(max), "请输入合理的价格");
		need(!r.p("Contact").isEmpty() && !r.p("TelNumber").isEmpty(), "请输入联系人");
		return st.add("supply", m("UserId", u.get("Id"), "GoodsTypesId", r.n("GoodsTypesId"), "GoodsModelsId",
				r.n("GoodsModelsId"), "Place1", r.p("Place1"), "Place2", r.p("Place2"), "Place3", r.p("Place3"),
				"Description", r.p("Description"), "SupplyNum", r.p("SupplyNumber"), "StartTime", r.p("StartTime"),
				"EndTime", r.p("EndTime"), "TelNumber", r.p("TelNumber"), "Contact", r.p("Contact"), "SupplySpec", spec,
				"LowPrice", min, "Price", max, "Images", imgs, "recommend", false, "CreateDate", Store.now()));
	}

	private static List<Map<String, Object>> collections(Store st, Map<String, Object> u, int type) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : st.recent("collection", "UserId", u.get("Id"))) {
			if (i(c, "InfoTypes") == type && st.get(type == 1 ? "supply" : "user", i(c, "InfoId")) != null) {
				out.add(c);
			}
		}
		return out;
	}

	/** Favourite suppliers (3) or buyers (2) as Companylist / FavoriteSellerSupplierMode rows. */
	private static List<Map<String, Object>> sellers(Store st, Map<String, Object> u, int type) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : collections(st, u, type)) {
			Map<String, Object> o = st.get("user", i(c, "InfoId")), co = st.company(o);
			String[] t = st.userType(s(o, "UserType"));
			out.add(m("Id", i(c, "Id"), "UserId", s(c, "UserId"), "CTime", s(c, "CTime"), "BuyId", s(o, "Id"),
					"CompanyName", co.get("companyname"), "Place1", co.get("Place1"), "Place2", co.get("Place2"), "Place3",
					co.get("Place3"), "LegalPersons", co.get("legalpersons"), "Description", co.get("description"),
					"authentication", co.get("authentication"), "grade", i(o, "Grade"), "headimg", s(o, "HeadImg"),
					"TypesNames", co.get("TypesNames"), "CodeName", t[1], "CodeValue", s(o, "UserType"), "ParentCode",
					t[2], "ParentCodeName", t[0], "Contact", s(o, "Phone")));
		}
		return out;
	}

	private static Map<String, Object> follow(Store st, Map<String, Object> u, String typeId) {
		for (Map<String, Object> a : st.recent("attention", "UserId", u.get("Id"))) {
			if (s(a, "GoodsTypesId").equals(typeId)) {
				return a;
			}
		}
		return null;
	}

	/** An order as the order lists (MyOrderPayMoneyAdapterMode) and the detail (GsOrdersxq) read it. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> order(Store st, Map<String, Object> o, Map<String, Object> viewer) {
		Map<String, Object> s = st.get("supply", i(o, "SupplyId"));
		Map<String, Object> row = s == null ? m() : st.supply(s), seller = st.get("user", i(o, "SellerId"));
		List<String> imgs = s == null ? new ArrayList<String>() : (List<String>) s.get("Images");
		String status = s(o, "OrderStatus"), info = "";
		for (String[] k : STATUS) {
			info = k[0].equals(status) ? k[1] : info;
		}
		boolean buyer = i(o, "BuyerId") == i(viewer, "Id");
		Map<String, Object> d = m("Id", i(o, "Id"), "OrderNumber", s(o, "OrderNumber"), "OrderType",
				s(o, "SaleType").equals("1") ? "代卖" : "购销", "InfoTypes", s(o, "SaleType"), "CreateTime",
				s(o, "CreateTime"), "TransactionDate", s(o, "TransactionDate"), "OrderStatus", status, "StatusInfo", info,
				"ProductName", s(row, "Productname"), "ImageId", s(row, "ImagesId").split(",")[0], "ImagesUrl",
				Store.join(imgs, ","), "TypesName", s(row, "TypesName"), "ModelsName", s(row, "ModelsName"), "SupplySpec",
				s(row, "SupplySpec"), "Price", s(o, "Price"), "PriceUnitName", s(st.unit(num(s(o, "PriceUnit"))), "UnitName"),
				"PurchaseNumber", s(o, "BuyNumber"), "PurchaseNumberUnitName",
				s(st.unit(num(s(o, "BuyNumberUnit"))), "UnitName"), "TotPrice", s(o, "BuyMoney"), "SupplierId",
				s(o, "SellerId"), "BuyersId", s(o, "BuyerId"), "isBuyer", buyer ? "1" : "0", "isSeller", buyer ? "0" : "1",
				"SellerBindCard", st.recent("bank", "UserId", o.get("SellerId")).isEmpty() ? "0" : "1",
				"BuyersName", s(o, "Contact"), "BuyersTel", s(o, "Phone"), "B_Place1", s(o, "Place1"), "B_Place2",
				s(o, "Place2"), "B_Place3", s(o, "Place3"), "B_address", s(o, "Address"), "SupplierName",
				st.company(seller).get("companyname"), "SupplierTel", s(seller, "Phone"), "S_Place1", s(seller, "CPlace1"),
				"S_Place2", s(seller, "CPlace2"), "S_Place3", s(seller, "CPlace3"), "S_address", s(seller, "CAddress"),
				"PayBankName", "", "PayBankCardNo", "", "PayBankNameICO", "",
				"NmtxBankNameICO", st.bankPicture(s(o, "NmtxBankName")),
				"BusinessBankNameICO", st.bankPicture(s(o, "BusinessBankName")));
		for (String k : new String[] {"NmtxBankName", "NmtxBankCardNo", "NmtxOpenBankName", "NmtxPayee", "BusinessPayee",
				"BusinessBankName", "BusinessBankCardNo", "BusinessOpenBankName", "PayAamount", "Payer"}) {
			d.put(k, s(o, k));
		}
		return d;
	}

	private static void product(Store st, BackendServer.Req r, Map<String, Object> p) {
		need(st.type(r.n("GoodsTypesId")) != null, "品类不存在");
		need(!r.p("Scale").isEmpty(), "请输入经营规模");
		for (String id : ids(r.p("Models"))) {
			need(st.type(num(id)) != null, "品种不存在");
		}
		p.putAll(m("ProductTypesId", r.n("GoodsTypesId"), "Place1", r.p("Province"), "Scale", r.p("Scale"),
				"ModelsIds", Store.join(ids(r.p("Models")), "_")));
	}

	/** Suppliers or buyers matching the list filters, as SuppliermanagementList rows. */
	private static List<Map<String, Object>> companies(Store st, BackendServer.Req r, String group) {
		List<Map<String, Object>> out = new ArrayList<>();
		String types = r.p("GoodsTypesId"), models = r.p("GoodsModelsId");
		for (Map<String, Object> u : st.companies(group)) {
			boolean goods = all(types) && all(models);
			for (Map<String, Object> p : st.recent("product", "UserId", u.get("Id"))) {
				goods |= st.typeMatch(types, i(p, "ProductTypesId"))
						&& (all(models) || ids(s(p, "ModelsIds")).contains(models));
			}
			if (goods && eq(r.p("UserType"), s(u, "UserType")) && eq(r.p("MarketId"), s(u, "MarketId"))
					&& eq(r.p("Place1"), s(u, "CPlace1")) && eq(r.p("Place2"), s(u, "CPlace2"))
					&& eq(r.p("Place3"), s(u, "CPlace3")) && (all(r.p("Recommend")) || Boolean.TRUE.equals(u.get("recommend")))) {
				out.add(st.company(u));
			}
		}
		return out;
	}

	private static Map<String, Object> recommended(Store st, String group) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> u : st.companies(group)) {
			if (Boolean.TRUE.equals(u.get("recommend"))) {
				out.add(st.company(u));
			}
		}
		return ok("Data", out, "Total", out.size(), "CountTotal", out.size());
	}

	private static Map<String, Object> companyDetail(Store st, BackendServer.Req r, String group, int infoType) {
		Map<String, Object> u = st.get("user", r.n("Id"));
		need(u != null && st.userType(s(u, "UserType"))[2].equals(group), "商家不存在");
		List<Map<String, Object>> supplies = new ArrayList<>(), products = new ArrayList<>();
		for (Map<String, Object> s : st.recent("supply", "UserId", u.get("Id"))) {
			supplies.add(st.supply(s));
		}
		for (Map<String, Object> p : st.recent("product", "UserId", u.get("Id"))) {
			products.add(st.product(p));
		}
		Map<String, Object> d = ok();
		d.putAll(st.company(u));
		d.putAll(m("CollectionId", st.collectionId(r.viewer(), infoType, i(u, "Id")), "Supplys", supplies,
				"PrimaryBusiness", products, "message", ""));
		return d;
	}

	private static Map<String, Object> quote(Store st, Map<String, Object> q) {
		List<Integer> c = st.chain(i(q, "ModelsId"));
		return m("GoodsRealTimeQuoteId", i(q, "Id"), "MinPrice", s(q, "MinPrice"), "MaxPrice", s(q, "MaxPrice"),
				"UnitName", s(st.unit(2), "UnitName"), "Desription", s(q, "Desription"), "ModelsName",
				st.typeName(i(q, "ModelsId")), "TypesName", st.typeName(c.size() > 1 ? c.get(1) : 0), "MarketName",
				s(st.market(i(q, "MarketId")), "MarketName"), "CreateTime", Store.now(), "SpecificationValues",
				s(q, "SpecificationValues"), "GoodsModelsId", s(q, "ModelsId"), "GoodsTypesId",
				String.valueOf(c.size() > 1 ? c.get(1) : 0), "MarketId", s(q, "MarketId"));
	}

	/** The first helper row whose breed and market (amp) or place (ams) match. */
	private static Map<String, Object> find(Store st, BackendServer.Req r, String table) {
		for (Map<String, Object> a : st.rows(table, null, null)) {
			if (st.typeMatch(r.p("GoodsTypesId"), i(a, "ModelsId")) && st.typeMatch(r.p("GoodsModelsId"), i(a, "ModelsId"))
					&& eq(r.p("MarketId"), s(a, "MarketId")) && eq(r.p("Place1"), s(a, "Place1"))
					&& eq(r.p("Place2"), s(a, "Place2")) && eq(r.p("Place3"), s(a, "Place3"))) {
				return a;
			}
		}
		return null;
	}

	/** OptionalSellHelperBean (amp) / OptionalBuyHelperBean (ams), flat at the top of the reply. */
	private static Map<String, Object> helper(Store st, String table, Map<String, Object> a) {
		need(a != null, "暂无数据");
		List<Integer> c = st.chain(i(a, "ModelsId"));
		Map<String, Object> mk = st.market(i(a, "MarketId")), d = ok();
		d.putAll(m("Id", s(a, "Id"), "CreateId", "", "CreateTime", Store.now(), "Updateid", "", "Updatetime", Store.now(),
				"ProductTypesId", String.valueOf(c.size() > 1 ? c.get(1) : 0), "ProductModelsId", s(a, "ModelsId"),
				"ModelsName", st.typeName(i(a, "ModelsId")), "TypesName", st.typeName(c.size() > 1 ? c.get(1) : 0),
				"Am_unitid", "8", "unitid", "8", "Amnumber", s(a, "Amnumber"), "AmUnitName", s(st.unit(8), "UnitName"),
				"recommend", Boolean.TRUE.equals(a.get("recommend")), "Delmark", "0"));
		if (table.equals("amp")) {
			d.putAll(m("MarketId", s(a, "MarketId"), "marketname", s(mk, "MarketName"), "Place1", s(mk, "Place1"),
					"Place2", s(mk, "Place2"), "Place3", s(mk, "Place3"), "PurchaseDate", s(a, "PurchaseDate"),
					"AmpruchaseSpec", s(a, "AmpruchaseSpec"), "Entrance", s(a, "Entrance"), "Parking", s(a, "Parking"),
					"Buy", s(a, "Buy")));
		} else {
			d.putAll(m("Place1", s(a, "Place1"), "Place2", s(a, "Place2"), "Place3", s(a, "Place3"), "SupplyDate",
					s(a, "SupplyDate"), "Scale", s(a, "Scale"), "Province", s(a, "Province")));
		}
		return d;
	}
}
