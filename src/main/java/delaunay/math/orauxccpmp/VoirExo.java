/*
 * Shows one exercise: its statement and correction in two WebViews, plus checkboxes marking it
 * solved or favourite. onCreate reads the exercise from the database using the id in the NUM_EXO
 * extra. The pages are rebuilt in onResume, so preference changes made from the menu take effect
 * on return. Ticking solved, or opening the menu, sets the result to 1, which makes VoirListeExo
 * redraw its list.
 */
package delaunay.math.orauxccpmp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;

public class VoirExo extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Intent extra key. The id travels as a decimal string and is read with Integer.parseInt, so a
	 * missing or non-numeric value throws NumberFormatException.
	 */
	static final String NUM_EXO = "Numero_Exo";
	Button retourBTN, menuBTN, correctionBTN;
	WebView enonceWV, correctionWV;
	CheckBox doneCHK, favCHK;
	/**
	 * Created in the field initializer with this activity as its context. Each use below opens and
	 * closes it around a single call.
	 */
	exodata exodb = new exodata(this);
	exo exo = new exo();
	int valResult = 0;
	/**
	 * Holds the visibility to restore for the correction view. It survives recreation through the
	 * "VuCorrection" bundle entry.
	 */
	int correctionVisibility = View.INVISIBLE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The result starts at 0, so the caller refreshes only if a handler below raises it to 1.
		setResult(valResult);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.voir_exo);
		
		retourBTN = findViewById(R.id.retourBTN);
		menuBTN = findViewById(R.id.menuBTN3);
		correctionBTN = findViewById(R.id.correctionBTN);
		enonceWV = findViewById(R.id.enonceWV);
		correctionWV = findViewById(R.id.correctionWV);
		correctionBTN.setVisibility(View.INVISIBLE);
		correctionWV.setVisibility(View.INVISIBLE);
		doneCHK = findViewById(R.id.doneCHK);
		favCHK = findViewById(R.id.favCHK);
		if (savedInstanceState != null) {
	        correctionVisibility =  savedInstanceState.getInt("VuCorrection");
	    }
		
		if (getIntent()!=null){
			Intent intent = getIntent();
			exodb.open();
			exo =  exodb.readEntry(Integer.parseInt(intent.getStringExtra(NUM_EXO)));
			exodb.close();
		}
		else {finish();}
		// The checkboxes are set before their listeners are attached, so this initial state does
		// not fire onCheckedChanged and toggle the database.
		doneCHK.setChecked(exo.getDone());
		favCHK.setChecked(exo.getFav());
		
		menuBTN.setOnClickListener(this);
		retourBTN.setOnClickListener(this);
		correctionBTN.setOnClickListener(this);
		doneCHK.setOnCheckedChangeListener(this);
		favCHK.setOnCheckedChangeListener(this);
		
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		    super.onSaveInstanceState(outState);
		    outState.putInt("VuCorrection", correctionWV.getVisibility());
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		PageHTML page = new PageHTML(getApplicationContext());
		page.AjouteTexteBrut("<h1>Sujet "+exo.getNumexo()+"</h1>");
		page.AjouteTexteBrut("<div class='enonce'>");
		page.AjouteTexteBrut(exo.getEnonce(getApplicationContext())); 
		page.AjouteTexteBrut("</div>"); 
		         
		enonceWV.getSettings().setDefaultTextEncodingName("utf-8");
        enonceWV.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8",	"exo.html");      
        enonceWV.getSettings().setBuiltInZoomControls(false);
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        
        // With the afficheCorrection preference on, the correction is always shown and its toggle
        // button hidden. Otherwise the button is shown and the visibility saved before recreation
        // is restored.
        if(settings.getBoolean("afficheCorrection", false)){
        	correctionBTN.setVisibility(View.INVISIBLE);
        	correctionWV.setVisibility(View.VISIBLE);
        }else{
        	correctionBTN.setVisibility(View.VISIBLE);
        	correctionWV.setVisibility(correctionVisibility);
        }
		
        PageHTML page2 = new PageHTML(getApplicationContext());
		page2.AjouteTexteBrut("<h1>Correction</h1>");
		page2.AjouteTexteBrut("<div class='correction'>");
		page2.AjouteTexteBrut(exo.getCorrection(getApplicationContext())); 
		page2.AjouteTexteBrut("</div>"); 
		         
		correctionWV.getSettings().setDefaultTextEncodingName("utf-8");
		correctionWV.loadDataWithBaseURL("file:///android_asset/", page2.getHTML(), "text/html", "UTF-8",	"exo.html");      
		correctionWV.getSettings().setBuiltInZoomControls(false);
		
		ScrollView sv = findViewById(R.id.MainScrollView2);
		// Scrolls back to the top after each resume, since both pages have just been reloaded.
		sv.fullScroll(View.FOCUS_UP);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(retourBTN)) {
			retourBTN.setTextColor(0xFFAA8822);
			finish();
		}
				
		// Toggles between VISIBLE and INVISIBLE; INVISIBLE keeps the view's layout space.
		if (v.equals(correctionBTN)) {
			if(correctionWV.getVisibility() == View.VISIBLE){
				correctionWV.setVisibility(View.INVISIBLE);
			}
			else{
				correctionWV.setVisibility(View.VISIBLE);
			}
		}
				
		if (v.equals(menuBTN)) {
			// A result of 1 makes the list redraw on return, because preferences may have changed.
			setResult(1);
			Intent i = new Intent(this, preferenceActivity.class);
			startActivity(i);
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (v.equals(doneCHK)){
			this.setResult(1);
			exodb.open();
			// toggleDone flips the stored flag rather than writing isChecked. The database
			// therefore matches the checkbox only while each change fires exactly once.
			exodb.toggleDone(exo.id);
			exodb.close();
		}
		if (v.equals(favCHK)){
			exodb.open();
			exodb.toggleFav(exo.id);
			exodb.close();
		}
	}

	
	
}
