package com.umeng.fb.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng feedback SDK's Conversation (obfuscated name com.umeng.fb.d.b). A sync
 * "sends" the replies added since the last one: no developer replies come back, and the sent
 * ones are reported to the listener at once.
 */
public class b {

	private List<e> unsent = new ArrayList<e>();

	/** SyncListener. */
	public interface c {

		/** onReceiveDevReply. */
		void a(List<d> replies);

		/** onSendUserReply. */
		void b(List<e> replies);
	}

	/** addUserReply. */
	public void a(String content) {
		unsent.add(new e(content));
	}

	/** sync. */
	public void a(c listener) {
		List<e> sent = unsent;
		unsent = new ArrayList<e>();
		listener.a(new ArrayList<d>());
		listener.b(sent);
	}
}
