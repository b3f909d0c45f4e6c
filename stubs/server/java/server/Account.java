package server;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import server.StubServer.Fail;
import server.StubServer.Req;

import static server.StubServer.find;
import static server.StubServer.obj;

/**
 * Account services of the stand-in server (not the real one): register with an SMS code, log in
 * (account or third party), reset and change the password, user info, bind email. Passwords are
 * kept exactly as the app sends them (it encodes them first, as MD5 hex); the seed's accounts
 * come first.
 */
class Account {
	/** What the app stores from a login or user-info reply's "user" map. */
	private static final String[] PROFILE = { "user_id", "member_id", "session_id", "user_name", "alias",
			"avatar", "email", "mobile", "sex", "total_integral" };

	private final StubServer s;

	Account(StubServer s) {
		this.s = s;
		s.users.addAll(s.seed("users"));
		s.on("evredex.User.sendValNum", r -> sendCode(r.need("account"), false));
		s.on("evredex.User.checkAccount", r -> sendCode(r.need("mobile"), true));
		s.on("evredex.User.regSubmit", this::register);
		s.on("evredex.User.logSubmit", this::login);
		s.on("evredex.User.open_login", this::openLogin);
		s.on("evredex.User.checkCode", this::checkCode);
		s.on("evredex.User.findpwd", this::resetPassword);
		s.on("evredex.User.chang_pwd", this::changePassword);
		s.on("evredex.Member.get_user_info", r -> obj("status", "1", "user", profile(s.user(r))));
		s.on("evredex.Member.bind_email", this::bindEmail);
	}

	/** Texts a new code: to a new number (registering) or a registered one (password reset). */
	private Object sendCode(String mobile, boolean registered) throws Fail {
		if (!mobile.matches("1\\d{10}")) throw new Fail("手机号码不正确");
		if ((byAccount(mobile) != null) != registered) throw new Fail(registered ? "该手机号未注册" : "该手机号已注册");
		String code = String.format("%06d", s.random.nextInt(1000000));
		s.smsCodes.put(mobile, code);
		System.out.println("[SMS to " + mobile + "] 验证码 " + code);
		return obj("status", "1", "msg", "验证码已发送");
	}

	private void checkSms(String mobile, String code) throws Fail {
		if (!code.trim().equals(s.smsCodes.get(mobile))) throw new Fail("验证码错误");
	}

	private Object register(Req r) throws Exception {
		String mobile = r.need("account");
		checkSms(mobile, r.get("code"));
		if (byAccount(mobile) != null) throw new Fail("该手机号已注册");
		JSONObject u = newUser();
		u.put("mobile", mobile).put("user_name", mobile).put("password", r.need("password"));
		return session(u, "注册成功");
	}

	private Object login(Req r) throws Exception {
		JSONObject u = byAccount(r.need("account"));
		if (u == null || !u.optString("password").equals(r.get("password"))) throw new Fail("账号或密码错误");
		return session(u, "登录成功");
	}

	/** Finds or makes the user of a QQ ("0"), WeChat ("1") or Weibo ("2") identity. */
	private Object openLogin(Req r) throws Exception {
		String key = r.get("source") + ":" + r.need("open_id");
		JSONObject u = find(s.users, "open_id", key);
		if (u == null) {
			u = newUser();
			u.put("open_id", key).put("alias", r.get("alias")).put("avatar", r.get("avatar"));
		}
		return session(u, "登录成功");
	}

	private Object checkCode(Req r) throws Fail {
		String mobile = r.need("mobile");
		checkSms(mobile, r.get("code"));
		s.verifiedMobiles.add(mobile);
		return obj("status", "1", "mobile", mobile);
	}

	/** Sets a new password for a number that passed checkCode. */
	private Object resetPassword(Req r) throws Exception {
		String mobile = r.need("mobile");
		JSONObject u = byAccount(mobile);
		if (u == null || !s.verifiedMobiles.remove(mobile)) throw new Fail("请先验证手机号");
		u.put("password", r.need("password"));
		return obj("status", "1", "msg", "密码修改成功");
	}

	private Object changePassword(Req r) throws Exception {
		JSONObject u = s.user(r);
		if (!u.optString("password").equals(r.get("old_password"))) throw new Fail("原密码错误");
		u.put("password", r.need("new_password"));
		return obj("status", "1", "msg", "密码修改成功");
	}

	private Object bindEmail(Req r) throws Exception {
		JSONObject u = s.user(r);
		String email = r.need("email");
		JSONObject owner = find(s.users, "email", email);
		if (owner != null && owner != u) return obj("status", "0", "msg", "该邮箱已绑定其他账号");
		u.put("email", email);
		return obj("status", "1", "msg", "邮箱绑定成功");
	}

	private JSONObject newUser() {
		String id = s.nextId();
		JSONObject u = obj("user_id", id, "member_id", "5" + id, "sex", "0", "total_integral", "0");
		s.users.add(u);
		return u;
	}

	/** A user whose mobile, user name or email is this account. */
	private JSONObject byAccount(String account) {
		for (JSONObject u : s.users) {
			if (account.equals(u.optString("mobile")) || account.equals(u.optString("user_name"))
					|| account.equals(u.optString("email"))) return u;
		}
		return null;
	}

	/** The login reply: status "1" and the profile, with a new session id. */
	private JSONObject session(JSONObject u, String msg) throws Exception {
		u.put("session_id", UUID.randomUUID().toString().replace("-", ""));
		return obj("status", "1", "msg", msg, "user", profile(u));
	}

	/** The user as the app reads it (all strings; no password), with the default address or null. */
	private JSONObject profile(JSONObject u) throws Exception {
		JSONObject p = new JSONObject();
		for (String k : PROFILE) p.put(k, u.optString(k));
		List<JSONObject> mine = s.addresses.get(u.getString("user_id"));
		JSONObject address = mine == null ? null : find(mine, "is_default", "1");
		return p.put("default_address", address == null ? JSONObject.NULL : address);
	}
}
