package com.evredex.doctor.shell;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side host of a TabHost's Intent tabs: Robolectric's LocalActivityManager does not start the
 * child activity, so this builds it with Robolectric (created and resumed, its window not shown on
 * its own) and hands back its Window, as the platform does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	private final Map<String, Activity> children = new HashMap<>();

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		Activity child = children.get(id);
		if (child == null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			child = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
			children.put(id, child);
		}
		return child.getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		return children.get(id);
	}
}
