/*
 * Holds one exercise's database fields and loads its HTML from the assets. The statement file is
 * named by id and the correction file by numexo, so the two getters use different keys.
 */
package delaunay.math.orauxccpmp;

import android.content.Context;

public class exo {
	
	int id;
	int numexo;
	boolean done;
	boolean fav;

	public int getNumexo() {
		return numexo;
	}

	public void setNumexo(int numexo) {
		this.numexo = numexo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean getDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean getFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}
	
	public String getEnonce(Context ctx){
		return mesFonctions.LireFichierAssets(ctx, "exo/Exo"+Integer.toString(this.id)+".html");
	}
	
	
	/**
	 * Looks up exo/Cor<numexo>.html. For an exercise whose id and numexo differ, this is not the
	 * Exo<id>.html number.
	 */
	public String getCorrection(Context ctx){
		return mesFonctions.LireFichierAssets(ctx, "exo/Cor"+Integer.toString(this.numexo)+".html");
	}
}
