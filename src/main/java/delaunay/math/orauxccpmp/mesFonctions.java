package delaunay.math.orauxccpmp;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers only; the class is abstract and never instantiated.
 */
abstract public class mesFonctions extends Context {

	
	/** utilitaire LireFichierAssets  
	 *  le label est le nom du fichier  dans le dossier assets
	 * */
	public static String LireFichierAssets (Context c, String label) {
		StringBuilder builder = new StringBuilder();
		try {
			// Any error, including a missing asset, is swallowed and gives whatever text was read
			// so far, possibly empty.
			InputStream ips = c.getResources().getAssets().open(label);
			InputStreamReader ipsr = new InputStreamReader(ips, "UTF-8");
			int BUFFER_SIZE = 8192;
			BufferedReader br = new BufferedReader(ipsr, BUFFER_SIZE);
			String ligne;
			while ((ligne = br.readLine()) != null) {
				// readLine drops line breaks, so each line gets its own back.
				builder.append(ligne).append('\n');
			}
			br.close();
		} catch (Exception e) {
		}
		return builder.toString();
	}
	
	/**
	 * Utilitaire pour capturer une valeur dans une chaine de caractere
	 * le format doit être  par exemple Debut=12345
	 * la fonction retourne 12345
	 * si le format est incorrect, elle retourne -1;
	 * */
	public static int capture (String filtre, String targetUrl)
	{
		// The word boundaries keep voirSQL from matching inside a longer name; filtre is inserted
		// as a regex, so it must hold no special characters.
		Pattern p = Pattern.compile("\\b"+filtre+"=(\\d)*\\b");
		Matcher m = p.matcher(targetUrl);
		int valeur=-1;
		String texte;
		if (m.find()) {
			texte=m.group(0);
			int pos=texte.indexOf("=")+1;
			// With no digits after the equals sign the substring is empty and parseInt throws; a
			// value beyond int range also throws.
			valeur=Integer.parseInt(texte.substring(pos));
		}
		return valeur;
	}


}
