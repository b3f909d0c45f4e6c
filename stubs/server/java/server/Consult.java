package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * Consultation services of the stand-in server (not the real one): search questions, a question
 * with its answers, like an answer, ask online (multipart, with photos), free call-back, questions
 * of a department ("cid1", the app's department ids), the user's exclusive doctors (those of the
 * departments the user asked in) and the user's questions. Asked questions, likes and call-backs
 * live in memory.
 */
class Consult {
	private final StubServer s;
	private final List<JSONObject> asked = new ArrayList<>();
	private final Map<String, Integer> calls = new HashMap<>();

	interface Test {
		boolean ok(JSONObject q) throws Exception;
	}

	Consult(StubServer s) {
		this.s = s;
		s.on("evredex.ask.getAskListsByKw", r -> {
			String k = r.need("keyword");
			return obj("ask_lists", obj("ask_list", page(r, brief(q -> text(q).contains(k) || k.equals(disease(q, "name"))))));
		});
		s.on("evredex.ask.askDetails", this::details);
		s.on("evredex.ask.answerSupports", this::support);
		s.on("evredex.Ask.consulting", this::consult);
		s.on("evredex.Api.call", this::call);
		s.on("evredex.Ask.getDiseaseAskLists", r -> obj("ask_lists", page(r, brief(q -> q.optString("cid1").equals(r.need("cid"))))));
		s.on("evredex.Member.doctor", this::doctors);
		s.on("evredex.member.myAskQuestion", r -> mine(r, false));
		s.on("evredex.member.myAnsQuestion", r -> mine(r, true));
	}

	/** Seed questions and those asked here. */
	private List<JSONObject> questions() {
		List<JSONObject> all = s.seed("questions");
		all.addAll(asked);
		return all;
	}

	private static String text(JSONObject q) {
		return q.optString("title") + q.optString("description");
	}

	/** A key of the question's disease ("" when it has none). */
	private String disease(JSONObject q, String key) {
		JSONObject d = find(s.seed("diseases"), "id", q.optString("disease"));
		return d == null ? "" : d.optString(key);
	}

	private JSONArray brief(Test t) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject q : questions()) {
			if (t.ok(q)) list.put(obj("id", q.getString("id"), "title", q.getString("title"), "description",
					q.getString("description"), "answers", q.getJSONArray("reply").length()));
		}
		return list;
	}

	/** The page asked for (page from 1, pagesize); the whole list when no page is sent. */
	private static JSONArray page(Req r, JSONArray all) {
		if (r.get("page").isEmpty()) return all;
		int size = Integer.parseInt(r.get("pagesize")), from = (Integer.parseInt(r.get("page")) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = from; i < Math.min(all.length(), from + size); i++) out.put(all.opt(i));
		return out;
	}

	/** A question with its answers and, by its disease name (else its title), related items. */
	private Object details(Req r) throws Exception {
		JSONObject q = find(questions(), "id", r.need("id"));
		if (q == null) throw new Fail("问题不存在");
		String keyword = disease(q, "name").isEmpty() ? q.getString("title") : disease(q, "name");
		JSONArray replies = new JSONArray(), products = new JSONArray(), articles = new JSONArray();
		for (int i = 0; i < q.getJSONArray("reply").length(); i++) {
			JSONObject a = q.getJSONArray("reply").getJSONObject(i), doc = find(s.seed("doctors"), "uid", a.getString("doctor"));
			replies.put(obj("id", a.getString("id"), "author", doc.getString("username"), "content", a.getString("content"),
					"comment_nums", 0, "supports", a.optInt("supports"), "time", a.getString("time"), "user_face",
					s.url(doc.getString("avatar")), "user_comment", new JSONArray()));
		}
		for (JSONObject p : s.seed("products")) {
			if (p.getString("keywords").equals(keyword)) products.put(obj("goods_id", p.getString("goods_id"), "goods_name",
					p.getString("goods_name"), "goods_thumb", s.url(p.getString("goods_thumb"))));
		}
		for (JSONObject a : s.seed("articles")) {
			if (a.getString("keywords").equals(keyword)) articles.put(obj("id", a.getString("id"), "title", a.getString("title"),
					"description", a.getString("description"), "litpic", s.url(a.getString("litpic"))));
		}
		String id = q.getString("id"), cid = q.optString("cid1");
		return obj("keyword", keyword, "reply", replies, "question", obj("author", q.getString("author"), "age", q.optString("age"),
				"sex", q.optString("sex"), "case_history", q.optString("case_history"), "user_face", "", "description",
				q.getString("description"), "photos", q.optInt("photos")), "product_rel", products, "arch_rel", articles,
				"question_rel", brief(o -> !o.getString("id").equals(id) && o.optString("cid1").equals(cid)));
	}

	/** One more like for the answer "aid". */
	private Object support(Req r) throws Exception {
		for (JSONObject q : questions()) {
			JSONArray replies = q.getJSONArray("reply");
			for (int i = 0; i < replies.length(); i++) {
				JSONObject a = replies.getJSONObject(i);
				if (a.getString("id").equals(r.need("aid"))) {
					a.put("supports", a.optInt("supports") + 1);
					return obj("status", "1", "msg", "点赞成功");
				}
			}
		}
		throw new Fail("回答不存在");
	}

	/** Stores a question asked online with how many photos came with it; related: its department's. */
	private Object consult(Req r) throws Exception {
		String description = r.need("description"), cid = r.need("cid1");
		JSONObject u = find(s.users, "user_id", r.get("user_id"));
		String author = u == null ? "网友" : u.optString("alias").isEmpty() ? u.optString("user_name") : u.optString("alias");
		JSONObject q = obj("id", s.nextId(), "cid1", cid, "title", description.substring(0, Math.min(20, description.length())),
				"description", description, "author", author, "age", r.get("age"), "sex", r.get("sex"), "case_history",
				r.get("case_history"), "photos", r.files.size(), "user_id", u == null ? "" : u.getString("user_id"), "time",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "reply", new JSONArray());
		asked.add(q);
		return obj("status", "1", "msg", "提交成功", "id", q.getString("id"),
				"list", brief(o -> o != q && o.optString("cid1").equals(cid)));
	}

	/** A free call-back: at most 3 a day for one number; related: the department's questions. */
	private Object call(Req r) throws Exception {
		String phone = r.need("phone"), cid = r.get("cid1");
		if (!phone.matches("1\\d{10}")) throw new Fail("手机号码不正确");
		if (calls.merge(phone, 1, Integer::sum) > 3) return obj("status", "0", "msg", "同一号码一天最多提交3次");
		return obj("status", "1", "msg", "提交成功，医生将尽快给您回电", "list", brief(q -> cid.isEmpty() || q.optString("cid1").equals(cid)));
	}

	/** The doctors of the departments the user has asked in. */
	private Object doctors(Req r) throws Exception {
		String uid = s.user(r).getString("user_id");
		Set<String> departments = new HashSet<>();
		for (JSONObject q : asked) if (q.getString("user_id").equals(uid)) departments.add(q.getString("cid1"));
		JSONArray list = new JSONArray();
		for (JSONObject d : s.seed("doctors")) {
			if (!departments.contains(d.optString("cid1"))) continue;
			int answers = 0;
			for (JSONObject q : questions()) answers += find(list(q.getJSONArray("reply")), "doctor", d.getString("uid")) == null ? 0 : 1;
			list.put(obj("uid", d.getString("uid"), "username", d.getString("username"), "introduction",
					d.getString("introduction"), "avatar", s.url(d.getString("avatar")), "answers", answers));
		}
		return obj("doctor", list);
	}

	/** The user's questions (status "1" answered, "0" waiting); only the answered ones if asked. */
	private Object mine(Req r, boolean answered) throws Exception {
		String uid = s.user(r).getString("user_id");
		JSONArray list = new JSONArray();
		for (JSONObject q : asked) {
			int n = q.getJSONArray("reply").length();
			if (q.getString("user_id").equals(uid) && (n > 0 || !answered)) list.put(obj("qid", q.getString("id"), "title",
					q.getString("title"), "content", q.getString("description"), "answers", n, "time", q.getString("time"),
					"status", n > 0 ? "1" : "0"));
		}
		return obj("queList", page(r, list));
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}
}
