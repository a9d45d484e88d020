/*
 * Builds one page of the exercise list as HTML, hands it to the given WebView on the main thread,
 * then closes the progress dialog. All public fields must be assigned before start(), because
 * run() reads every one of them and nothing else sets them.
 */
package delaunay.math.orauxccpmp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;

public class CalculListeExoThread extends Thread{
	public ProgressDialog myProgressDialog;
	public Context ctx;
	public WebView listeExoWV;
	public ArrayList<exo> listeExo;
	public int vu;
	public int nbMaximumExoVu;
	public boolean afficheSujetResolu;
	public void run()
	{
		PageHTML page = new PageHTML(ctx);
        
        if (listeExo.size()==0){page.AjouteTexteBrut("La selection est vide");}
        else
        {
        	exo exo = new exo();
            // The window covers indices vu to vu+nbMaximumExoVu-1, and the bounds check below
            // drops any past the end. With vu 20, a page size of 10 and 25 exercises, only indices
            // 20 to 24 are written.
            for(int i=vu;i<vu+nbMaximumExoVu;i++){
            	if (i < listeExo.size()){
            		exo = listeExo.get(i);
            		page.AjouteTexteBrut("<a href='voirExo="+exo.getId()+"' class='voirExo'>");
            	
            		if(exo.getDone()){page.AjouteTexteBrut("<div class='numeroSujet'>Sujet "+exo.getNumexo()+" (résolu)</div>");}
            		else{page.AjouteTexteBrut("<div class='numeroSujet'>Sujet "+exo.getNumexo()+"</div>");}
            		// A solved exercise gets its statement only when afficheSujetResolu is set; an
            		// unsolved one always gets it.
            		if (this.afficheSujetResolu||(!exo.getDone()))
            		{
            			page.AjouteTexteBrut("<div class='enonce'>");
            			page.AjouteTexteBrut(exo.getEnonce(ctx));
            			page.AjouteTexteBrut("</div>");
            		}
            		page.AjouteTexteBrut("</a>");
            	}
            }
        }
        // run() is on a worker thread; the WebView is only touched on the main thread.
        new Handler(ctx.getMainLooper()).post(new Runnable(){public void run(){
        	listeExoWV.getSettings().setDefaultTextEncodingName("utf-8");
        	listeExoWV.loadDataWithBaseURL("file:///android_asset/", page.getHTML(), "text/html", "UTF-8",	"exo.html");
        }});
        // If the dialog is still up, it stays for one more second and is then dismissed. An
        // interrupt cuts the wait short and dismisses it at once.
        if (myProgressDialog.isShowing()) {
        	try{Thread.sleep(1000);}
        	catch (InterruptedException e){
        		if (myProgressDialog.isShowing()) {myProgressDialog.dismiss();}
        	}
        	if (myProgressDialog.isShowing()) {myProgressDialog.dismiss();}
        }
	}
}
