/*
 * Holds one theme's database fields and the counts of its exercises, all of them and the solved
 * ones, which the subject tabs show as solved/total.
 */
package delaunay.math.orauxccpmp;

public class theme {
	
	int id;
	String titre;
	String dominante;
	int nbTotalDeSujet;
	int nbSujetResolu;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setDominante(String dominante) {
		this.dominante = dominante;
	}

	public int getNbTotalDeSujet() {
		return nbTotalDeSujet;
	}

	public void setNbTotalDeSujet(int nbTotalDeSujet) {
		this.nbTotalDeSujet = nbTotalDeSujet;
	}

	public int getNbSujetResolu() {
		return nbSujetResolu;
	}

	public void setNbSujetResolu(int nbSujetResolu) {
		this.nbSujetResolu = nbSujetResolu;
	}
}
