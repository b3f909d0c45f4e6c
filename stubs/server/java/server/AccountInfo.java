package server;

import org.json.JSONObject;

import server.StubServer.Fail;

import static server.StubServer.obj;

/**
 * Account-info service of the stand-in server (not the real one): the avatar upload
 * (multipart: user_id and the picture). The picture is kept and served at the URL the reply gives.
 */
class AccountInfo {

	AccountInfo(StubServer s) {
		s.on("evredex.Member.upload_avatar", r -> {
			JSONObject u = s.user(r);
			if (r.files.isEmpty()) throw new Fail("请选择头像");
			String path = "img/avatar/" + u.getString("user_id") + "_" + s.nextId() + ".jpg";
			s.uploads.put("/" + path, r.fileBytes.get(0));
			u.put("avatar", s.url(path));
			return obj("status", "1", "msg", "头像上传成功", "avatar", u.getString("avatar"));
		});
	}
}
