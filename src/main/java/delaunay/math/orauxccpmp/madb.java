/*
 * Opens the mdb database. onCreate makes the theme and exo tables and fills them with six themes,
 * two for each dominante, and two exercises per theme, whose pages lie in assets/exo.
 */
package delaunay.math.orauxccpmp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class madb extends SQLiteOpenHelper {

	/** Title and dominante of themes 1 to 6; the dominante is spelled as the queries spell it. */
	static final String[][] THEMES = {
		{"Algèbre linéaire", "Algèbre"}, {"Polynômes", "Algèbre"},
		{"Suites et séries", "Analyse"}, {"Intégrales", "Analyse"},
		{"Lois usuelles", "Proba"}, {"Espérance et variance", "Proba"}};

	public madb(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE theme (id INTEGER PRIMARY KEY, titre TEXT, dominante TEXT)");
		db.execSQL("CREATE TABLE exo (id INTEGER PRIMARY KEY, numexo INTEGER, theme INTEGER,"
				+ " done INTEGER DEFAULT 0, fav INTEGER DEFAULT 0)");
		for (int t=1;t<=THEMES.length;t++) {
			db.execSQL("INSERT INTO theme (id,titre,dominante) VALUES (?,?,?)",
					new Object[]{t, THEMES[t-1][0], THEMES[t-1][1]});
			// Exercises 2t-1 and 2t belong to theme t; numexo equals id.
			for (int id=2*t-1;id<=2*t;id++) {
				db.execSQL("INSERT INTO exo (id,numexo,theme) VALUES (?,?,?)", new Object[]{id, id, t});
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS theme");
		db.execSQL("DROP TABLE IF EXISTS exo");
		onCreate(db);
	}
}
