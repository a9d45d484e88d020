/*
 * The start command: MainActivity run in its host, Robolectric, which records the tabs but starts
 * no tab activity. This starts the current tab's activity from the intent MainActivity gave that
 * tab, as Android would, then prints the four tab labels and that tab's page. Its name keeps it
 * out of the plain test run; the README gives the command that runs it.
 */
package delaunay.math.orauxccpmp;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Demarrage {
	static final String[] ONGLETS = {"accueil", "algebre", "analyse", "proba"};

	/** Starts a tab's activity from the intent MainActivity gave that tab. */
	static ActivityController<ongletAccueil> onglet(MainActivity main, String tag) {
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tag);
		return Robolectric.buildActivity(ongletAccueil.class, shadowOf(spec).getContentAsIntent()).setup();
	}

	/** The label that MainActivity put on a tab. */
	static String titre(MainActivity main, String tag) {
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tag);
		return ((TextView) shadowOf(spec).getIndicatorAsView().findViewById(R.id.tabsText)).getText().toString();
	}

	static String html(WebView w) {
		return shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void demarre() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String tag : ONGLETS) System.out.println(titre(main, tag));
		System.out.println(html(onglet(main, main.getTabHost().getCurrentTabTag()).get().w));
	}
}
