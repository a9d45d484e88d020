/*
 * Maps an SQLite database to exercise (exo table: id, numexo, done, fav, theme) and theme objects
 * (theme table: id, titre, dominante). Callers must call open() before any read or write and
 * close() afterwards, because every method uses the dbx handle that open() sets. The list readers
 * run a query supplied by the caller to get ids, then reload each id with its own single-row
 * query, so the list keeps that query's order. The done and fav flags are stored as integers and
 * read as true when above zero.
 */
package delaunay.math.orauxccpmp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class exodata  {

	/**
	 * Set by open() and released by close(); it stays null until open() runs.
	 */
	SQLiteDatabase dbx;
	madb db1;
	
	public exodata(Context ctx){
		// Only builds db1 with the arguments "mdb", null and 2; no database handle exists until
		// open().
		db1=new madb(ctx,"mdb",null,2);
	}
	
	public void open(){
		dbx = db1.getReadableDatabase();
	}
	
	public void close(){
		dbx.close();
	}
	
	public void addEntry(exo u){
		ContentValues val=new ContentValues();
        val.put("id",u.getId());
        val.put("numexo",u.getNumexo());              
        val.put("done",u.getDone());              
        dbx.insert("exo", null, val);
	}
	
	public void modifyEntry(exo u){
		ContentValues val=new ContentValues();
        val.put("id",u.getId());
        val.put("numexo",u.getNumexo());              
        val.put("done",u.getDone());              
        // The row to overwrite is chosen by the id in u, and fav is not in val, so the stored fav
        // value stays as it was.
        dbx.update("exo", val, "id="+Integer.toString(u.getId()),null);
	}
	
	public exo readEntry(int id){
		       String requete="SELECT id,numexo,done,fav FROM exo WHERE id="+Integer.toString(id);
			   Cursor c;
			   exo u;
				c = dbx.rawQuery(requete, null);
				u=new exo();
				c.moveToFirst();
				u.setId(id);
				u.setNumexo(c.getInt(1));
				// Any stored value above zero counts as true, so 1 and 2 both read as done.
				if(c.getInt(2)>0) {u.setDone(true);} else {u.setDone(false);}
				if(c.getInt(3)>0) {u.setFav(true);} else {u.setFav(false);}
                 c.close();
            return u;		   
	}

	public theme readEntryTheme(int id){
	       String requete="SELECT titre,dominante FROM theme  WHERE id="+Integer.toString(id);
		   Cursor c;
		   theme u;
			c = dbx.rawQuery(requete, null);
			u=new theme();
			c.moveToFirst();
			u.setId(id);
			u.setTitre(c.getString(0));
			u.setDominante(c.getString(1));
            c.close();
            
            // Two counts give the progress figures: all exercises of the theme, then those whose
            // done equals 1. For example, 7 exercises with 3 marked done gives a total of 7 and 3
            // solved.
            requete="SELECT COUNT(id) FROM exo WHERE theme="+Integer.toString(id);
			c = dbx.rawQuery(requete, null);
			c.moveToFirst();
			u.setNbTotalDeSujet(c.getInt(0));
            c.close();
            requete="SELECT COUNT(id) FROM exo WHERE theme="+Integer.toString(id)+" AND done=1";
			c = dbx.rawQuery(requete, null);
			c.moveToFirst();
			u.setNbSujetResolu(c.getInt(0));
            c.close();
        return u;	
		   
}
	
	/**
	 * SQL must select exo ids in its first column, in the order it gives; each id is then
	 * reloaded with its own query.
	 */
	public ArrayList<exo> readListeExo(String SQL){
	       ArrayList<exo>reponse=new ArrayList<exo>();
	       exo u=new exo();
	       Cursor c = dbx.rawQuery(SQL,null);
	       // The count check skips moveToFirst on an empty result, so a query with no rows gives
	       // an empty list.
	       if(c.getCount()>0) {
		       c.moveToFirst();
		       u=readEntry(c.getInt(0));
		       reponse.add(u);
		       while(c.moveToNext()){
		    	      u=readEntry(c.getInt(0));
			    	  reponse.add(u);    
		    	   }
	       }
	       c.close();
	     return reponse;
	}

	public ArrayList<theme> readListeTheme(String SQL){
	       ArrayList<theme>reponse=new ArrayList<theme>();
	       theme u=new theme();
	       Cursor c = dbx.rawQuery(SQL,null);
	       if(c.getCount()>0) {
		       c.moveToFirst();
		       u=readEntryTheme(c.getInt(0));
		       reponse.add(u);
		       while(c.moveToNext()){
		    	      u=readEntryTheme(c.getInt(0));
			    	  reponse.add(u);    
		    	   }
	       }
	       c.close();
	     return reponse;
	}


	public int trouveExo(String SQL){
		Cursor c = dbx.rawQuery(SQL,null);
		int reponse=0;
		// Returns the first column of the first row, or 0 when the query gives no row.
		if (c.moveToFirst()) {
			reponse=c.getInt(0);
		}
		c.close();
		return reponse;
	}
	
	public boolean isDone(int id){
		Cursor c=dbx.rawQuery("SELECT done FROM exo WHERE id="+Integer.toString(id), null);
		int val;
		c.moveToFirst();
		val=c.getInt(0);
		c.close();
		return val>0?true:false;
	}

	public boolean isFav(int id){
		Cursor c=dbx.rawQuery("SELECT fav FROM exo WHERE id="+Integer.toString(id), null);
		int val;
		c.moveToFirst();
		val=c.getInt(0);
		c.close();
		return val>0?true:false;
	}

	public void toggleFav(int id){
		Cursor c=dbx.rawQuery("SELECT fav FROM exo WHERE id="+Integer.toString(id), null);
		int val;
		c.moveToFirst();
		val=c.getInt(0);
		c.close();
		// The flag is read first and then written as its opposite, so two calls restore the
		// starting value; any stored value above zero becomes 0.
		if(val>0){
			dbx.execSQL("UPDATE exo SET fav=0 WHERE id="+Integer.toString(id));
		}else{
			dbx.execSQL("UPDATE exo SET fav=1 WHERE id="+Integer.toString(id));
		}
		
	}
	
	public void toggleDone(int id){
		Cursor c=dbx.rawQuery("SELECT done FROM exo WHERE id="+Integer.toString(id), null);
		int val;
		c.moveToFirst();
		val=c.getInt(0);
		c.close();
		if(val>0){
			dbx.execSQL("UPDATE exo SET done=0 WHERE id="+Integer.toString(id));
		}else{
			dbx.execSQL("UPDATE exo SET done=1 WHERE id="+Integer.toString(id));
		}
		
	}

	
}
