package com.evredex.doctor.shell;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-side shadows that run a TabHost with Intent tabs as on a device (use all of them:
 * {@code @Config(shadows = {TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class,
 * TabShadows.Children.class})}). Robolectric's own TabHost, TabSpec and TabActivity shadows fake the
 * tabs, and its LocalActivityManager starts no activity: these let the framework's code run, and
 * the manager builds each tab's activity with Robolectric (created and resumed; its window is shown
 * only inside the tab) and hands back its Window.
 */
public class TabShadows {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class Children {
		private final Map<String, Activity> started = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			if (!started.containsKey(id)) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				started.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get());
			}
			return started.get(id).getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.get(id);
		}
	}
}
