package server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Fail;
import server.StubServer.Req;

import static server.StubServer.obj;

/**
 * Health-tool services of the stand-in server (not the real one): save and read the user's health
 * record (Member.recode, member.myRecord) and the articles and products about a keyword
 * (product.relateArchProduct). Records live in memory, one per user.
 */
class Tools {
	/** The record fields kept as the app sends them. */
	private static final String[] RECORD = { "name", "age", "sex", "height", "weight", "blood_type", "profession",
			"status", "illness", "confirmed_time", "is_surgery", "surgery_name", "desc" };
	private static final Map<String, String> ADVICE = Map.of("健康", "保持良好的作息和饮食习惯，每年体检一次。",
			"亚健康", "注意休息，规律作息，每周运动三次以上。", "不健康", "请遵医嘱治疗，按时服药，定期复查。");

	private final StubServer s;
	private final Map<String, JSONObject> records = new HashMap<>();

	Tools(StubServer s) {
		this.s = s;
		s.on("evredex.Member.recode", this::save);
		s.on("evredex.member.myRecord", this::record);
		s.on("evredex.product.relateArchProduct", r -> obj("relate_arch", articles(r.get("keyword")), "relate_products",
				products(r.get("keyword"))));
	}

	private Object save(Req r) throws Exception {
		String user = s.user(r).getString("user_id");
		r.need("name");
		r.need("status");
		if (!(r.get("height") + "/" + r.get("weight")).matches("\\d+(\\.\\d+)?/\\d+(\\.\\d+)?")) throw new Fail("身高和体重须为数字");
		JSONObject record = new JSONObject();
		for (String k : RECORD) record.put(k, r.get(k));
		records.put(user, record);
		return obj("status", "1", "msg", "档案保存成功");
	}

	/**
	 * The record with a BMI summary and advice for its status, and the questions, articles and
	 * products about its illness (or its status when none). Empty data when the user has no record.
	 */
	private Object record(Req r) throws Exception {
		JSONObject saved = records.get(s.user(r).getString("user_id"));
		if (saved == null) return null;
		double m = Double.parseDouble(saved.getString("height")) / 100;
		double bmi = Double.parseDouble(saved.getString("weight")) / (m * m);
		String status = saved.getString("status");
		JSONObject record = new JSONObject(saved.toString())
				.put("summarize", String.format("BMI %.1f，%s", bmi, bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖"))
				.put("suggest", ADVICE.getOrDefault(status, ""));
		String keyword = saved.getString("illness").isEmpty() ? status : saved.getString("illness");
		JSONArray ask = new JSONArray();
		for (JSONObject q : s.seed("questions")) {
			if (about(keyword, q.getString("title"), q.getString("description"))) ask.put(obj("id", q.getString("id"),
					"title", q.getString("title"), "description", q.getString("description"), "answers", q.getJSONArray("reply").length()));
		}
		return obj("record", record, "ask", ask, "arch", articles(keyword), "product", products(keyword));
	}

	private JSONArray articles(String keyword) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject a : s.seed("articles")) {
			if (about(keyword, a.getString("title"), a.getString("description"), a.getString("keywords"))) list.put(obj("id",
					a.getString("id"), "title", a.getString("title"), "description", a.getString("description"), "litpic",
					s.url(a.getString("litpic"))));
		}
		return list;
	}

	private JSONArray products(String keyword) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject p : s.seed("products")) {
			if (about(keyword, p.getString("goods_name"), p.getString("use_to"), p.getString("keywords"))) list.put(obj("goods_id",
					p.getString("goods_id"), "goods_name", p.getString("goods_name"), "goods_thumb", s.url(p.getString("goods_thumb"))));
		}
		return list;
	}

	/** Whether one of the texts contains the keyword. */
	private static boolean about(String keyword, String... texts) {
		for (String t : texts) if (!keyword.isEmpty() && t.contains(keyword)) return true;
		return false;
	}
}
