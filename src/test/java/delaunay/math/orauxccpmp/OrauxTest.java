/*
 * One test for each job of the app, started from MainActivity as the app joins it, on the data it
 * ships; then the rules those jobs rest on. Robolectric starts no tab activity: onglet starts it
 * from the intent MainActivity gave the tab, and ouvre starts whatever screen an activity asked
 * for, as Android would.
 */
package delaunay.math.orauxccpmp;

import static delaunay.math.orauxccpmp.Demarrage.html;
import static delaunay.math.orauxccpmp.Demarrage.onglet;
import static delaunay.math.orauxccpmp.Demarrage.titre;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a new MainActivity from demarre, and the helpers below reopen tabs and lists
 * after each change. So every page they read reflects the database and preferences as they stand
 * at that moment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrauxTest {
	MainActivity main;

	@Before
	public void demarre() {
		// setup runs the whole create, start and resume sequence, so the tab host and its specs
		// exist before any test reads them.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Follows a link of a page, as a tap in its WebView does. */
	static boolean clique(WebView w, String lien) {
		return shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///android_asset/" + lien);
	}

	/**
	 * Takes the next intent the activity started, which also removes it from the shadow's queue,
	 * and checks that it targets the expected screen. It then builds that screen from the same
	 * intent so its extras reach it. If nothing was started, the intent is null and the call fails
	 * there.
	 */
	static <T extends Activity> ActivityController<T> ouvre(Activity depuis, Class<T> ecran) {
		Intent intent = shadowOf(depuis).getNextStartedActivity();
		assertEquals(ecran.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ecran, intent).setup();
	}

	/**
	 * A new home tab activity is built on each call, so every list comes from a fresh page and
	 * reflects the database as it is now. job5 relies on this when it reopens voirSQL=4 after
	 * marking exercises.
	 */
	VoirListeExo liste(String lien) {
		ongletAccueil accueil = onglet(main, "accueil").get();
		assertTrue(clique(accueil.w, lien));
		return ouvre(accueil, VoirListeExo.class).get();
	}

	/**
	 * Returns the controller rather than the activity so callers can recreate or pause it. The id
	 * is the exercise id, not its position in the list.
	 */
	ActivityController<VoirExo> exo(VoirListeExo liste, int id) {
		assertTrue(clique(liste.listeExoWV, "voirExo=" + id));
		return ouvre(liste, VoirExo.class);
	}

	/**
	 * Booleans are stored with putBoolean and any other value is cast to String. commit writes at
	 * once, so the next activity built reads the new value.
	 */
	static void pref(String cle, Object valeur) {
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (valeur instanceof Boolean) e.putBoolean(cle, (Boolean) valeur); else e.putString(cle, (String) valeur);
		e.commit();
	}

	/**
	 * Calls the parent's onActivityResult with the child's result code, as Android does when a
	 * child started for result ends. The child's own intent identifies the request, and the result
	 * data is null.
	 */
	static void retour(Activity parent, Activity enfant) {
		shadowOf(parent).receiveResult(enfant.getIntent(), shadowOf(enfant).getResultCode(), null);
	}

	@Test
	public void job1_quatreOngletsEtAccueil() {
		// Labels follow the order of Demarrage.ONGLETS. The home tab is current after startup, and
		// its page links the six list queries voirSQL=1 to 6.
		String[] titres = {"Accueil", "Algèbre", "Analyse", "Probas"};
		for (int i = 0; i < 4; i++) assertEquals(titres[i], titre(main, Demarrage.ONGLETS[i]));
		assertEquals("accueil", main.getTabHost().getCurrentTabTag());
		String page = html(onglet(main, "accueil").get().w);
		assertTrue(page.contains("<h1>Banque Epreuve Orale de Mathématiques</h1>"));
		for (int n = 1; n <= 6; n++) assertTrue(page.contains("href='voirSQL=" + n + "'"));
	}

	@Test
	public void job2_ongletsDeMatiereListentLeursThemes() {
		String[] onglets = {"algebre", "analyse", "proba"};
		for (int i = 0; i < 3; i++) {
			String page = html(onglet(main, onglets[i]).get().w);
			for (int t = 1; t <= 6; t++) {
				// Tab i owns themes 2i+1 and 2i+2, two per dominante in madb.THEMES order. For
				// analyse, i is 1, so themes 3 and 4 appear and no others. Each shows (0/2): no
				// solved exercise out of two.
				boolean sien = t == 2 * i + 1 || t == 2 * i + 2;
				assertEquals(sien, page.contains("'voirTheme=" + t + "'"));
				assertEquals(sien, page.contains(madb.THEMES[t - 1][0] + " <span class='small'>(0/2)</span>"));
			}
		}
	}

	@Test
	public void job3_liensDesOnglets() {
		// Exercise 1 is marked solved and exercise 2 favourite straight in the database before any
		// list opens, so the counts below depend on both.
		exodata db = new exodata(RuntimeEnvironment.getApplication());
		db.open();
		db.toggleDone(1);
		db.toggleFav(2);
		db.close();
		// voirSQL=1 gives 12 minus the solved one, 11, and voirSQL=2 gives the one favourite.
		// voirSQL=3 gives all 12. voirSQL=4 to 6 give the four exercises of one dominante each,
		// two themes of two.
		int[] tailles = {11, 1, 12, 4, 4, 4};
		for (int n = 1; n <= 6; n++) assertEquals(tailles[n - 1], liste("voirSQL=" + n).listeExo.size());
		// voirSQL=5 lists exercises 5 to 8, those of themes 3 and 4, so its third entry is 7.
		assertEquals(7, liste("voirSQL=5").listeExo.get(2).getId());

		ongletAccueil analyse = onglet(main, "analyse").get();
		// Theme 4 owns exercises 2*4-1 and 2*4, that is 7 and 8, so the second entry has id 8.
		assertTrue(clique(analyse.w, "voirTheme=4"));
		VoirListeExo theme = ouvre(analyse, VoirListeExo.class).get();
		assertEquals(2, theme.listeExo.size());
		assertEquals(8, theme.listeExo.get(1).getId());

		ongletAccueil accueil = onglet(main, "accueil").get();
		// voirRes starts an ACTION_VIEW intent on an http address rather than a screen of the app.
		assertTrue(clique(accueil.w, "voirRes=1"));
		Intent web = shadowOf(accueil).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http", web.getData().getScheme());
		assertFalse(clique(accueil.w, "autre"));
	}

	@Test
	public void job4_pageDeLaListe() throws Exception {
		// voirSQL=3 lists all twelve. At the default ten per page, the first page ends at Sujet
		// 10, whose statement from exo/Exo10.html is embedded, and the label reads 1/2.
		VoirListeExo liste = liste("voirSQL=3");
		String page = html(liste.listeExoWV);
		assertTrue(page.contains("<a href='voirExo=1' class='voirExo'><div class='numeroSujet'>Sujet 1</div>"));
		assertTrue(page.contains(mesFonctions.LireFichierAssets(liste, "exo/Exo10.html")));
		assertTrue(page.contains("Montrer que la matrice A"));
		assertFalse(page.contains("Sujet 11"));
		assertEquals("1/2", liste.pageTV.getText().toString());

		// The thread form builds the same page, and the WebView takes it on the main thread.
		final Thread[] fil = new Thread[1];
		// The fields are set by hand. An nbMaximumExoVu of 10 matches the default page size, so
		// the thread builds the same first page.
		CalculListeExoThread calcul = new CalculListeExoThread();
		calcul.ctx = liste;
		calcul.listeExo = liste.listeExo;
		calcul.nbMaximumExoVu = 10;
		calcul.myProgressDialog = new ProgressDialog(liste);
		// The subclass records which thread calls loadDataWithBaseURL.
		calcul.listeExoWV = new WebView(liste) {
			@Override
			public void loadDataWithBaseURL(String base, String data, String type, String codage, String historique) {
				fil[0] = Thread.currentThread();
				super.loadDataWithBaseURL(base, data, type, codage, historique);
			}
		};
		calcul.start();
		calcul.join();
		// join only waits for the worker to end. The page load waits in the main looper until idle
		// runs it, and without that fil[0] would still be null.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Looper.getMainLooper().getThread(), fil[0]);
		assertEquals(page, html(calcul.listeExoWV));
	}

	@Test
	public void job5_sujetAuHasard() {
		VoirListeExo liste = liste("voirSQL=4");
		// Exercises 1 to 3 are marked solved through their own screens, then the list is reopened
		// so it reads the new state. The random pick can then only land on 4, the last unsolved
		// one of voirSQL=4.
		for (int id = 1; id <= 3; id++) exo(liste, id).get().doneCHK.performClick();
		liste = liste("voirSQL=4");
		liste.hasardBTN.performClick();
		assertEquals("4", shadowOf(liste).getNextStartedActivity().getStringExtra(VoirExo.NUM_EXO));

		// Once all four are solved, the button starts nothing and shows a toast instead.
		exo(liste, 4).get().doneCHK.performClick();
		liste = liste("voirSQL=4");
		liste.hasardBTN.performClick();
		assertNull(shadowOf(liste).getNextStartedActivity());
		assertEquals("Tous les exercices de cette section ont été traités", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job6_entreeOuvreLExercice() {
		VoirListeExo liste = liste("voirSQL=6");
		assertTrue(clique(liste.listeExoWV, "voirExo=10"));
		// The exercise screen is started for result, which is what lets retour feed its answer
		// back to the list. The id travels as a string extra.
		Intent intent = shadowOf(liste).getNextStartedActivityForResult().intent;
		assertEquals(VoirExo.class.getName(), intent.getComponent().getClassName());
		assertEquals("10", intent.getStringExtra(VoirExo.NUM_EXO));
	}

	@Test
	public void job7_enonceEtCorrection() {
		ActivityController<VoirExo> ecran = exo(liste("voirSQL=5"), 6);
		VoirExo exo = ecran.get();
		// Statement and correction come from exo/Exo6.html and exo/Cor6.html. The correction stays
		// hidden until the button is pressed.
		assertTrue(html(exo.enonceWV).contains("<h1>Sujet 6</h1><div class='enonce'>" + mesFonctions.LireFichierAssets(exo, "exo/Exo6.html")));
		assertTrue(html(exo.correctionWV).contains("<div class='correction'>" + mesFonctions.LireFichierAssets(exo, "exo/Cor6.html")));
		assertTrue(html(exo.correctionWV).contains("converge vers l"));
		assertEquals(View.INVISIBLE, exo.correctionWV.getVisibility());
		exo.correctionBTN.performClick();
		assertEquals(View.VISIBLE, exo.correctionWV.getVisibility());

		// recreate keeps a shown correction visible, and a second press hides it again for the
		// next recreation too.
		exo = ecran.recreate().get();
		assertEquals(View.VISIBLE, exo.correctionWV.getVisibility());
		exo.correctionBTN.performClick();
		exo = ecran.recreate().get();
		assertEquals(View.INVISIBLE, exo.correctionWV.getVisibility());

		// With afficheCorrection on, the correction shows at once and the button that reveals it
		// is hidden.
		pref("afficheCorrection", true);
		exo = ecran.recreate().get();
		assertEquals(View.VISIBLE, exo.correctionWV.getVisibility());
		assertEquals(View.INVISIBLE, exo.correctionBTN.getVisibility());
	}

	@Test
	public void job8_caseResolu() {
		// The algebre tab is built before the change, so pause and resume show whether it
		// refreshes its counts.
		ActivityController<ongletAccueil> algebre = onglet(main, "algebre");
		VoirListeExo liste = liste("voirSQL=4");
		VoirExo exo = exo(liste, 2).get();
		assertFalse(exo.doneCHK.isChecked());
		exo.doneCHK.performClick();
		// Ticking the box sets result code 1. Fed back through retour, it rebuilds the list page
		// with the solved mark. The tab's resume then counts theme 1 as (1/2), since exercise 2
		// belongs to it.
		assertEquals(1, shadowOf(exo).getResultCode());
		retour(liste, exo);
		assertTrue(html(liste.listeExoWV).contains("Sujet 2 (résolu)"));
		algebre.pause().resume();
		assertTrue(html(algebre.get().w).contains("(1/2)"));

		exo = exo(liste, 2).get();
		assertTrue(exo.doneCHK.isChecked());
		// Unticking clears the mark, and the unsolved list is back to all 12.
		exo.doneCHK.performClick();
		retour(liste, exo);
		assertFalse(html(liste.listeExoWV).contains("résolu"));
		assertEquals(12, liste("voirSQL=1").listeExo.size());
	}

	@Test
	public void job9_caseFavori() {
		VoirExo exo = exo(liste("voirSQL=3"), 9).get();
		// Ticking favourite on exercise 9 makes it the only entry of voirSQL=2. Unticking it from
		// there leaves that list empty, showing its empty message.
		exo.favCHK.performClick();
		VoirListeExo favoris = liste("voirSQL=2");
		assertEquals(1, favoris.listeExo.size());
		assertTrue(html(favoris.listeExoWV).contains("voirExo=9"));

		exo = exo(favoris, 9).get();
		assertTrue(exo.favCHK.isChecked());
		exo.favCHK.performClick();
		assertTrue(html(liste("voirSQL=2").listeExoWV).contains("La sélection est vide"));
	}

	@Test
	public void job10_boutonsRetourEtMenu() {
		VoirListeExo liste = liste("voirSQL=3");
		ActivityController<VoirExo> exo = exo(liste, 1);
		// retourBTN finishes the exercise screen. menuBTN sets result code 1 and opens the
		// preferences.
		exo.get().retourBTN.performClick();
		assertTrue(exo.get().isFinishing());

		exo = exo(liste, 1);
		exo.get().menuBTN.performClick();
		assertEquals(1, shadowOf(exo.get()).getResultCode());
		ouvre(exo.get(), preferenceActivity.class);

		liste.menuBTN.performClick();
		preferenceActivity prefs = ouvre(liste, preferenceActivity.class).get();
		// Five per page takes effect when the preferences screen returns: 12 exercises over 5 make
		// 3 pages, so the label reads 1/3.
		pref("nbSujet", "5");
		prefs.finish();
		retour(liste, prefs);
		assertEquals("1/3", liste.pageTV.getText().toString());

		liste.retourBTN.performClick();
		assertTrue(liste.isFinishing());
	}

	@Test
	public void job11_preferences() {
		// Each list title shows its chosen entry, 10 par page and Normal by default, and follows
		// every new value. The exit item's listener returns true and finishes the screen.
		preferenceActivity prefs = Robolectric.buildActivity(preferenceActivity.class).setup().get();
		ListPreference nb = (ListPreference) prefs.findPreference("nbSujet");
		ListPreference taille = (ListPreference) prefs.findPreference("tailleCaractere");
		assertEquals("10 par page", nb.getTitle());
		assertEquals("Normal", taille.getTitle());
		assertArrayEquals(new CharSequence[]{"5", "10", "20"}, nb.getEntryValues());
		assertArrayEquals(new CharSequence[]{"sdim", "dim", "xdim"}, taille.getEntryValues());
		assertArrayEquals(new CharSequence[]{"Petit", "Normal", "Grand"}, taille.getEntries());
		assertTrue(prefs.findPreference("afficheCorrection") != null && prefs.findPreference("afficheSujetResolu") != null);

		nb.setValue("20");
		assertEquals("20 par page", nb.getTitle());
		taille.setValue("sdim");
		assertEquals("Petit", taille.getTitle());
		taille.setValue("xdim");
		assertEquals("Grand", taille.getTitle());

		Preference sortie = prefs.findPreference("ExitBTN");
		assertTrue(sortie.getOnPreferenceClickListener().onPreferenceClick(sortie));
		assertTrue(prefs.isFinishing());
	}

	@Test
	public void job12_feuillesDeStyle() throws Exception {
		// Four style sheets are linked in this order. Only the second changes, named after
		// tailleCaractere, which is dim by default.
		String liens = "<link href=\"css/ttf.css\" rel=\"stylesheet\" type=\"text/css\" />"
				+ "<link href=\"css/%s.css\" rel=\"stylesheet\" type=\"text/css\" />"
				+ "<link href=\"css/color.css\" rel=\"stylesheet\" type=\"text/css\" />"
				+ "<link href=\"css/style.css\" rel=\"stylesheet\" type=\"text/css\" />";
		assertTrue(html(onglet(main, "accueil").get().w).contains(String.format(liens, "dim")));
		// Each size is stored before a new list opens, and that page links the matching sheet.
		// sdim and xdim hold the 12px and 22px sizes.
		for (String taille : new String[]{"sdim", "xdim"}) {
			pref("tailleCaractere", taille);
			assertTrue(html(liste("voirSQL=3").listeExoWV).contains(String.format(liens, taille)));
		}
		for (String css : new String[]{"ttf", "sdim", "dim", "xdim", "color", "style"}) {
			assertFalse(mesFonctions.LireFichierAssets(main, "css/" + css + ".css").isEmpty());
		}
		assertTrue(mesFonctions.LireFichierAssets(main, "css/sdim.css").contains("12px"));
		assertTrue(mesFonctions.LireFichierAssets(main, "css/xdim.css").contains("22px"));
	}

	@Test
	public void capture() {
		// capture returns the number after name= in a URL, 12 here. Another name, or the name with
		// extra letters before or after it, gives -1.
		assertEquals(12, mesFonctions.capture("voirSQL", "file:///android_asset/voirSQL=12"));
		assertEquals(-1, mesFonctions.capture("voirSQL", "voirTheme=3"));
		assertEquals(-1, mesFonctions.capture("voirSQL", "xvoirSQL=3"));
		assertEquals(-1, mesFonctions.capture("voirSQL", "voirSQLx=3"));
	}

	@Test
	public void paginationDeLaListe() {
		// Five per page over twelve exercises makes 3 pages, with prec hidden on the first and
		// suiv on the last. Page 2 holds Sujet 6 to 10.
		pref("nbSujet", "5");
		VoirListeExo liste = liste("voirSQL=3");
		assertEquals("1/3", liste.pageTV.getText().toString());
		assertEquals(View.INVISIBLE, liste.precBTN.getVisibility());
		assertEquals(View.VISIBLE, liste.suivBTN.getVisibility());
		liste.suivBTN.performClick();
		liste.suivBTN.performClick();
		assertEquals("3/3", liste.pageTV.getText().toString());
		assertEquals(View.VISIBLE, liste.precBTN.getVisibility());
		assertEquals(View.INVISIBLE, liste.suivBTN.getVisibility());
		liste.precBTN.performClick();
		assertEquals("2/3", liste.pageTV.getText().toString());
		assertTrue(html(liste.listeExoWV).contains("Sujet 6</div>"));
		assertFalse(html(liste.listeExoWV).contains("Sujet 5</div>"));
		assertFalse(html(liste.listeExoWV).contains("Sujet 11</div>"));

		// Ten unsolved exercises fill two pages exactly: next is hidden on the second.
		exodata db = new exodata(liste);
		db.open();
		db.toggleDone(1);
		db.toggleDone(2);
		db.close();
		VoirListeExo nonResolus = liste("voirSQL=1");
		nonResolus.suivBTN.performClick();
		assertEquals("2/2", nonResolus.pageTV.getText().toString());
		assertEquals(View.INVISIBLE, nonResolus.suivBTN.getVisibility());

		// The empty favourites list still reads 1/1 and hides both buttons.
		VoirListeExo vide = liste("voirSQL=2");
		assertEquals("1/1", vide.pageTV.getText().toString());
		assertEquals(View.INVISIBLE, vide.precBTN.getVisibility());
		assertEquals(View.INVISIBLE, vide.suivBTN.getVisibility());
	}

	@Test
	public void enonceResoluCacheSaufPreference() {
		// Once solved, Sujet 11's statement is left out of the list while 12's stays.
		// afficheSujetResolu brings it back under a (résolu) title.
		VoirListeExo liste = liste("voirSQL=6");
		exo(liste, 11).get().doneCHK.performClick();
		String enonce = mesFonctions.LireFichierAssets(liste, "exo/Exo11.html");
		assertFalse(html(liste("voirSQL=6").listeExoWV).contains(enonce));
		assertTrue(html(liste("voirSQL=6").listeExoWV).contains(mesFonctions.LireFichierAssets(liste, "exo/Exo12.html")));
		pref("afficheSujetResolu", true);
		assertTrue(html(liste("voirSQL=6").listeExoWV).contains("Sujet 11 (résolu)</div><div class='enonce'>" + enonce));
	}
}
