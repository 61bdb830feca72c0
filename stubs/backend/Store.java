// Stand-in for the app's backend (the .ashx API): the in-memory state behind BackendServer, the
// seed data it starts from, and the reply shapes the app's parsers read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Store {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	/** "http://127.0.0.1:PORT/": pictures, pages and downloads are served under it. */
	final String root;
	/** Reference data of seed.json (goods types, areas, markets, banks, banners, ...). */
	final Map<String, Object> seed;
	/** Rows by table name and Id: user, supply, product, collection, attention, order, bank, quote, amp, ams, suggest. */
	private final Map<String, LinkedHashMap<Integer, Map<String, Object>>> tables = new HashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<Integer, byte[]> pics = new HashMap<>();
	/** Goods types by TypeId; each row keeps its ParentId. */
	private final Map<Integer, Map<String, Object>> types = new HashMap<>();
	private final Map<String, String> colourPics = new HashMap<>();
	private int next = 1000;

	@SuppressWarnings("unchecked")
	Store(String root) throws Exception {
		this.root = root;
		seed = GSON.fromJson(new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), "UTF-8"),
				new TypeToken<Map<String, Object>>() {}.getType());
		colours(seed);
		indexTypes(list(seed, "goodsTypes"), 0);
		for (Map<String, Object> u : list(seed, "users")) {
			for (Map<String, Object> p : list(u, "products")) {
				add("product", p).put("UserId", u.get("Id"));
			}
			u.remove("products");
			add("user", newUser(u));
		}
		for (Map<String, Object> s : list(seed, "supplies")) {
			s.put("CreateDate", now());
			add("supply", s);
		}
		for (String t : new String[] {"quote", "amp", "ams"}) {
			for (Map<String, Object> r : list(seed, t)) {
				add(t, r);
			}
		}
	}

	// ---- generic helpers ----

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = m("Success", "1", "Message", "操作成功");
		r.putAll(m(kv));
		return r;
	}

	/** A failed reply, thrown so handlers can stop anywhere. */
	static Fail fail(String msg) {
		return new Fail(m("Success", "0", "Message", msg));
	}

	static void need(boolean cond, String msg) {
		if (!cond) {
			throw fail(msg);
		}
	}

	static final class Fail extends RuntimeException {
		final Map<String, Object> reply;

		Fail(Map<String, Object> reply) {
			super(String.valueOf(reply.get("Message")));
			this.reply = reply;
		}
	}

	static String s(Map<String, Object> r, String k) {
		Object v = r == null ? null : r.get(k);
		if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
			return String.valueOf(((Double) v).longValue());
		}
		return v == null ? "" : String.valueOf(v);
	}

	static int i(Map<String, Object> r, String k) {
		return num(s(r, k));
	}

	static int num(String v) {
		return (int) dbl(v);
	}

	static double dbl(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Map<String, Object> r, String k) {
		Object v = r.get(k);
		return v == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) v;
	}

	static String now() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
	}

	/** Empty, "0", "-1" and "全部" select everything. */
	static boolean all(String filter) {
		return filter.isEmpty() || filter.equals("0") || filter.equals("-1") || filter.equals("全部");
	}

	static boolean eq(String filter, String value) {
		return all(filter) || filter.equals(value);
	}

	/** The ids of a list sent as "12,15" or "12_15". */
	static List<String> ids(String csv) {
		List<String> out = new ArrayList<>();
		for (String id : csv.split("[,_]")) {
			if (!id.trim().isEmpty()) {
				out.add(id.trim());
			}
		}
		return out;
	}

	static String join(List<String> parts, String sep) {
		StringBuilder b = new StringBuilder();
		for (String p : parts) {
			b.append(b.length() == 0 ? "" : sep).append(p);
		}
		return b.toString();
	}

	// ---- tables ----

	Map<String, Object> add(String table, Map<String, Object> row) {
		if (i(row, "Id") == 0) {
			row.put("Id", next++);
		}
		table(table).put(i(row, "Id"), row);
		return row;
	}

	Map<String, Object> get(String table, int id) {
		return table(table).get(id);
	}

	void remove(String table, int id) {
		table(table).remove(id);
	}

	/** Rows of a table in the order they were added, whose key equals value (all rows when key is null). */
	List<Map<String, Object>> rows(String table, String key, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : table(table).values()) {
			if (key == null || s(r, key).equals(String.valueOf(value))) {
				out.add(r);
			}
		}
		return out;
	}

	/** The same rows, newest first. */
	List<Map<String, Object>> recent(String table, String key, Object value) {
		List<Map<String, Object>> out = rows(table, key, value);
		Collections.reverse(out);
		return out;
	}

	private LinkedHashMap<Integer, Map<String, Object>> table(String name) {
		LinkedHashMap<Integer, Map<String, Object>> t = tables.get(name);
		if (t == null) {
			tables.put(name, t = new LinkedHashMap<>());
		}
		return t;
	}

	// ---- users ----

	Map<String, Object> newUser(Map<String, Object> u) {
		for (String k : new String[] {"UserType", "UserName", "HeadImg", "Email", "Place1", "Place2", "Place3",
				"Address", "UserIdNo", "CardName", "CardImg", "CardStatus", "CardDate", "CompanyName", "StallName",
				"CPlace1", "CPlace2", "CPlace3", "CAddress", "ImgUrls", "Description"}) {
			if (!u.containsKey(k)) {
				u.put(k, "");
			}
		}
		for (String k : new String[] {"MarketId", "Grade"}) {
			if (!u.containsKey(k)) {
				u.put(k, 0);
			}
		}
		u.put("EasemobName", "nm" + s(u, "Phone"));
		u.put("CrDate", now());
		if (!u.containsKey("recommend")) {
			u.put("recommend", false);
		}
		return u;
	}

	Map<String, Object> userByPhone(String phone) {
		List<Map<String, Object>> r = rows("user", "Phone", phone);
		return r.isEmpty() ? null : r.get(0);
	}

	/** A new session of the account; its earlier token ends, so that session's next request gets "-3". */
	String login(Map<String, Object> u) {
		tokens.values().remove(i(u, "Id"));
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, i(u, "Id"));
		return t;
	}

	/** [parent name, child name, parent code] of a user type code such as "101". */
	String[] userType(String code) {
		for (Map<String, Object> g : list(seed, "userTypes")) {
			for (Map<String, Object> c : list(g, "SubItems")) {
				if (s(c, "TypeId").equals(code)) {
					return new String[] {s(g, "TypesName"), s(c, "TypesName"), s(g, "TypeId")};
				}
			}
		}
		return new String[] {"", "", ""};
	}

	/** Users whose type is under group "1" (suppliers) or "2" (buyers). */
	List<Map<String, Object>> companies(String group) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> u : rows("user", null, null)) {
			if (userType(s(u, "UserType"))[2].equals(group)) {
				out.add(u);
			}
		}
		return out;
	}

	Map<String, Object> market(int id) {
		for (Map<String, Object> mk : list(seed, "markets")) {
			if (i(mk, "MarketId") == id) {
				return mk;
			}
		}
		return m();
	}

	int collectionId(Map<String, Object> viewer, int infoType, int infoId) {
		if (viewer != null) {
			for (Map<String, Object> c : recent("collection", "UserId", viewer.get("Id"))) {
				if (i(c, "InfoTypes") == infoType && i(c, "InfoId") == infoId) {
					return i(c, "Id");
				}
			}
		}
		return 0;
	}

	// ---- goods types ----

	private void indexTypes(List<Map<String, Object>> level, int parent) {
		for (Map<String, Object> t : level) {
			types.put(i(t, "TypeId"), m("TypeId", i(t, "TypeId"), "TypesName", s(t, "TypesName"), "ParentId", parent));
			indexTypes(list(t, "SubItems"), i(t, "TypeId"));
		}
	}

	Map<String, Object> type(int id) {
		return types.get(id);
	}

	String typeName(int id) {
		return s(types.get(id), "TypesName");
	}

	/** Ids from the top level down to id: {category, type, breed} for a breed. */
	List<Integer> chain(int id) {
		List<Integer> c = new ArrayList<>();
		for (Map<String, Object> t = types.get(id); t != null; t = types.get(i(t, "ParentId"))) {
			c.add(0, i(t, "TypeId"));
		}
		return c;
	}

	boolean typeMatch(String filter, int id) {
		return all(filter) || chain(id).contains(num(filter));
	}

	// ---- pictures ----

	String putPic(byte[] data) {
		int id = next++;
		pics.put(id, data);
		return picUrl(id);
	}

	String picUrl(int id) {
		return root + "pic/" + id + ".png";
	}

	static byte[] png(int rgb) throws Exception {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int[] px = new int[64 * 48];
		Arrays.fill(px, rgb);
		img.setRGB(0, 0, 64, 48, px, 0, 64);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** Replaces every "#rrggbb" (or comma list of them) in the seed with the URL of a generated picture. */
	@SuppressWarnings("unchecked")
	private Object colours(Object v) throws Exception {
		if (v instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				e.setValue(colours(e.getValue()));
			}
		} else if (v instanceof List) {
			List<Object> l = (List<Object>) v;
			for (int k = 0; k < l.size(); k++) {
				l.set(k, colours(l.get(k)));
			}
		} else if (v instanceof String && ((String) v).matches("#[0-9a-fA-F]{6}(,#[0-9a-fA-F]{6})*")) {
			List<String> urls = new ArrayList<>();
			for (String c : ((String) v).split(",")) {
				if (!colourPics.containsKey(c)) {
					colourPics.put(c, putPic(png(Integer.parseInt(c.substring(1), 16))));
				}
				urls.add(colourPics.get(c));
			}
			return join(urls, ",");
		} else if (v instanceof String && ((String) v).startsWith("/")) {
			return root + ((String) v).substring(1);
		}
		return v;
	}

	// ---- reply shapes ----

	/** GetUserInfoMode / UserInfo: the account with its counts. */
	Map<String, Object> userInfo(Map<String, Object> u) {
		String[] t = userType(s(u, "UserType"));
		int id = i(u, "Id"), coll = 0, collSupply = 0, orders = 0;
		for (Map<String, Object> c : recent("collection", "UserId", id)) {
			if (i(c, "InfoTypes") == 1) {
				collSupply++;
			} else {
				coll++;
			}
		}
		for (Map<String, Object> o : recent("order", null, null)) {
			if (i(o, "BuyerId") == id || i(o, "SellerId") == id) {
				orders++;
			}
		}
		boolean card = !s(u, "UserIdNo").isEmpty();
		return ok("UserId", s(u, "Id"), "UserName", s(u, "UserName"), "Tel", s(u, "Phone"), "Email", s(u, "Email"),
				"HeadImg", s(u, "HeadImg"), "Place1", s(u, "Place1"), "Place2", s(u, "Place2"), "Place3",
				s(u, "Place3"), "Address", s(u, "Address"), "ParentCode", t[2], "ParentCodeName", t[0],
				"CodeValue", s(u, "UserType"), "CodeName", t[1], "CompanyId", s(u, "Id"),
				"CompanyProduct", String.valueOf(recent("product", "UserId", id).size()),
				"Orders", String.valueOf(orders), "CollCompany", String.valueOf(coll),
				"CollSupply", String.valueOf(collSupply), "Supply", String.valueOf(recent("supply", "UserId", id).size()),
				"TotalBankCard", String.valueOf(recent("bank", "UserId", id).size()),
				"CheckStatus", s(u, "CardStatus"), "HaveUserCard", card,
				"IsUnFinished", !card || s(u, "UserName").isEmpty() || t[0].isEmpty());
	}

	/** GetUserInfoUserTypeMode: the identity (company) data. */
	Map<String, Object> companyInfo(Map<String, Object> u) {
		String[] t = userType(s(u, "UserType"));
		return ok("ParentCodeName", t[0], "CodeName", t[1], "ParentCode", t[2], "CodeValue", s(u, "UserType"),
				"CompanyName", s(u, "CompanyName"), "stallname", s(u, "StallName"),
				"marketname", s(market(i(u, "MarketId")), "MarketName"), "MarketId", i(u, "MarketId"),
				"Place1", s(u, "CPlace1"), "Place2", s(u, "CPlace2"), "Place3", s(u, "CPlace3"),
				"Address", s(u, "CAddress"), "ImgUrls", s(u, "ImgUrls"));
	}

	/** SuppliermanagementList / GradePositionBean / GradeShopBean / SupplierMaageMentDetail rows. */
	Map<String, Object> company(Map<String, Object> u) {
		String[] t = userType(s(u, "UserType"));
		List<String> names = new ArrayList<>();
		for (Map<String, Object> p : recent("product", "UserId", u.get("Id"))) {
			if (!names.contains(typeName(i(p, "ProductTypesId")))) {
				names.add(typeName(i(p, "ProductTypesId")));
			}
		}
		String imgs = s(u, "ImgUrls");
		return m("Id", s(u, "Id"), "UserId", s(u, "Id"), "username", s(u, "UserName"),
				"companyname", s(u, t[2].equals("2") ? "StallName" : "CompanyName"), "stallname", s(u, "StallName"),
				"legalpersons", s(u, "CardName"), "authentication", s(u, "CardStatus").equals("2"),
				"grade", s(u, "Grade"), "headimg", s(u, "HeadImg"), "Place1", s(u, "CPlace1"),
				"Place2", s(u, "CPlace2"), "Place3", s(u, "CPlace3"), "address", s(u, "CAddress"),
				"crdate", s(u, "CrDate"), "ComType", t[2], "ComTypeName", t[0], "ComSecondType", s(u, "UserType"),
				"ComSecondTypeName", t[1], "ParentTypeName", t[0], "UserTypeName", t[1],
				"TypesNames", join(names, ","), "PrimaryBusiness", join(names, ","), "description", s(u, "Description"),
				"marketId", s(u, "MarketId"), "marketname", s(market(i(u, "MarketId")), "MarketName"),
				"recommend", u.get("recommend"), "recommendImg", imgs.split(",")[0], "ImageUrls", imgs,
				"EasemobName", s(u, "EasemobName"), "ContactTel", s(u, "Phone"), "registeredcapital", "",
				"SupplysTotal", String.valueOf(recent("supply", "UserId", u.get("Id")).size()));
	}

	/** Company products (CompanyproductList / PrimaryBusinessBean). */
	Map<String, Object> product(Map<String, Object> p) {
		List<String> names = new ArrayList<>();
		for (String id : s(p, "ModelsIds").split("_")) {
			if (!id.isEmpty()) {
				names.add(typeName(num(id)));
			}
		}
		return m("Id", i(p, "Id"), "CreateTime", s(p, "CreateTime"), "Companyid", s(p, "UserId"),
				"ProductTypesId", i(p, "ProductTypesId"), "TypesName", typeName(i(p, "ProductTypesId")),
				"Place1", s(p, "Place1"), "Scale", s(p, "Scale"), "ModelsNames", join(names, ","),
				"ModelsIds", s(p, "ModelsIds"));
	}

	/** One supply in the row shapes (NewGoodSupplyList, PublishList, SupplyBean, OtherSupply, RecommendSupplyBean). */
	@SuppressWarnings("unchecked")
	Map<String, Object> supply(Map<String, Object> s) {
		List<Integer> c = chain(i(s, "GoodsModelsId") != 0 ? i(s, "GoodsModelsId") : i(s, "GoodsTypesId"));
		int cat = c.isEmpty() ? 0 : c.get(0), typ = c.size() > 1 ? c.get(1) : cat;
		Map<String, Object> owner = get("user", i(s, "UserId"));
		List<String> imgs = (List<String>) s.get("Images");
		String first = imgs == null || imgs.isEmpty() ? "" : imgs.get(0);
		String unit = s(unit(2), "UnitName"), amountUnit = s(unit(8), "UnitName");
		return m("PublicSupplyID", s(s, "Id"), "Productname", typeName(i(s, "GoodsModelsId")) + typeName(typ),
				"ModelsName", typeName(i(s, "GoodsModelsId")), "TypesName", typeName(typ), "TypesId", String.valueOf(typ),
				"PTypesId", String.valueOf(cat), "PTypesName", typeName(cat), "GPTypesId", String.valueOf(cat),
				"GPTypesName", typeName(cat), "LowPrice", s(s, "LowPrice"), "DLlowPrice", s(s, "LowPrice"),
				"Price", s(s, "Price"), "DPrice", s(s, "Price"), "UnitName", unit, "DrpUnitName", amountUnit,
				"SupplyNum", s(s, "SupplyNum"), "SupplyUnit", amountUnit, "Place1", s(s, "Place1"),
				"Place2", s(s, "Place2"), "Place3", s(s, "Place3"),
				"MarketName", s(market(i(owner, "MarketId")), "MarketName"), "CreateDate", s(s, "CreateDate"),
				"Description", s(s, "Description"), "Contacts", s(s, "Contact"), "SupplySpec", s(s, "SupplySpec"),
				"ImagesId", imgs == null ? "" : join(imgIds(imgs), ","), "ImageUrl", first, "ImagesUrl", first,
				"recommend", Boolean.TRUE.equals(s.get("recommend")), "recommendImg", first);
	}

	private List<String> imgIds(List<String> urls) {
		List<String> ids = new ArrayList<>();
		for (String u : urls) {
			ids.add(u.substring(u.lastIndexOf('/') + 1).replace(".png", ""));
		}
		return ids;
	}

	Map<String, Object> unit(int id) {
		for (Map<String, Object> u : list(seed, "units")) {
			if (i(u, "UnitId") == id) {
				return u;
			}
		}
		return m();
	}

	/** The picture of a bank by name, from the common bank list. */
	String bankPicture(String name) {
		for (Map<String, Object> b : list(seed, "normalBanks")) {
			if (s(b, "BankName").equals(name)) {
				return s(b, "BankPictureUrl");
			}
		}
		return "";
	}
}
