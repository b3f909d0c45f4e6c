package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Fail;
import server.StubServer.Req;

import static server.StubServer.find;
import static server.StubServer.obj;

/**
 * Shop services of the stand-in server (not the real one): catalogue (A–Z list, categories,
 * search, details, the product's HTML pages), product reviews, favourites, the cart and coupons. Products, categories,
 * reviews and coupons come from the seed; favourites and new reviews live in memory.
 */
class Shop {
	private final StubServer s;
	/** Favourite goods ids per user id, newest last. */
	final Map<String, List<String>> collects = new HashMap<>();
	/** Reviews users wrote (comment.goodsComment), after the seed's. */
	final List<JSONObject> reviews = new ArrayList<>();

	interface Test {
		boolean ok(JSONObject o) throws Exception;
	}

	Shop(StubServer s) {
		this.s = s;
		s.on("evredex.product.recommend", r -> obj("list", goods(p -> true, "goods_id", "goods_name")));
		s.on("evredex.product.catelist", r -> obj("cate_list", categories("0")));
		s.on("evredex.product.getProductLists", r -> obj("goods_list", page(r, listed(p -> inCategory(p, r.need("cate_id"))))));
		s.on("evredex.product.search", r -> obj("goods_list", page(r, listed(p -> (p.getString("goods_name")
				+ p.getString("keywords")).contains(r.need("keyword").trim())))));
		s.on("evredex.product.getproductDetails", this::details);
		s.on("evredex.Comment.getCommentLists", r -> {
			JSONArray list = page(r, comments(r.need("goods_id"), r.need("type")));
			return obj("comment_list", list, "total", comments(r.get("goods_id"), r.get("type")).length());
		});
		s.on("evredex.comment.goodsComment", this::review);
		s.on("evredex.member.collect", this::collect);
		s.on("evredex.member.myCollect", this::myCollect);
		s.on("evredex.Cart.get", r -> obj("cart_list", cartRows(s.user(r))));
		s.on("evredex.cart.delete", this::deleteFromCart);
		new Orders(s, this);
	}

	JSONObject product(String id) throws Fail {
		JSONObject p = find(s.seed("products"), "goods_id", id.trim());
		if (p == null) throw new Fail("商品不存在");
		return p;
	}

	/** The listed keys of the products that pass, pictures as URLs. */
	JSONArray goods(Test t, String... keys) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject p : s.seed("products")) {
			if (!t.ok(p)) continue;
			JSONObject o = new JSONObject();
			for (String k : keys) o.put(k, k.equals("goods_thumb") ? s.url(p.getString(k)) : p.get(k));
			list.put(o);
		}
		return list;
	}

	/** Product list rows with their review count and mean rank. */
	private JSONArray listed(Test t) throws Exception {
		JSONArray list = goods(t, "goods_id", "goods_name", "goods_thumb", "production", "shop_price");
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			JSONArray c = comments(o.getString("goods_id"), null);
			o.put("comment_totals", c.length()).put("start_rank", String.valueOf(rank(c)));
			if (c.length() > 0) o.put("comments", c.getJSONObject(0).getString("content"));
		}
		return list;
	}

	private boolean inCategory(JSONObject p, String cateId) throws Exception {
		for (String c = p.getString("cate_id"); !c.equals("0"); c = find(s.seed("categories"), "cate_id", c).getString("parent_id")) {
			if (c.equals(cateId)) return true;
		}
		return false;
	}

	/** The category tree under parent: cate_id, cate_name and children (when there are any). */
	private JSONArray categories(String parent) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : s.seed("categories")) {
			if (!c.getString("parent_id").equals(parent)) continue;
			JSONObject o = obj("cate_id", c.getString("cate_id"), "cate_name", c.getString("cate_name"));
			JSONArray children = categories(c.getString("cate_id"));
			if (children.length() > 0) o.put("children", children);
			list.put(o);
		}
		return list;
	}

	/** The page asked for (page from 1, pagesize); the whole list when no page is sent. */
	static JSONArray page(Req r, JSONArray all) {
		if (r.get("page").isEmpty()) return all;
		int size = Integer.parseInt(r.get("pagesize")), from = (Integer.parseInt(r.get("page")) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = from; i < Math.min(all.length(), from + size); i++) out.put(all.opt(i));
		return out;
	}

	/** Reviews of a product, of one type ("7" users, "1" pharmacists, "2" doctors) or all. */
	private JSONArray comments(String goodsId, String type) throws Exception {
		List<JSONObject> all = s.seed("goods_comments");
		all.addAll(reviews);
		JSONArray list = new JSONArray();
		for (JSONObject c : all) {
			String av = c.optString("avatar");
			if (c.optString("goods_id").equals(goodsId.trim()) && (type == null || c.optString("type").equals(type.trim()))) {
				list.put(new JSONObject(c.toString()).put("avatar", av.startsWith("img/") ? s.url(av) : av));
			}
		}
		return list;
	}

	private static double rank(JSONArray comments) {
		double sum = 0;
		for (int i = 0; i < comments.length(); i++) sum += comments.optJSONObject(i).optInt("user_rank");
		return comments.length() == 0 ? 5 : Math.round(sum * 10 / comments.length()) / 10.0;
	}

	/** Share of the reviews whose rank is in [lo, hi], as a fraction with 3 decimals. */
	private static String share(JSONArray comments, int lo, int hi) {
		int n = 0;
		for (int i = 0; i < comments.length(); i++) {
			int k = comments.optJSONObject(i).optInt("user_rank");
			if (k >= lo && k <= hi) n++;
		}
		return comments.length() == 0 ? "0" : String.valueOf(Math.round(n * 1000.0 / comments.length()) / 1000.0);
	}

	/** A product with its pictures, ratings, the user's favourite flag and related items. */
	private Object details(Req r) throws Exception {
		JSONObject p = product(r.need("goods_id"));
		String id = p.getString("goods_id"), key = p.getString("keywords");
		JSONArray c = comments(id, null), users = comments(id, "7");
		List<String> mine = collects.get(r.get("user_id"));
		JSONObject d = new JSONObject(p.toString()).put("goods_thumb", s.url(p.getString("goods_thumb")))
				.put("img_lists", new JSONArray().put(obj("img_url", s.url(p.getString("goods_thumb")))))
				.put("rank", String.valueOf(rank(c))).put("is_stow", mine != null && mine.contains(id) ? "1" : "0")
				.put("rank_pos", share(c, 4, 5)).put("rank_mod", share(c, 3, 3)).put("rank_neg", share(c, 0, 2))
				.put("wap_url", s.url("goods/" + id + ".html"))
				.put("goods_desc", new JSONArray().put(s.url("goods/" + id + "/instructions.html")).put(s.url("goods/" + id + "/desc.html")));
		JSONArray asks = new JSONArray(), arts = new JSONArray();
		for (JSONObject q : s.seed("questions")) {
			JSONObject dis = find(s.seed("diseases"), "id", q.getString("disease"));
			if (dis != null && dis.getString("name").equals(key)) asks.put(obj("id", q.getString("id"), "title", q.getString("title"),
					"description", q.getString("description"), "answers", q.getJSONArray("reply").length()));
		}
		for (JSONObject a : s.seed("articles")) {
			if (a.getString("keywords").equals(key)) arts.put(obj("id", a.getString("id"), "title", a.getString("title"),
					"description", a.getString("description"), "litpic", s.url(a.getString("litpic"))));
		}
		JSONArray top = new JSONArray();
		for (int i = 0; i < Math.min(3, users.length()); i++) top.put(users.get(i));
		return obj("product_details", d, "user_comment", top, "relate_ask", asks, "relate_arch", arts, "relate_products",
				goods(o -> o.getString("cate_id").equals(p.getString("cate_id")) && o != p, "goods_id", "goods_name", "goods_thumb"));
	}

	/** A user's review of a bought product (one of the user's orders), shown among the user reviews. */
	private Object review(Req r) throws Exception {
		JSONObject u = s.user(r);
		String id = product(r.need("goods_id")).getString("goods_id");
		reviews.add(obj("goods_id", id, "type", "7", "user_name", u.optString("user_name"), "content", r.need("content"),
				"user_rank", Integer.parseInt(r.need("comment_rank")), "order_id", r.get("order_id"), "avatar", u.optString("avatar")));
		return obj("status", "1", "msg", "评价成功");
	}

	/** Adds goods (one id or a comma list) to the favourites: 1 done, 3 all there already, 2 over 10. */
	private Object collect(Req r) throws Exception {
		List<String> mine = collects.computeIfAbsent(s.user(r).getString("user_id"), k -> new ArrayList<>());
		int added = 0;
		for (String id : r.need("goods_id").split(",")) {
			if (id.trim().isEmpty() || mine.contains(product(id).getString("goods_id"))) continue;
			if (mine.size() >= 10) return obj("status", "2", "msg", "收藏不能超过10个商品");
			mine.add(id.trim());
			added++;
		}
		return added > 0 ? obj("status", "1", "msg", "收藏成功") : obj("status", "3", "msg", "商品已收藏");
	}

	/** Favourites: type 1 products (newest first), type 2 shares and type 3 articles (Knowledge keeps those). */
	private Object myCollect(Req r) throws Exception {
		List<String> mine = collects.getOrDefault(s.user(r).getString("user_id"), new ArrayList<>());
		JSONArray list = new JSONArray();
		for (int i = mine.size() - 1; i >= 0; i--) {
			JSONObject p = product(mine.get(i));
			list.put(obj("goods_id", p.getString("goods_id"), "goods_name", p.getString("goods_name"), "goods_thumb",
					s.url(p.getString("goods_thumb")), "company", p.getString("production"), "market_price", p.getString("market_price"),
					"shop_price", p.getString("shop_price"), "size", p.getString("size")));
		}
		String type = r.get("type");
		return type.equals("1") ? obj("product", list) : obj(type.equals("2") ? "share_arch" : "arch", s.knowledge.stowed(s.user(r), type.equals("2")));
	}

	/**
	 * The pages that details hands out, built from the product: goods/{id}.html (the purchase page,
	 * whose button adds to the cart through the app's bridge android.addCart),
	 * goods/{id}/instructions.html (说明书) and goods/{id}/desc.html (图文详情).
	 */
	String page(String path) throws Fail {
		Matcher m = Pattern.compile("/goods/(\\d+)(\\.html|/instructions\\.html|/desc\\.html)").matcher(path);
		if (!m.matches()) throw new Fail("没有这个页面");
		JSONObject p = product(m.group(1));
		String name = p.optString("goods_name");
		if (m.group(2).equals("/instructions.html")) {
			return html(name + " 说明书", "<p>【药品名称】" + name + "</p><p>【规格】" + p.optString("size") + "</p><p>【功能主治】"
					+ p.optString("use_to") + "</p><p>【生产企业】" + p.optString("production") + "</p>");
		}
		if (m.group(2).equals("/desc.html")) {
			return html(name + " 图文详情", "<img src=\"" + s.url(p.optString("goods_thumb")) + "\" width=\"100%\"><p>" + name + "："
					+ p.optString("use_to") + "</p>");
		}
		return html(name, "<h3>" + name + "</h3><p>￥" + p.optString("shop_price") + " <s>￥" + p.optString("market_price") + "</s></p><p>"
				+ p.optString("size") + " " + p.optString("production") + "</p><p>数量 <input id=\"n\" type=\"number\" value=\"1\" min=\"1\"> "
				+ "<button onclick=\"android.addCart(" + p.optString("goods_id") + ", parseInt(document.getElementById('n').value) || 1)\">"
				+ "加入购物车</button></p>");
	}

	/** A plain HTML page with this title and body. */
	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ title + "</title></head><body>" + body + "</body></html>";
	}

	/** The cart as the app lists it: each row with the product's name, picture, size and prices. */
	JSONArray cartRows(JSONObject u) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : s.carts.getOrDefault(u.getString("user_id"), new ArrayList<>())) list.put(row(c));
		return list;
	}

	/** A cart entry (or a seed order's goods entry, with no cart id) with the product's name, picture, size and prices. */
	JSONObject row(JSONObject c) throws Exception {
		JSONObject p = product(c.getString("goods_id"));
		return obj("cart_id", c.optString("cart_id"), "goods_id", p.getString("goods_id"), "goods_name", p.getString("goods_name"),
				"goods_thumb", s.url(p.getString("goods_thumb")), "size", p.getString("size"), "shop_price", p.getString("shop_price"),
				"market_price", p.getString("market_price"), "goods_number", c.getInt("goods_number"));
	}

	/** Removes the listed cart rows (cart_id "x,y,") of the user. */
	private Object deleteFromCart(Req r) throws Exception {
		List<JSONObject> cart = s.carts.getOrDefault(s.user(r).getString("user_id"), new ArrayList<>());
		for (String id : r.need("cart_id").split(",")) cart.remove(find(cart, "cart_id", id.trim()));
		return obj("status", "1", "msg", "删除成功");
	}
}
