/*
 * Shows one of four HTML pages in a WebView, chosen by the "Page" string extra: a home page of
 * fixed text and links, or the theme list for one dominante (Algèbre, Analyse, Proba) with solved
 * and total counts per theme. Pages are built with PageHTML and loaded with the asset folder as
 * base URL, so their relative links reach the WebViewClient as asset URLs. The client turns
 * voirTheme=N and voirSQL=N links into an id query, passed as the "SQL" extra to VoirListeExo, and
 * turns voirRes links into a browser view. Pages are rebuilt in onResume, so the counts are read
 * again each time the activity comes back to the front.
 */
package delaunay.math.orauxccpmp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

public class ongletAccueil extends Activity {
	WebView w;
	/**
	 * A new instance is opened and closed for each theme page build; it is not kept open between
	 * builds.
	 */
	exodata exodb;
	/**
	 * Themes of the last built page, each already carrying its solved and total counts.
	 */
	ArrayList<theme> listeTheme;
	
	 /**
	  * Links are tested in the order voirTheme, voirSQL, voirRes. The first prefix found followed
	  * by a number decides, and a capture result of -1 moves on to the next test. Returning true
	  * stops the WebView from loading the link itself.
	  */
	 WebViewClient yourWebClient = new WebViewClient() {
	        // Ce code s'exécute lorsque l'on clique sur un lien !
	        // La String url passée en paramètre est le lien sur lequel on a cliqué !  
		 	@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	int val;
				val=mesFonctions.capture("voirTheme", url);
	            if (val>=0) {
	            	Intent newActivity = new Intent(getApplicationContext(),VoirListeExo.class);
	            	// The id list query has no ORDER BY because VoirListeExo appends one.
	            	newActivity.putExtra("SQL", "SELECT id FROM exo WHERE theme="+Integer.toString(val));
	            	startActivityForResult (newActivity,0);
	            	return true;            	
	            }
	            else
	             val=mesFonctions.capture("voirSQL", url);
	             if (val>=0) {
	            	Intent newActivity = new Intent(getApplicationContext(),VoirListeExo.class);
	            	String SQL="";
	            	// The numbers match the home page links. Cases 4 to 6 join each exercise to
	            	// its theme and filter on the theme's dominante. A number outside 1 to 6
	            	// leaves SQL empty and still starts VoirListeExo.
	            	switch(val) {
	            	case 1: SQL="SELECT id FROM exo WHERE done=0";
	            	break;
	            	case 2: SQL="SELECT id FROM exo WHERE fav=1";
	            	break;
	            	case 3: SQL="SELECT id FROM exo";
	            	break;
	            	case 4: SQL="SELECT e.id FROM exo AS e JOIN theme AS t ON theme=t.id WHERE t.dominante='Algèbre'";
	            	break;
	            	case 5: SQL="SELECT e.id FROM exo AS e JOIN theme AS t ON theme=t.id WHERE t.dominante='Analyse'";
	            	break;
	            	case 6: SQL="SELECT e.id FROM exo AS e JOIN theme AS t ON theme=t.id WHERE t.dominante='Proba'";
	            	break;
	            	}
	            	newActivity.putExtra("SQL", SQL);
	            	startActivityForResult (newActivity,0);
	            	return true; 
	          			 	
	             }
	             else
	             	val=mesFonctions.capture("voirRes", url);
		            if (val>=0) {
		            	// Opens the fixed address with ACTION_VIEW, whatever number followed
		            	// voirRes.
		            	Intent i = new Intent(Intent.ACTION_VIEW);
		            	i.setData(Uri.parse("http://ressources.example/130701"));
		            	startActivity(i);
		            	return true;            	
		            }
		            else
	         		return false;
	        }
	    };
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onglet_accueil);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Intent intent=getIntent();
		if(intent==null) {
			finish();
		}
		// Page must be a decimal string: 0 is home, 1 to 3 are the three dominante pages, and any
		// other number loads no page.
		int page=Integer.parseInt(intent.getStringExtra("Page"));
		w=findViewById(R.id.webViewOnglet);
	    // Set before any page loads, so the first link tap is already intercepted.
	    w.setWebViewClient(yourWebClient);
	
		switch(page) {
		case 0: accueil();
				break;
		case 1: algebre();
				break;
		case 2: analyse();
				break;
		case 3: proba();
				break;
		}
	
	}
		
	private void accueil() {
		PageHTML page=new PageHTML(getApplicationContext());
		page.AjouteTexteBrut("<h1>Banque Epreuve Orale de Mathématiques</h1>");
		page.AjouteTexteBrut("<p>L'épreuve orale de mathématiques des CCP,  filière MP, se déroule de la manière suivante :</p>");
		page.AjouteTexteBrut("<ul><li> 25mn de préparation sur table;</li><li>25mn de passage à l'oral</li></ul>");
		page.AjouteTexteBrut("<p>Chaque sujet proposé  est  constitué de deux exercices :</p>");
		page.AjouteTexteBrut("<ul><li>un exercice sur 8 points issu de la banque publique accessible sur le site http://ccp.scei-concours.fr</li><li>un exercice sur 12 points.</li></ul>");
		page.AjouteTexteBrut("<p>Cette application propose les <b>112 exercices de la banque pour la session 2015</b> accompagnés de leur <b>corrigé</b>");
		page.AjouteTexteBrut("<p><a href='voirSQL=4' class='numeroSujet'>Tous les sujets d'algèbre</a></p>");
		page.AjouteTexteBrut("<p><a href='voirSQL=5' class='numeroSujet'>Tous les sujets d'analyse</a></p>");
		page.AjouteTexteBrut("<p><a href='voirSQL=6' class='numeroSujet'>Tous les sujets de proba</a></p>");
		page.AjouteTexteBrut("<p><a href='voirSQL=1' class='numeroSujet'>Les sujets non résolus</a></p>");
		page.AjouteTexteBrut("<p><a href='voirSQL=2' class='numeroSujet'>Les sujets favoris</a></p>");
		page.AjouteTexteBrut("<p><a href='voirSQL=3' class='numeroSujet'>Tous les sujets</a></p>");
		page.AjouteTexteBrut("<p><b>La liste des auteurs</b></p>");
		page.AjouteTexteBrut("<p>V.&nbsp;Aubert, J.-L.&nbsp;Barbier, P.&nbsp;Caron, J.-P.&nbsp;Dumas, S.&nbsp;Fabre, A.&nbsp;Gautier, D.&nbsp;Hubert, J.&nbsp;Jacob, M.&nbsp;Lemoine, B.&nbsp;Marchand, J.-P.&nbsp;Noel, M.-F.&nbsp;Olivier, A.&nbsp;Perrin,J.-P.&nbsp;Renaud, S.&nbsp;Roussel, P.-L.&nbsp;Schmitt, S.&nbsp;Tessier, V.&nbsp;Vidal, S.&nbsp;Weber, A.&nbsp;Zimmer et  A.&nbsp;Mercier</p>");
		page.AjouteTexteBrut("<p><b>La Banque intègre des éléments issus de publications des auteurs suivants</b></p>");
		page.AjouteTexteBrut("<ul><li>A.&nbsp;Fournier</li><li>L.&nbsp;Girard</li><li>d.&nbsp;Lambert</li></ul>");
		page.AjouteTexteBrut("<br>");
		page.AjouteTexteBrut("<p><b>2014 CC BY-NC-SA 3.0 FR</b></p>");
		// Fixed text only; unlike the other three pages, nothing here reads the database.
		w.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8", "exo.html");
	}

	
	private void algebre() {
		PageHTML page=new PageHTML(getApplicationContext());
		page.AjouteTexteBrut("<h1>Algèbre</h1>");
		exodb=new exodata(getApplicationContext());
		exodb.open();
		// These dominante strings must match the ones used in the voirSQL joins for the same
		// subject, so both routes list the same exercises.
		listeTheme=exodb.readListeTheme("SELECT id FROM theme WHERE dominante='Algèbre'");
		exodb.close();
		theme theme1=new theme();
		for (int i=0;i<listeTheme.size();i++) {
			theme1=listeTheme.get(i);
			// Each theme becomes a voirTheme link carrying its id, followed by its title and
			// counts; for example, 3 solved of 7 shows as "(3/7)".
			page.AjouteTexteBrut( "<p><a href='voirTheme="+theme1.getId()+"' class='voirTheme'>");
			page.AjouteTexteBrut(theme1.getTitre());
			page.AjouteTexteBrut(" <span class='small'>("
			+theme1.getNbSujetResolu()
			+"/"
			+theme1.getNbTotalDeSujet()
			+")</span>");
			page.AjouteTexteBrut("</a></p>");
			
		}
		w.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8", "exo.html");

	
	}

	/**
	 * Same steps as algebre, with dominante 'Analyse'.
	 */
	private void analyse() {
	       PageHTML page=new PageHTML(getApplicationContext());
	      page.AjouteTexteBrut("<h1>Analyse</h1>");
		exodb=new exodata(getApplicationContext());
		exodb.open();
		listeTheme=exodb.readListeTheme("SELECT id FROM theme WHERE dominante='Analyse'");
		exodb.close();
		theme theme1=new theme();
		for (int i=0;i<listeTheme.size();i++) {
			theme1=listeTheme.get(i);
			page.AjouteTexteBrut( "<p><a href='voirTheme="+theme1.getId()+"' class='voirTheme'>");
			page.AjouteTexteBrut(theme1.getTitre());
			page.AjouteTexteBrut(" <span class='small'>("
			+theme1.getNbSujetResolu()
			+"/"
			+theme1.getNbTotalDeSujet()
			+")</span>");
			page.AjouteTexteBrut("</a></p>");
			
		}
		
		w.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8", "exo.html");		
	       
    }
	
	/**
	 * Same steps as algebre, with dominante 'Proba'.
	 */
	private void proba() {
		PageHTML page=new PageHTML(getApplicationContext());
		 page.AjouteTexteBrut("<h1>Probabilités</h1>");
		exodb=new exodata(getApplicationContext());
		exodb.open();
		listeTheme=exodb.readListeTheme("SELECT id FROM theme WHERE dominante='Proba'");
		exodb.close();
		theme theme1=new theme();
		for (int i=0;i<listeTheme.size();i++) {
			theme1=listeTheme.get(i);
			page.AjouteTexteBrut( "<p><a href='voirTheme="+theme1.getId()+"' class='voirTheme'>");
			page.AjouteTexteBrut(theme1.getTitre());
			page.AjouteTexteBrut(" <span class='small'>("
			+theme1.getNbSujetResolu()
			+"/"
			+theme1.getNbTotalDeSujet()
			+")</span>");
			page.AjouteTexteBrut("</a></p>");
			
		}
		w.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8", "exo.html");
	   
		
    }

}
