/*
 * Lists the exercises matching the SQL condition passed in the SQL extra, one page at a time, in a
 * WebView. definitionDelaVisualisation re-reads the list from the database and redraws the current
 * page. It runs on creation, on paging, and when a child activity returns a positive result.
 * Tapping an entry or the random button opens VoirExo for one exercise id. The scroll view is
 * hidden while a page loads and shown again in onPageFinished.
 */
package delaunay.math.orauxccpmp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class VoirListeExo extends Activity implements View.OnClickListener {
	static final int VOIR_EXO = 1;
	static final int VOIR_OPTIONS = 2;
	/**
	 * Intent extra key for the query text. ORDER BY theme,numexo is appended to it, so the caller
	 * supplies everything before the ordering.
	 */
	static final String SQL = "SQL";
	
	Button retourBTN, suivBTN, precBTN, hasardBTN, menuBTN;
	TextView pageTV;
	int indiceSQL = 0;
	/**
	 * Index of the first exercise on the current page. It is realigned to a multiple of
	 * nbMaximumExoVu before each redraw.
	 */
	int vu = 0;
	int nbMaximumExoVu = 10;	
	exodata exodb = new exodata(this);
	ArrayList<exo> listeExo;
	protected ProgressDialog myProgressDialog;
	
	String requeteSQL = "";
	ScrollView MainScrollView;
	WebView listeExoWV;

	WebViewClient yourWebClient = new WebViewClient() {


		@Override 
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean rep = false; 
			int captureVal = mesFonctions.capture("voirExo", url);
			if (captureVal > 0){
				Intent intent = new Intent(VoirListeExo.this, VoirExo.class);
				intent.putExtra(VoirExo.NUM_EXO, Integer.toString(captureVal));
				startActivityForResult(intent, VOIR_EXO);
				rep = true;
			}
			return rep;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// The list is revealed only once the HTML has finished loading.
			MainScrollView.setVisibility(View.VISIBLE);
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getIntent()!=null){
			Intent intent = getIntent();
			requeteSQL = intent.getStringExtra(SQL) + " ORDER BY theme,numexo;" ;
			vu = 0;
		}
		else {finish();}
		
		setContentView(R.layout.voir_liste_exo);
		
		suivBTN = findViewById(R.id.suivBTN);
		precBTN = findViewById(R.id.precBTN);
		retourBTN = findViewById(R.id.retourBTN);
		hasardBTN = findViewById(R.id.hasardBTN);
		menuBTN = findViewById(R.id.menuBTN2);
		pageTV = findViewById(R.id.pageTV);
		MainScrollView =  findViewById(R.id.MainScrollView);
		MainScrollView.setVisibility(View.INVISIBLE);
		
		listeExoWV = findViewById(R.id.listeExoWV);
		listeExoWV.setWebViewClient(yourWebClient);
		listeExoWV.getSettings().setBuiltInZoomControls(false);
		
		suivBTN.setOnClickListener(this);
		precBTN.setOnClickListener(this);
		retourBTN.setOnClickListener(this);
		hasardBTN.setOnClickListener(this);
		menuBTN.setOnClickListener(this);

		definitionDelaVisualisation();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void definitionDelaVisualisation(){
		MainScrollView.setVisibility(View.INVISIBLE);
		exodb.open();
    	listeExo = exodb.readListeExo(requeteSQL);
    	exodb.close();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The page size comes from the "nbSujet" preference, which is stored as a string and
        // defaults to "10".
        nbMaximumExoVu = Integer.parseInt(settings.getString("nbSujet", "10"));
        boolean afficheSujetResolu = settings.getBoolean("afficheSujetResolu", false);
        
        // Realigns vu to a page boundary in case the page size changed. Integer division already
        // truncates: with vu 30 and a new size of 20, 30/20 is 1, so vu becomes 20.
        vu = vu/nbMaximumExoVu*nbMaximumExoVu;
        PageHTML page = new PageHTML(getApplicationContext());
        
        if (listeExo.size()==0){page.AjouteTexteBrut("La sélection est vide");}
        else
        {
        	exo exo = new exo();
            for(int i=vu;i<vu+nbMaximumExoVu;i++){
            	if (i < listeExo.size()){
            		exo = listeExo.get(i);
            		page.AjouteTexteBrut("<a href='voirExo="+exo.getId()+"' class='voirExo'>");
            	
            		if(exo.getDone()){page.AjouteTexteBrut("<div class='numeroSujet'>Sujet "+exo.getNumexo()+" (résolu)</div>");}
            		else{page.AjouteTexteBrut("<div class='numeroSujet'>Sujet "+exo.getNumexo()+"</div>");}
            		if (afficheSujetResolu||(!exo.getDone()))
            		{
            			page.AjouteTexteBrut("<div class='enonce'>");
            			page.AjouteTexteBrut(exo.getEnonce(getApplicationContext()));
            			page.AjouteTexteBrut("</div>");
            		}
            		page.AjouteTexteBrut("</a>");
            	}
            }
        }
        listeExoWV.getSettings().setDefaultTextEncodingName("utf-8");
        listeExoWV.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8",	"exo.html");
        
        // With vu 20 and a size of 10, this shows page 3. For the page count, 25 exercises give
        // 24/10+1 = 3 pages. An empty list gives -1/10+1 = 1, because Java division truncates
        // toward zero.
        int numeropage = vu/nbMaximumExoVu +1;
        int nbpages = (listeExo.size()-1)/nbMaximumExoVu + 1;
        pageTV.setText(numeropage+"/"+nbpages);
        
    	// Previous is hidden on the first page, and next once the page reaches the end. With vu
    	// 20, a size of 10 and 25 exercises, 30 >= 25, so next is hidden.
    	if (vu == 0){precBTN.setVisibility(View.INVISIBLE);}
		else{precBTN.setVisibility(View.VISIBLE);}
    	if (vu+nbMaximumExoVu >= listeExo.size()){suivBTN.setVisibility(View.INVISIBLE);}
		else{suivBTN.setVisibility(View.VISIBLE);}
    	MainScrollView.fullScroll(View.FOCUS_UP);
        
	}

	/**
	 * Draws uniformly among the unsolved exercises of the whole list, across all pages, and opens
	 * the one drawn. If every exercise is solved, a toast says so instead.
	 */
	private void choisitUnSujetauHasard(){
		ArrayList<Integer> listeTirage = new ArrayList<Integer>();
		for (int i=0;i<listeExo.size();i++){
			if (!listeExo.get(i).getDone()){listeTirage.add(listeExo.get(i).getId());}
		}
		if (listeTirage.size() == 0){
			Toast.makeText(this, "Tous les exercices de cette section ont été traités", Toast.LENGTH_LONG).show();		
		}
		else{
			// Math.random() lies in [0,1), so k ranges from 0 to size-1. With 4 candidates and a
			// draw of 0.9, k is 3.
			int k = (int) (Math.random()*listeTirage.size());
			Intent intent = new Intent(VoirListeExo.this, VoirExo.class);
			intent.putExtra(VoirExo.NUM_EXO, Integer.toString(listeTirage.get(k).intValue()));
			startActivityForResult(intent, VOIR_EXO);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.equals(retourBTN)) {
			retourBTN.setTextColor(0xFFAA8822);
			finish();
		}

		if (v.equals(suivBTN)) {
			// definitionDelaVisualisation also hides the scroll view at its start, so both paging
			// directions hide the list until the new page loads.
			MainScrollView.setVisibility(View.INVISIBLE);
			vu+=nbMaximumExoVu;
			definitionDelaVisualisation();
		}
		if (v.equals(precBTN)) {
			vu-=nbMaximumExoVu;
			definitionDelaVisualisation();
		}
		if (v.equals(hasardBTN)) {
			choisitUnSujetauHasard();
		}
		if (v.equals(menuBTN)) {
			Intent intent = new Intent(this, preferenceActivity.class);
			startActivityForResult(intent, VOIR_OPTIONS);
		}

	}
	
	 
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		switch (requestCode){
		case VOIR_EXO:
			// VoirExo returns 1 when the solved flag changed or its menu was opened. The list is
			// then re-read, so the "(résolu)" labels and the hidden statements match the database.
			if (resultCode > 0){
				definitionDelaVisualisation();
			}
			break;
		case VOIR_OPTIONS:
			if (resultCode > 0){
				definitionDelaVisualisation();
			}
			break;
		default: break;
		}
	}
}
