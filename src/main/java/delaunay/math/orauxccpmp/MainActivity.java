/*
 * Main screen with four tabs: Accueil, Algèbre, Analyse and Probas. Each tab hosts an
 * ongletAccueil activity, which is told which page to show through the "Page" extra, "0" to "3".
 * The tab labels are custom views built by createTabView. The application context is kept in the
 * static contexte field, which any class in the package can read.
 */
package delaunay.math.orauxccpmp;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

public class MainActivity extends TabActivity 
{  
	WebView w = null;
	
	TabHost tabHost;
	protected static Context contexte;
	@Override  
	protected void onCreate(Bundle savedInstanceState) 
	{
		System.out.println("Hello world !");
		System.out.println("=============");
		
		super.onCreate(savedInstanceState); 
		// The application context is stored rather than the activity, because it lives as long as
		// the process.
		contexte = getApplicationContext();
		
		setContentView(R.layout.activity_main);
		
		
		TabHost tabHost = getTabHost();
		Intent intent = new Intent().setClass(this, ongletAccueil.class);
		intent.putExtra("Page", "0"); 
		// The tag ("accueil" here) identifies the tab. The "Page" extra is the only thing that
		// differs between the four intents.
		TabHost.TabSpec spec = tabHost.newTabSpec("accueil").setIndicator(createTabView(tabHost.getContext(),"Accueil")).setContent(intent);
		tabHost.addTab(spec);
		
		
		intent = new Intent().setClass(this, ongletAccueil.class);
		intent.putExtra("Page", "1"); 
		spec = tabHost.newTabSpec("algebre").setIndicator(createTabView(tabHost.getContext(),"Algèbre")).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, ongletAccueil.class);
		intent.putExtra("Page", "2"); 
		spec = tabHost.newTabSpec("analyse").setIndicator(createTabView(tabHost.getContext(),"Analyse")).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, ongletAccueil.class);
		intent.putExtra("Page", "3"); 
		spec = tabHost.newTabSpec("proba").setIndicator(createTabView(tabHost.getContext(),"Probas")).setContent(intent);
		tabHost.addTab(spec);
	
		
		// The screen opens on index 0, the Accueil tab.
		tabHost.setCurrentTab(0);
	}



 
    /**
     * Inflates tab_item with no parent and puts the label into its tabsText view. Each tab needs a
     * fresh view, since a view can be attached to only one parent.
     */
    private static View createTabView(final Context context, final String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.tabsText);
        tv.setText(text);
        return view;
    }
}
