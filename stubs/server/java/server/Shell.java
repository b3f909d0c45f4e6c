package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Req;

import static server.StubServer.find;
import static server.StubServer.obj;

/**
 * Services of the stand-in server (not the real one) behind the main tabs: the consultation home
 * (ask.index) and adding to the cart (cart.add).
 */
class Shell {
	private final StubServer s;

	Shell(StubServer s) {
		this.s = s;
		s.on("evredex.ask.index", r -> askIndex());
		s.on("evredex.cart.add", this::addToCart);
	}

	/**
	 * Banner: the two newest articles (type "2") and the first two products (type "3"), "url" is
	 * the id and "litpic" the picture; news: the four newest articles; hot words: the disease names.
	 */
	private Object askIndex() throws Exception {
		List<JSONObject> articles = s.seed("articles");
		articles.sort((a, b) -> b.optString("pubdate").compareTo(a.optString("pubdate")));
		JSONArray images = new JSONArray(), news = new JSONArray(), words = new JSONArray();
		for (JSONObject a : articles.subList(0, Math.min(2, articles.size()))) {
			images.put(obj("type", "2", "url", a.getString("id"), "litpic", s.url(a.getString("litpic")), "title", a.getString("title")));
		}
		for (JSONObject p : s.seed("products").subList(0, 2)) {
			images.put(obj("type", "3", "url", p.getString("goods_id"), "litpic", s.url(p.getString("goods_thumb")), "title",
					p.getString("goods_name")));
		}
		for (JSONObject a : articles.subList(0, Math.min(4, articles.size()))) {
			news.put(obj("id", a.getString("id"), "title", a.getString("title"), "description", a.getString("description"),
					"litpic", s.url(a.getString("litpic"))));
		}
		for (JSONObject d : s.seed("diseases")) words.put(obj("keyname", d.getString("name")));
		return obj("images", images, "news", news, "keyword", words);
	}

	/**
	 * Adds goods (goods_id and goods_number may be comma-separated lists) to the user's cart.
	 * Status (a number): 1 added, 6 all already in the cart, 0 no such user or no goods, 2 no such goods.
	 */
	private Object addToCart(Req r) throws Exception {
		JSONObject u = find(s.users, "user_id", r.get("user_id"));
		String[] ids = r.get("goods_id").split(","), numbers = r.get("goods_number").split(",");
		List<JSONObject> goods = new ArrayList<>();
		for (String id : ids) {
			if (id.trim().isEmpty()) continue;
			JSONObject p = find(s.seed("products"), "goods_id", id.trim());
			if (p == null) return obj("status", 2, "msg", "商品不存在");
			goods.add(p);
		}
		if (u == null || goods.isEmpty()) return obj("status", 0, "msg", u == null ? "请先登录" : "没有商品");
		List<JSONObject> cart = s.carts.computeIfAbsent(u.getString("user_id"), k -> new ArrayList<>());
		int added = 0;
		for (int i = 0; i < goods.size(); i++) {
			String id = goods.get(i).getString("goods_id");
			if (find(cart, "goods_id", id) != null) continue;
			String n = i < numbers.length ? numbers[i].trim() : "";
			cart.add(obj("cart_id", s.nextId(), "goods_id", id, "goods_number", n.matches("[1-9]\\d{0,3}") ? Integer.parseInt(n) : 1));
			added++;
		}
		return added > 0 ? obj("status", 1, "msg", "添加到购物车成功") : obj("status", 6, "msg", "该商品在购物车已存在");
	}
}
