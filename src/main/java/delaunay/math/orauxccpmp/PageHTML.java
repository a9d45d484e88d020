package delaunay.math.orauxccpmp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PageHTML {
	private StringBuilder html;
	private Context contexte;
	
	public PageHTML(Context ctx){
		contexte = ctx;
		html = new StringBuilder();
	}
	
	public String getHTML(){
		StringBuilder code = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		
		code.append("<html><head>");
		// Sheets are linked in a fixed order: ttf, size, color, style. Later sheets override
		// earlier ones for rules of equal specificity.
		code.append(AjouteStyleSheet("ttf"));
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(contexte);
		
		// The "tailleCaractere" preference names the size sheet, defaulting to "dim". Any stored
		// value must match a file css/<value>.css.
		String quelsstyles = settings.getString("tailleCaractere", "dim");
		
		code.append(AjouteStyleSheet(quelsstyles));
		code.append(AjouteStyleSheet("color"));
		code.append(AjouteStyleSheet("style"));
		code.append("</head>");
		
		
		code.append("<body>");
		
		// An empty buffer yields the text "Contenu vide" rather than a blank body.
		if (html.length() != 0){
			code.append(html);
		}
		else
		{
			code.append("Contenu vide");
		}
			
		code.append("</body></html>");
		return code.toString();
	}
	
	public void AjouteTexteBrut(String texte){
		html.append(texte);
	}
	
	public void AjouteLien(String href, String texte, String style){
		html.append("<a href=\""+ href +"\" class=\""+ style +"\">"+ texte +"</a>");
	}
	
	private String AjouteStyleSheet(String style){
		return "<link href=\"css/"+style+".css\" rel=\"stylesheet\" type=\"text/css\" />";
	}
}
