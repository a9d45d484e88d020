/*
 * Shows the preference screen from R.xml.preferences and rewrites the titles of nbSujet and
 * tailleCaractere to show their current values, refreshing them after each change; an exit entry
 * closes the screen.
 */
package delaunay.math.orauxccpmp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class preferenceActivity extends PreferenceActivity {
	SharedPreferences pref;
	SharedPreferences.OnSharedPreferenceChangeListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Result code 1 is set first, so the caller receives it however the screen ends.
		setResult(1);
		
		// MODIFICATION AFFICHAGE DES PREFERENCES AVEC LES VALEURS
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Kept in a field because SharedPreferences holds registered listeners only through weak
		// references.
		listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(
					SharedPreferences prefs, String key) {
				adaptionAffichagePreference();
			}
		};
		pref.registerOnSharedPreferenceChangeListener(listener);

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// First refresh once the items exist; the null checks cover calls made when findPreference
		// finds no item.
		adaptionAffichagePreference();

		Preference button = findPreference("ExitBTN");
		button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {
				finish();
				return true;
			}
		});

	}

	private void adaptionAffichagePreference() {
		String nbSujet = pref.getString("nbSujet", "10");
		ListPreference nbSujetPref = (ListPreference) findPreference("nbSujet");
		if (nbSujetPref != null) {
			nbSujetPref.setTitle(nbSujet + " par page");
		}

		String tailleCaractere = pref.getString("tailleCaractere", "dim");
		ListPreference taillePref = (ListPreference) findPreference("tailleCaractere");
		if (taillePref != null) {
			// Stored codes map to labels: sdim to Petit, dim (the default) to Normal, xdim to
			// Grand; any other code leaves the title unchanged.
			if (tailleCaractere.equals("sdim"))
				taillePref.setTitle("Petit");
			if (tailleCaractere.equals("dim"))
				taillePref.setTitle("Normal");
			if (tailleCaractere.equals("xdim"))
				taillePref.setTitle("Grand");
		}
	}
}
