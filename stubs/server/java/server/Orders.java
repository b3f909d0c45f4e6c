package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Fail;
import server.StubServer.Req;

import static server.StubServer.find;
import static server.StubServer.obj;

/**
 * Order services of the stand-in server (not the real one): checkout, submit, the Alipay
 * parameters, orders by status and one order's details, delivery addresses and coupons. Orders
 * and addresses live in memory, after the seed's (one account's, see {@link #seed}). Status:
 * 1 unpaid, 6 paid or cash on delivery (waiting to ship), 2 shipped, 3 to review, 4 done, 5 cancelled. The stand-in's warehouse ships a cash-on-delivery
 * order at once; an Alipay order stays unpaid (the Alipay stand-in never pays).
 */
class Orders {
	/** Payment ways (pay_id 5 = Alipay), delivery times and invoice titles offered at checkout. */
	private static final JSONObject PAYMENT = obj("5", "支付宝", "6", "货到付款");
	private static final JSONObject BEST_TIME = obj("1", "工作日、双休日与节假日均可送货", "2", "只工作日送货", "3", "只双休日、节假日送货");
	private static final String[] CATES = { "wait", "1", "payment", "6", "shipments", "2", "comment", "3", "deal", "4", "cancel", "5" };
	private static final String[] STATUS = { "1", "待付款", "6", "待发货", "2", "已发货", "3", "待评价", "4", "已完成", "5", "已取消" };

	private final StubServer s;
	private final Shop shop;
	final List<JSONObject> orders = new ArrayList<>();

	Orders(StubServer s, Shop shop) {
		this.s = s;
		this.shop = shop;
		s.on("evredex.order.checkout", this::checkout);
		s.on("evredex.order.submit", this::submit);
		s.on("evredex.member.alipay", r -> obj("alipay", obj("EVREDEX_ID", "2088000000000000", "EVREDEX_COLLECTION_ID",
				"pay@clinic.example", "EVREDEX_KEY", "stand-in-key", "AILIPAY_KEY", "stand-in-public-key", "CALLBACK_URL",
				s.url("alipay/notify")), "msg", "正在跳转支付宝"));
		s.on("evredex.Order.get_order_List", this::list);
		s.on("evredex.Order.get_order_detail", r -> obj("info", info(order(r.need("order_sn")))));
		s.on("evredex.Member.get_address_list", r -> obj("list", new JSONArray(addresses(s.user(r)))));
		s.on("evredex.Member.add_address", r -> saveAddress(r, null));
		s.on("evredex.Member.update_address", r -> saveAddress(r, address(r)));
		s.on("evredex.Member.del_address", r -> {
			addresses(s.user(r)).remove(address(r));
			return obj("status", "1", "msg", "删除成功");
		});
		s.on("evredex.Api.coupon", this::coupons);
		try {
			seed();
		} catch (Exception e) {
			throw new IllegalStateException("seed addresses and orders", e);
		}
	}

	/**
	 * The seed's addresses and orders: orders in each status, moved on as the shop's back office
	 * would (shipped, received, reviewed). Their goods rows and amounts are made as submit makes them.
	 */
	private void seed() throws Exception {
		for (JSONObject a : s.seed("addresses")) s.addresses.computeIfAbsent(a.getString("user_id"), k -> new ArrayList<>()).add(a);
		for (JSONObject o : s.seed("orders")) {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject g : list(o.getJSONArray("goods"))) rows.add(shop.row(g));
			double total = total(rows);
			orders.add(o.put("goods", new JSONArray(rows)).put("order_amount", money(total - favourable(total) + freight(total)))
					.put("address", find(s.addresses.get(o.getString("user_id")), "address_id", o.getString("address_id"))));
		}
	}

	/**
	 * The user's cart rows named by cart id (cart_lists "12,15" or {"12":"2",...} with new
	 * quantities, which are written into the user's cart).
	 */
	private List<JSONObject> rows(JSONObject u, String cartLists) throws Exception {
		JSONObject qty = cartLists.trim().startsWith("{") ? new JSONObject(cartLists) : new JSONObject();
		List<JSONObject> rows = new ArrayList<>(), cart = s.carts.getOrDefault(u.getString("user_id"), new ArrayList<>());
		for (String id : cartLists.replaceAll("[{}\"]", "").split(",")) {
			JSONObject c = find(cart, "cart_id", id.split(":")[0].trim());
			if (c == null) continue;
			if (qty.has(c.getString("cart_id"))) c.put("goods_number", Integer.parseInt(qty.getString(c.getString("cart_id"))));
			rows.add(shop.row(c));
		}
		if (rows.isEmpty()) throw new Fail("请选择要结算的商品");
		return rows;
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	private static double total(List<JSONObject> rows) {
		double t = 0;
		for (JSONObject c : rows) t += Double.parseDouble(c.optString("shop_price")) * c.optInt("goods_number");
		return t;
	}

	/** The best unexpired coupon for this amount (0 when none applies). */
	private double favourable(double total) {
		double best = 0;
		for (JSONObject c : s.seed("coupons")) {
			if (!expired(c) && Double.parseDouble(c.optString("min_goods_amount")) <= total) best = Math.max(best, Double.parseDouble(c.optString("type_money")));
		}
		return best;
	}

	private static boolean expired(JSONObject coupon) {
		return LocalDate.parse(coupon.optString("use_end_date")).isBefore(LocalDate.now());
	}

	/** Free delivery from 99 yuan, else 10. */
	private static double freight(double total) {
		return total >= 99 ? 0 : 10;
	}

	private static String money(double d) {
		return String.format("%.2f", d);
	}

	private Object checkout(Req r) throws Exception {
		List<JSONObject> rows = rows(s.user(r), r.need("cart_lists"));
		double total = total(rows), fav = favourable(total);
		int count = 0;
		for (JSONObject c : rows) count += c.getInt("goods_number");
		return obj("goods_lists", new JSONArray(rows), "goods_count", count, "amount_total", money(total), "favourable",
				obj("money", money(fav)), "freight", money(freight(total)), "amount_final", money(total - fav + freight(total)),
				"payment", PAYMENT, "best_time", BEST_TIME, "invoice", obj("title", new JSONArray().put("个人").put("单位")));
	}

	/** Makes an order of the cart rows (which leave the cart) to the chosen address. */
	private Object submit(Req r) throws Exception {
		JSONObject u = s.user(r);
		List<JSONObject> rows = rows(u, r.need("cart_lists"));
		JSONObject a = address(r);
		if (!PAYMENT.has(r.get("pay_id"))) throw new Fail("请选择支付方式");
		double total = total(rows), amount = total - favourable(total) + freight(total);
		String sn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + s.nextId();
		String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		boolean cod = r.get("pay_id").equals("6");
		JSONObject o = obj("order_id", s.nextId(), "order_sn", sn, "user_id", u.getString("user_id"), "add_time", time,
				"order_amount", money(amount), "pay_id", r.get("pay_id"), "address", a, "goods", new JSONArray(rows),
				"best_time", BEST_TIME.optString(r.get("best_time")), "invoice_title", r.get("invoice_title"), "remark", r.get("remark"),
				"status", cod ? "2" : "1");
		if (cod) o.put("shipping", obj("no", "SF" + sn.substring(8), "name", "顺丰速运", "steps", new JSONArray()
				.put(obj("acceptAddress", "示例药房仓库 已发货", "acceptTime", time))
				.put(obj("acceptAddress", a.optString("city_value") + " 运输中", "acceptTime", time))));
		orders.add(o);
		List<JSONObject> cart = s.carts.get(u.getString("user_id"));
		for (JSONObject c : rows) cart.remove(find(cart, "cart_id", c.getString("cart_id")));
		JSONObject first = shop.product(rows.get(0).getString("goods_id"));
		JSONArray questions = new JSONArray();
		for (JSONObject q : s.seed("questions")) {
			JSONObject d = find(s.seed("diseases"), "id", q.getString("disease"));
			if (d != null && d.getString("name").equals(first.getString("keywords"))) questions.put(obj("id", q.getString("id"),
					"title", q.getString("title"), "description", q.getString("description"), "answers", q.getJSONArray("reply").length()));
		}
		return obj("order_msg", obj("order_sn", sn, "order_amount", money(amount), "time", time), "relate", obj("keyword",
				first.getString("keywords"), "product", shop.goods(p -> p.getString("cate_id").equals(first.getString("cate_id")),
						"goods_id", "goods_name", "goods_thumb"), "question", questions), "msg", "订单提交成功");
	}

	private JSONObject order(String sn) throws Fail {
		JSONObject o = find(orders, "order_sn", sn.trim());
		if (o == null) throw new Fail("订单不存在");
		return o;
	}

	private static String label(String[] pairs, String key) {
		for (int i = 0; i < pairs.length; i += 2) if (pairs[i].equals(key)) return pairs[i + 1];
		return "";
	}

	/** The user's orders of one tab (cate wait/payment/shipments/comment/deal/cancel), newest first. */
	private Object list(Req r) throws Exception {
		String uid = s.user(r).getString("user_id"), status = label(CATES, r.get("cate"));
		JSONArray list = new JSONArray();
		for (int i = orders.size() - 1; i >= 0; i--) {
			JSONObject o = orders.get(i);
			if (!o.getString("user_id").equals(uid) || !o.getString("status").equals(status)) continue;
			JSONArray g = o.getJSONArray("goods");
			int n = 0;
			for (int k = 0; k < g.length(); k++) n += g.getJSONObject(k).getInt("goods_number");
			list.put(obj("order_sn", o.getString("order_sn"), "add_time", o.getString("add_time"), "order_amount",
					o.getString("order_amount"), "goods_number", n, "goods_thumb", thumb(g.getJSONObject(0)),
					"status", o.getString("status")));
		}
		return obj("list", Shop.page(r, list));
	}

	/** The picture of an order's goods row as a URL (a seed order's rows are made before the server has its port). */
	private String thumb(JSONObject row) throws Exception {
		return s.url(shop.product(row.getString("goods_id")).getString("goods_thumb"));
	}

	/** One order as the details screen reads it; each suborder's "1" is its quantity (read by buy again). */
	private JSONObject info(JSONObject o) throws Exception {
		JSONObject a = o.getJSONObject("address");
		JSONArray sub = new JSONArray(), g = o.getJSONArray("goods");
		for (int k = 0; k < g.length(); k++) {
			JSONObject c = g.getJSONObject(k), p = shop.product(c.getString("goods_id"));
			sub.put(obj("goods_id", c.getString("goods_id"), "goods_name", c.getString("goods_name"), "goods_thumb",
					thumb(c), "vendor", p.getString("production"), "product_size", c.getString("size"),
					"shop_price", c.getString("shop_price"), "market_price", c.getString("market_price"), "1", c.getInt("goods_number")));
		}
		String st = o.getString("status");
		return obj("order_id", o.getString("order_id"), "order_sn", o.getString("order_sn"), "consignee", a.optString("consignee"),
				"mobile", a.optString("mobile"), "address", a.optString("province_value") + a.optString("city_value")
						+ a.optString("district_value") + a.optString("address"), "order_amount", o.getString("order_amount"),
				"goods_num", sub.length(), "suborder", sub, "shipping", o.opt("shipping"), "status", st,
				"pay_id", obj("id", o.getString("pay_id"), "info", PAYMENT.optString(o.getString("pay_id"))),
				"order_status", obj("info", label(STATUS, st)), "pay_status", obj("info", st.equals("1") || o.getString("pay_id").equals("6") ? "未付款" : "已付款"),
				"shipping_status", obj("info", o.has("shipping") ? "已发货" : "未发货"));
	}

	private List<JSONObject> addresses(JSONObject u) throws Exception {
		return s.addresses.computeIfAbsent(u.getString("user_id"), k -> new ArrayList<>());
	}

	/** The user's address named by address_id. */
	private JSONObject address(Req r) throws Exception {
		JSONObject a = find(addresses(s.user(r)), "address_id", r.need("address_id"));
		if (a == null) throw new Fail("收货地址不存在");
		return a;
	}

	/**
	 * Adds (a == null) or updates an address; region names come from the region ids. A default
	 * address makes the others not default. Status 2 for a duplicate.
	 */
	private Object saveAddress(Req r, JSONObject a) throws Exception {
		List<JSONObject> mine = addresses(s.user(r));
		for (JSONObject o : mine) {
			if (o != a && o.optString("consignee").equals(r.get("consignee")) && o.optString("address").equals(r.get("address"))
					&& o.optString("district").equals(r.get("district"))) return obj("status", "2", "msg", "该地址已存在");
		}
		if (a == null) mine.add(a = obj("address_id", s.nextId()));
		for (String k : new String[] { "consignee", "mobile", "province", "city", "district", "address", "zipcode" }) a.put(k, r.need(k));
		for (String k : new String[] { "province", "city", "district" }) {
			JSONObject region = find(s.seed("regions"), "id", a.getString(k));
			a.put(k + "_value", region == null ? r.get(k + "_value") : region.getString("name"));
		}
		boolean def = r.get("is_default").equals("1") || mine.size() == 1;
		if (def) for (JSONObject o : mine) o.put("is_default", "0");
		a.put("is_default", def ? "1" : a.optString("is_default", "0"));
		return obj("status", "1", "msg", "保存成功", "info", a);
	}

	/** Coupons every member holds (the seed's): operate unexpired, used (those of orders, none yet) or expired. */
	private Object coupons(Req r) {
		JSONArray list = new JSONArray();
		String op = r.get("operate");
		for (JSONObject c : s.seed("coupons")) {
			if (op.equals("unexpired") && !expired(c) || op.equals("expired") && expired(c)) list.put(c);
		}
		return obj("list", list);
	}
}
