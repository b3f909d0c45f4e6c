package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Fail;
import server.StubServer.Req;

import static server.StubServer.find;
import static server.StubServer.obj;

/**
 * Knowledge and community services of the stand-in server (not the real one): diseases (index,
 * list, search, details, body-map self-examination), the encyclopedia (article types and
 * articles), an article with its likes, comments and favourites, related articles and questions
 * (product.relateMsg), the community forums, publishing a post and the user's own shares. Seed
 * articles and forum posts are both "articles"; comments, likes, favourites and posts that users
 * make live in memory.
 */
class Knowledge {
	private final StubServer s;
	private final List<JSONObject> comments;
	private final List<JSONObject> published = new ArrayList<>();
	private final Map<String, Set<String>> stows = new HashMap<>();

	Knowledge(StubServer s) {
		this.s = s;
		comments = s.seed("comments");
		s.on("evredex.ask.getDiseaseIndex", r -> obj("info", typeTree(null)));
		s.on("evredex.ask.getDiseaseList", this::diseaseList);
		s.on("evredex.ask.seachDisease", r -> obj("list", diseases(d -> d.getString("name").contains(r.need("keyword")))));
		s.on("evredex.ask.diseaseDetails", this::diseaseDetails);
		s.on("evredex.ask.getSelfNames", this::selfNames);
		s.on("evredex.arctype.getArctypes", r -> obj("info", typeTree(null)));
		s.on("evredex.arctype.getAllArctypes", r -> obj("info", typeTree(r.need("id"))));
		s.on("evredex.arctype.getArctype_info", this::arctypeInfo);
		s.on("evredex.archives.getArcList", r -> obj("arcList", rows(a -> inType(a, r.need("typeid")))));
		s.on("evredex.archives.getArcDetail", this::arcDetail);
		s.on("evredex.archives.addGood", this::addGood);
		s.on("evredex.archives.addArticle", this::publish);
		s.on("evredex.member.addArcStow", this::stow);
		s.on("evredex.feedback.addFeedback", this::addFeedback);
		s.on("evredex.feedback.getFeedbackLists", r -> obj("feeList", feedback(r.need("aid"))));
		s.on("evredex.product.relateMsg", this::relateMsg);
		s.on("evredex.arctype.ShareIndex", r -> shareIndex());
		s.on("evredex.arctype.ShareArcList", this::shareArcList);
		s.on("evredex.member.myHealthyArchives", r -> {
			String id = s.user(r).getString("user_id");
			return obj("info", rows(a -> id.equals(a.optString("user_id"))));
		});
		s.on("evredex.member.myFeedbackArchives", r -> {
			String id = s.user(r).getString("user_id");
			return obj("info", rows(a -> commented(id, a.getString("id"))));
		});
	}

	interface Test {
		boolean ok(JSONObject o) throws Exception;
	}

	/** Seed articles, seed forum posts and published posts. */
	private List<JSONObject> articles() {
		List<JSONObject> all = s.seed("articles");
		all.addAll(s.seed("posts"));
		all.addAll(published);
		return all;
	}

	private JSONObject article(String id) throws Fail {
		JSONObject a = find(articles(), "id", id);
		if (a == null) throw new Fail("文章不存在");
		return a;
	}

	/** Article list rows (newest first) with the keys the list adapters read. */
	private JSONArray rows(Test t) throws Exception {
		List<JSONObject> all = articles();
		all.sort((a, b) -> b.optString("pubdate").compareTo(a.optString("pubdate")));
		JSONArray list = new JSONArray();
		for (JSONObject a : all) {
			if (!t.ok(a)) continue;
			int n = feedback(a.getString("id")).length();
			list.put(obj("id", a.getString("id"), "title", a.getString("title"), "description", a.getString("description"),
					"litpic", s.url(a.getString("litpic")), "mname", a.getString("writer"), "pubdate", a.getString("pubdate"),
					"goodpost", a.getInt("goodpost"), "cnums", n, "feedbackNum", n));
		}
		return list;
	}

	private JSONArray diseases(Test t) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject d : s.seed("diseases")) if (t.ok(d)) list.put(obj("id", d.getString("id"), "name", d.getString("name"), "cid", d.getString("id")));
		return list;
	}

	private JSONArray questions(Test t) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject q : s.seed("questions")) {
			if (t.ok(q)) list.put(obj("id", q.getString("id"), "title", q.getString("title"), "description", q.getString("description"),
					"answers", q.getJSONArray("reply").length()));
		}
		return list;
	}

	private JSONArray products(String keyword) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject p : s.seed("products")) {
			if (p.getString("keywords").equals(keyword)) list.put(obj("goods_id", p.getString("goods_id"), "goods_name",
					p.getString("goods_name"), "goods_thumb", s.url(p.getString("goods_thumb"))));
		}
		return list;
	}

	/** The article-type groups (all top ones, or the one with this id) with their children. */
	private JSONArray typeTree(String id) throws Exception {
		JSONArray groups = new JSONArray();
		for (JSONObject t : s.seed("arctypes")) {
			if (!t.getString("parent_id").equals("0") || id != null && !id.equals(t.getString("id"))) continue;
			JSONArray children = new JSONArray();
			for (JSONObject c : s.seed("arctypes")) {
				if (c.getString("parent_id").equals(t.getString("id"))) children.put(obj("id", c.getString("id"), "typename", c.getString("typename")));
			}
			groups.put(obj("id", t.getString("id"), "typename", t.getString("typename"), "children", children));
		}
		return groups;
	}

	private boolean inType(JSONObject a, String typeid) throws Exception {
		if (a.optString("typeid").equals(typeid)) return true;
		JSONObject t = find(s.seed("arctypes"), "id", a.optString("typeid"));
		return t != null && t.getString("parent_id").equals(typeid);
	}

	/** The diseases of category catid, and the category menu (groups of disease categories). */
	private Object diseaseList(Req r) throws Exception {
		String catid = r.need("catid");
		JSONObject cat = find(s.seed("disease_categories"), "id", catid);
		if (cat == null) throw new Fail("分类不存在");
		JSONArray groups = new JSONArray();
		for (JSONObject g : s.seed("disease_groups")) {
			JSONArray children = new JSONArray();
			for (JSONObject c : s.seed("disease_categories")) children.put(obj("id", c.getString("id"), "typeid", g.getString("typeid"), "name", c.getString("name")));
			groups.put(obj("id", g.getString("typeid"), "typeid", g.getString("typeid"), "name", g.getString("name"), "children", children));
		}
		return obj("disease", obj("id", catid, "name", cat.getString("name"), "children", diseases(d -> d.getString("cid").equals(catid))),
				"category", groups);
	}

	/** A disease (catid = its id) with its doctor, products, questions and articles about it. */
	private Object diseaseDetails(Req r) throws Exception {
		JSONObject d = find(s.seed("diseases"), "id", r.need("catid"));
		if (d == null) throw new Fail("疾病不存在");
		String name = d.getString("name"), id = d.getString("id");
		return obj("details", obj("id", id, "name", name, "description", d.getString("description"), "thumb", s.url(d.getString("thumb"))),
				"professional", doctor(d.getString("doctor"), "thumb", "doctorName", "answerNumber", "specialty"), "products", products(name),
				"question", questions(q -> q.getString("disease").equals(id)), "archives", related(name));
	}

	/** A doctor as {picture key, name key, answer-count key, specialty key}, the keys each screen reads. */
	private JSONObject doctor(String uid, String pic, String nameKey, String answersKey, String specialtyKey) throws Exception {
		JSONObject doc = find(s.seed("doctors"), "uid", uid);
		int answers = 0;
		for (JSONObject q : s.seed("questions")) answers += find(list(q.getJSONArray("reply")), "doctor", uid) == null ? 0 : 1;
		return obj(pic, s.url(doc.getString("avatar")), nameKey, doc.getString("username"), answersKey, answers, specialtyKey,
				doc.getString("specialty"));
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	/** Articles whose keywords are this word (id, title, description, litpic). */
	private JSONArray related(String keyword) throws Exception {
		return rows(a -> a.getString("keywords").equals(keyword) && a.optString("forum").isEmpty());
	}

	/** The diseases of a body part (type 1 front, 2 back; val the part); sex picks no other set here. */
	private Object selfNames(Req r) throws Exception {
		JSONArray info = new JSONArray();
		for (JSONObject p : s.seed("body_parts")) {
			if (!p.getString("type").equals(r.get("type")) || !p.getString("val").equals(r.get("val"))) continue;
			for (int i = 0; i < p.getJSONArray("diseases").length(); i++) {
				JSONObject d = find(s.seed("diseases"), "id", p.getJSONArray("diseases").getString(i));
				info.put(obj("name", d.getString("name"), "cid", d.getString("id")));
			}
		}
		return obj("info", info);
	}

	/** An encyclopedia entry: the type, a doctor, its articles, products and questions. */
	private Object arctypeInfo(Req r) throws Exception {
		JSONObject t = find(s.seed("arctypes"), "id", r.need("typeid"));
		if (t == null) throw new Fail("分类不存在");
		String name = t.getString("typename");
		JSONObject d = find(s.seed("diseases"), "name", name);
		return obj("info", obj("typename", name, "description", t.getString("description"), "litpic", s.url(t.getString("litpic"))),
				"doctor", doctor(d == null ? s.seed("doctors").get(0).getString("uid") : d.getString("doctor"), "pic", "username", "answers",
						"name"),
				"arcList", rows(a -> inType(a, t.getString("id"))), "prolist", products(name),
				"quelist", questions(q -> d != null && q.getString("disease").equals(d.getString("id"))));
	}

	private Object arcDetail(Req r) throws Exception {
		JSONObject a = article(r.need("aid"));
		String kw = a.getString("keywords");
		JSONObject d = find(s.seed("diseases"), "name", kw);
		JSONArray fee = feedback(a.getString("id")), others = new JSONArray();
		JSONArray rel = related(kw);
		for (int i = 0; i < rel.length(); i++) if (!rel.getJSONObject(i).getString("id").equals(a.getString("id"))) others.put(rel.get(i));
		return obj("arcInfo", obj("id", a.getString("id"), "title", a.getString("title"), "arc_url", s.url("a/" + a.getString("id") + ".html"),
				"writer", a.getString("writer"), "pubdate", a.getString("pubdate"), "goodpost", a.getInt("goodpost"), "cnums",
				fee.length(), "body", a.getString("body"), "keywords", kw), "feeList", fee, "prolist", products(kw),
				"queList", questions(q -> d != null && q.getString("disease").equals(d.getString("id"))), "arcList", others);
	}

	/** Comments of an article, newest first. */
	private JSONArray feedback(String aid) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = comments.size() - 1; i >= 0; i--) {
			JSONObject c = comments.get(i);
			if (c.getString("aid").equals(aid)) list.put(obj("id", c.getString("id"), "username", c.getString("username"), "uavatar",
					"", "thumb", "", "msg", c.getString("msg"), "dtime", c.getString("dtime"), "good", c.getInt("good")));
		}
		return list;
	}

	private boolean commented(String userId, String aid) {
		for (JSONObject c : comments) if (c.optString("aid").equals(aid) && userId.equals(c.optString("user_id"))) return true;
		return false;
	}

	/** Likes an article (type 1) or a comment (type 2). */
	private Object addGood(Req r) throws Exception {
		String vid = r.need("vid");
		JSONObject o = r.get("type").equals("2") ? find(comments, "id", vid) : find(articles(), "id", vid);
		if (o == null) return obj("status", "0", "msg", "内容不存在");
		String key = r.get("type").equals("2") ? "good" : "goodpost";
		o.put(key, o.getInt(key) + 1);
		return obj("status", "1", "msg", "点赞成功");
	}

	private Object stow(Req r) throws Exception {
		JSONObject u = find(s.users, "member_id", r.get("member_id"));
		if (u == null) return obj("status", "0", "msg", "请先登录");
		stows.computeIfAbsent(u.getString("member_id"), k -> new HashSet<>()).add(article(r.need("aid")).getString("id"));
		return obj("status", "1", "msg", "收藏成功");
	}

	/** The user's favourite articles as list rows: the forum posts (shares) or the encyclopedia articles. */
	JSONArray stowed(JSONObject u, boolean shares) throws Exception {
		Set<String> mine = stows.getOrDefault(u.getString("member_id"), new HashSet<>());
		return rows(a -> mine.contains(a.getString("id")) && a.optString("forum").isEmpty() != shares);
	}

	private Object addFeedback(Req r) throws Exception {
		JSONObject u = find(s.users, "member_id", r.get("mid"));
		if (u == null) return obj("status", "0", "msg", "请先登录");
		String aid = article(r.need("aid")).getString("id");
		String name = u.optString("alias").isEmpty() ? u.optString("user_name") : u.optString("alias");
		comments.add(obj("id", s.nextId(), "aid", aid, "user_id", u.getString("user_id"), "username", name, "msg", r.need("content"),
				"dtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "good", 0));
		return obj("status", "1", "msg", "评论成功");
	}

	/** Related articles (type 1) or questions (type 3), by product (is_gk 1, goods_id) or keyword. */
	private Object relateMsg(Req r) throws Exception {
		String kw = r.get("keyword");
		if (r.get("is_gk").equals("1")) {
			JSONObject p = find(s.seed("products"), "goods_id", r.get("goods_id"));
			kw = p == null ? "" : p.getString("keywords");
		}
		String k = kw;
		if (r.get("type").equals("3")) {
			return obj("relate_ask", questions(q -> !k.isEmpty() && (q.getString("title") + q.getString("description")).contains(k)));
		}
		return obj("relate_arch", rows(a -> !k.isEmpty() && (a.getString("keywords").equals(k) || a.getString("title").contains(k))));
	}

	/** Community home: the newest posts as banner pictures and one entry per forum. */
	private Object shareIndex() throws Exception {
		JSONArray photos = new JSONArray(), lists = new JSONArray();
		JSONArray posts = rows(a -> !a.optString("forum").isEmpty());
		for (int i = 0; i < Math.min(3, posts.length()); i++) {
			JSONObject p = posts.getJSONObject(i);
			photos.put(obj("type", "2", "url", p.getString("id"), "litpic", p.getString("litpic"), "title", p.getString("title")));
		}
		for (JSONObject f : s.seed("forums")) {
			JSONObject forum = obj("id", f.getString("id"), "typename", f.getString("typename"), "content", f.getString("content"));
			lists.put(obj("id", f.getString("id"), "typename", f.getString("typename"), "content", f.getString("content"), "litpic",
					s.url("img/f" + f.getString("id") + ".png"), "typelist", new JSONArray().put(forum)));
		}
		return obj("photos", photos, "lists", lists);
	}

	/** The posts of forum id, 20 a page. */
	private Object shareArcList(Req r) throws Exception {
		JSONObject f = find(s.seed("forums"), "id", r.need("id"));
		if (f == null) throw new Fail("版块不存在");
		JSONArray all = rows(a -> a.optString("forum").equals(f.getString("id"))), page = new JSONArray();
		int p = Math.max(1, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page")));
		for (int i = (p - 1) * 20; i < Math.min(all.length(), p * 20); i++) page.put(all.get(i));
		return obj("typeInfo", obj("typename", f.getString("typename"), "content", f.getString("content"), "arcList", page));
	}

	/** Publishes a post (title, body, forum id, pictures) for the user; answers the three newest other posts. */
	private Object publish(Req r) throws Exception {
		JSONObject u = s.user(r);
		String forum = r.need("forumid");
		if (find(s.seed("forums"), "id", forum) == null) throw new Fail("版块不存在");
		String body = "<p>" + r.need("body") + "</p>";
		for (String file : r.files) body += "<p>[图片 " + file + "]</p>";
		JSONObject a = obj("id", s.nextId(), "forum", forum, "user_id", u.getString("user_id"), "title", r.need("title"),
				"description", r.get("body"), "litpic", "img/s" + forum + ".png", "writer", u.optString("user_name"),
				"pubdate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "keywords", "", "goodpost", 0,
				"body", body, "pictures", r.files.size());
		published.add(a);
		JSONArray more = rows(x -> !x.optString("forum").isEmpty() && x != a), three = new JSONArray();
		for (int i = 0; i < Math.min(3, more.length()); i++) three.put(more.get(i));
		return obj("status", 1, "msg", "发表成功", "id", a.getString("id"), "arcList", three);
	}
}
