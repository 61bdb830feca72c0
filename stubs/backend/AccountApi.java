// Stand-in for the app's backend: the account, picture, bank card and reference-data endpoints
// (user/*, pictures/*, bank/*, basedata/*).
package backend;

import static backend.Store.fail;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.need;
import static backend.Store.ok;
import static backend.Store.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class AccountApi {

	private AccountApi() {
	}

	private static final String[] PROFILE = {"UserName", "HeadImg", "Place1", "Place2", "Place3", "Email", "Address"};

	static void register(Map<String, BackendServer.H> h, Store st) {
		Random random = new Random();

		// ---- user ----
		h.put("user/getuser", r -> ok("IsExist", st.userByPhone(r.p("Phone")) == null ? "0" : "1"));
		h.put("user/verificationcode", r -> {
			need(r.p("Phone").matches("1\\d{10}"), "请输入正确的手机号码");
			String code = String.valueOf(100000 + random.nextInt(900000));
			st.codes.put(r.p("Phone"), code);
			System.out.println("[backend] verification code for " + r.p("Phone") + ": " + code);
			return ok("Message", "发送成功");
		});
		h.put("user/register", r -> {
			need(st.userByPhone(r.p("Phone")) == null, "该手机号码已被注册！");
			need(r.p("VCode").equals(st.codes.get(r.p("Phone"))), "验证码错误");
			need(!r.p("Password").isEmpty(), "密码不能为空");
			st.codes.remove(r.p("Phone"));
			st.add("user", st.newUser(m("Phone", r.p("Phone"), "Password", r.p("Password"))));
			return ok("Message", "注册成功");
		});
		h.put("user/login", r -> {
			Map<String, Object> u = st.userByPhone(r.p("UserName"));
			need(u != null, "该账号尚未注册");
			need(s(u, "Password").equals(r.p("Password")), "用户名或密码错误");
			return ok("Message", "登录成功", "Token", st.login(u), "EasemobName", s(u, "EasemobName"),
					"UserType", s(u, "UserType"));
		});
		h.put("user/resetpassword", r -> {
			Map<String, Object> u = st.userByPhone(r.p("Phone"));
			need(u != null, "该账号尚未注册");
			need(r.p("VCode").equals(st.codes.get(r.p("Phone"))), "请输入正确的验证码！");
			need(!r.p("Password").isEmpty(), "密码不能为空");
			st.codes.remove(r.p("Phone"));
			u.put("Password", r.p("Password"));
			return ok("Message", "修改成功");
		});
		h.put("user/modifypassord", r -> {
			Map<String, Object> u = r.user();
			need(s(u, "Password").equals(r.p("OldPassword")), "初始密码错误");
			need(!r.p("Password").isEmpty(), "新密码不能为空");
			u.put("Password", r.p("Password"));
			return ok("Message", "密码修改成功");
		});
		h.put("user/setusertype", r -> {
			Map<String, Object> u = r.user();
			need(!st.userType(r.p("UType"))[0].isEmpty(), "请选择身份");
			u.put("UserType", r.p("UType"));
			return ok();
		});
		h.put("user/getuserinfo", r -> st.userInfo(r.user()));
		h.put("user/getcompanyinfo", r -> st.companyInfo(r.user()));
		h.put("user/userinfo", r -> {
			Map<String, Object> u = r.user();
			for (String k : PROFILE) {
				if (r.has(k)) {
					u.put(k, r.p(k));
				}
			}
			return ok("Message", "设置成功");
		});
		h.put("user/companyinfo", r -> {
			Map<String, Object> u = r.user();
			for (String k : new String[] {"CompanyName", "StallName", "Address", "Place1", "Place2", "Place3"}) {
				if (r.has(k)) {
					u.put(k.startsWith("Place") || k.equals("Address") ? "C" + k : k, r.p(k));
				}
			}
			if (r.has("MarketId")) {
				// The identity screen: its market (when picked), and the kept picture URLs plus the new files.
				if (r.n("MarketId") > 0) {
					u.put("MarketId", r.n("MarketId"));
				}
				List<String> imgs = new ArrayList<>();
				for (String url : r.p("ImagesUrl").split(",")) {
					if (!url.isEmpty()) {
						imgs.add(url);
					}
				}
				for (byte[] f : r.files) {
					imgs.add(st.putPic(f));
				}
				u.put("ImgUrls", Store.join(imgs, ","));
			}
			return ok("Message", "设置成功");
		});
		h.put("user/getusercardinfo", r -> {
			Map<String, Object> u = r.user();
			need(!s(u, "UserIdNo").isEmpty(), "尚未提交实名认证");
			List<Map<String, Object>> imgs = new ArrayList<>();
			for (String id : s(u, "CardImg").split(",")) {
				imgs.add(m("Id", id, "ImageStr", "", "ImageUrl", st.picUrl(Store.num(id))));
			}
			return ok("Id", s(u, "Id"), "AccountId", s(u, "Id"), "UserName", s(u, "CardName"), "UserIdNo",
					s(u, "UserIdNo"), "CardImg", s(u, "CardImg"), "Images", imgs, "CheckStatus", s(u, "CardStatus"),
					"CheckDate", "", "Checker", "", "CheckReason", "", "Crdate", s(u, "CardDate"), "Total", "1");
		});
		h.put("user/addusercard", r -> {
			Map<String, Object> u = r.user();
			need(!r.p("UserName").isEmpty(), "姓名不能为空");
			need(r.p("UserIDNo").matches("\\d{15}|\\d{17}[\\dXx]"), "身份证号码有误");
			String[] ids = r.p("ImgId").split(",");
			need(ids.length == 2 && st.pics.containsKey(Store.num(ids[0])) && st.pics.containsKey(Store.num(ids[1])),
					"请上传身份证正反面照片");
			u.putAll(m("CardName", r.p("UserName"), "UserIdNo", r.p("UserIDNo"), "CardImg", r.p("ImgId"),
					"CardStatus", "0", "CardDate", Store.now()));
			return ok("Message", "提交成功");
		});
		h.put("user/addsuggest", r -> {
			need(!r.p("Content").isEmpty(), "内容不能为空");
			st.add("suggest", m("AccoutName", r.p("AccoutName"), "Tel", r.p("Tel"), "Content", r.p("Content"),
					"PhoneModel", r.p("PhoneModel"), "Version", r.p("Version"), "CreateTime", Store.now()));
			return ok("Message", "提交成功");
		});

		// ---- pictures ----
		h.put("pictures/uploadimages", r -> {
			need(!r.files.isEmpty(), "请选择图片");
			String url = st.putPic(r.files.get(0));
			return ok("ImagesId", url.substring(url.lastIndexOf('/') + 1).replace(".png", ""));
		});
		h.put("pictures/getpicturebyid", r -> {
			need(st.pics.containsKey(r.n("PicId")), "图片不存在");
			return ok("ImageUrl", st.picUrl(r.n("PicId")));
		});
		h.put("pictures/revolvepictures", r -> ok("Data", st.seed.get("banners"), "Total", list(st.seed, "banners").size()));

		// ---- bank cards ----
		h.put("bank/list", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> b : st.recent("bank", "UserId", r.user().get("Id"))) {
				Map<String, Object> row = m("BankPictureUrl", st.bankPicture(s(b, "BankName")));
				row.putAll(b);
				out.add(row);
			}
			return ok("Total", String.valueOf(out.size()), "Data", out);
		});
		h.put("bank/add", r -> {
			Map<String, Object> u = r.user();
			for (String k : new String[] {"BankName", "BankBranchName", "CardId", "HostName"}) {
				need(!r.p(k).isEmpty(), "请填写完整的银行卡信息");
			}
			need(r.p("CardId").matches("\\d{16}|\\d{19}"), "您输入的银行卡号必须为16位或者19位");
			st.add("bank", m("UserId", u.get("Id"), "BankName", r.p("BankName"), "BankBranchName",
					r.p("BankBranchName"), "CardId", r.p("CardId"), "HostName", r.p("HostName"), "CheckStatus", "0",
					"CheckDate", "", "CheckReason", ""));
			return ok("Message", "添加成功");
		});
		h.put("bank/delete", r -> {
			Map<String, Object> b = st.get("bank", r.n("BankId"));
			need(b != null && i(b, "UserId") == i(r.user(), "Id"), "银行卡不存在");
			st.remove("bank", r.n("BankId"));
			return ok("BankId", r.p("BankId"), "Message", "删除成功");
		});
		h.put("bank/get", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> b : st.recent("bank", "UserId", r.n("Id"))) {
				out.add(m("BankName", s(b, "BankName"), "BankBranchName", s(b, "BankBranchName"), "BankAccount",
						s(b, "CardId"), "BankUserName", s(b, "HostName")));
			}
			return ok("Total", String.valueOf(out.size()), "Data", out);
		});

		// ---- reference data ----
		h.put("basedata/getusertype", r -> ok("Data", st.seed.get("userTypes")));
		h.put("basedata/getusertypecompany", r -> userTypes(st, "1"));
		h.put("basedata/getusertypebuy", r -> userTypes(st, "2"));
		h.put("basedata/goodstypesall", r -> ok("Data", goodsTree(st, list(st.seed, "goodsTypes"), 0, followed(st, r))));
		h.put("basedata/goodsmodels", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> t : children(st, r.n("GoodsTypesId"))) {
				out.add(m("ModelsId", i(t, "TypeId"), "ModelsName", s(t, "TypesName"), "TypesId", r.n("GoodsTypesId")));
			}
			return ok("Data", out, "Total", out.size());
		});
		h.put("basedata/specifications", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> sp : list(st.seed, "specifications")) {
				if (st.chain(r.n("GoodsTypesId")).contains(i(sp, "GoodsTypesId"))) {
					out.add(sp);
				}
			}
			return ok("Data", out, "Total", out.size());
		});
		h.put("basedata/areasall", r -> ok("Data", st.seed.get("areas")));
		h.put("basedata/areas", r -> {
			List<Map<String, Object>> level = list(st.seed, "areas");
			for (Map<String, Object> a : list(st.seed, "areas")) {
				if (i(a, "Code") == r.n("ParentId")) {
					level = list(a, "SubArea");
				}
			}
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> a : level) {
				out.add(m("AreaName", s(a, "Name"), "AreaCode", i(a, "Code")));
			}
			return ok("Data", out, "Total", out.size());
		});
		h.put("basedata/marketlist", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> mk : list(st.seed, "markets")) {
				if (Store.eq(r.p("Place1"), s(mk, "Place1")) && Store.eq(r.p("Place2"), s(mk, "Place2"))
						&& Store.eq(r.p("Place3"), s(mk, "Place3"))) {
					out.add(mk);
				}
			}
			return ok("Data", out, "Total", out.size());
		});
		h.put("basedata/nomaibank", r -> ok("Data", st.seed.get("nomaiBanks"), "Total", list(st.seed, "nomaiBanks").size()));
		h.put("basedata/normalbank", r -> ok("Data", st.seed.get("normalBanks"), "Total",
				String.valueOf(list(st.seed, "normalBanks").size())));
		h.put("basedata/getversion", r -> {
			@SuppressWarnings("unchecked")
			Map<String, Object> version = (Map<String, Object>) st.seed.get("version"), v = ok();
			v.putAll(version);
			v.put("Downloadurl", st.root + "download/app-" + s(v, "Versionname") + ".apk");
			return v;
		});
	}

	private static Map<String, Object> userTypes(Store st, String group) {
		for (Map<String, Object> g : list(st.seed, "userTypes")) {
			if (s(g, "TypeId").equals(group)) {
				List<Map<String, Object>> out = new ArrayList<>();
				for (Map<String, Object> c : list(g, "SubItems")) {
					out.add(m("TypeId", i(c, "TypeId"), "TypesName", s(c, "TypesName"), "SubItems", new ArrayList<>()));
				}
				return ok("Data", out, "Total", out.size());
			}
		}
		throw fail("用户类型不存在");
	}

	private static List<Map<String, Object>> children(Store st, int parent) {
		List<Map<String, Object>> level = list(st.seed, "goodsTypes");
		for (int id : st.chain(parent)) {
			for (Map<String, Object> t : level) {
				if (i(t, "TypeId") == id) {
					level = list(t, "SubItems");
					break;
				}
			}
		}
		return parent != 0 && st.type(parent) == null ? new ArrayList<Map<String, Object>>() : level;
	}

	private static List<String> followed(Store st, BackendServer.Req r) {
		List<String> ids = new ArrayList<>();
		Map<String, Object> u = r.viewer();
		for (Map<String, Object> a : u == null ? new ArrayList<Map<String, Object>>() : st.recent("attention", "UserId", u.get("Id"))) {
			ids.add(s(a, "GoodsTypesId"));
		}
		return ids;
	}

	/** The goods type tree with ParentId, IsAttention (the breeds the token's user follows) and SubItems everywhere. */
	private static List<Map<String, Object>> goodsTree(Store st, List<Map<String, Object>> level, int parent, List<String> followed) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> t : level) {
			out.add(m("TypeId", i(t, "TypeId"), "TypesName", s(t, "TypesName"), "ParentId", parent, "IsAttention",
					followed.contains(s(t, "TypeId")), "SubItems", goodsTree(st, list(t, "SubItems"), i(t, "TypeId"), followed)));
		}
		return out;
	}
}
