/*
 * Loads a certification type and builds its categories together with one question list, ordered by
 * category. The category argument "%" expands to every category of the type; any other value is
 * read as comma-separated category keys. The constructor fills the categories array and the
 * question list. getResult groups that list into percentages per category, and the category
 * lookups search the array by key.
 */
package de.quareza.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

class certiType {
	private String type;
	private String name;
	private String text;
	private String version;
	private String subversion;

	private certiCategory categories[] = null; 
	ArrayList <certiQuestion> arrQuestion = new ArrayList <certiQuestion>() ;
	
	
	public certiType(Statement query, String type,String categoryList) throws Exception {
		
		// category war vorgegeben, entweder aus type oder * ausgelesen
		// question holen
		
		PreparedStatement typeQuery = query.getConnection()
			.prepareStatement("SELECT * FROM type where type = ?");
		typeQuery.setString(1, type);
		ResultSet queryResult = typeQuery.executeQuery();
		if (queryResult.next()) {
		   // If several rows match, the fields keep the values of the last row.
		   do {
			this.type = queryResult.getString("type");
			this.name = queryResult.getString("name");
			text = queryResult.getString("ttext");
			version = queryResult.getString("version");
			subversion = queryResult.getString("subversion");
		   } while (queryResult.next());
		   typeQuery.close();
		   
			if (categoryList.equals ( "%"))  {
				categoryList   = "";
			
				PreparedStatement categoryQuery = query.getConnection()
					.prepareStatement(" select category from category where type = ?");
				categoryQuery.setString(1, type);
				queryResult = categoryQuery.executeQuery();
				
		     while(queryResult.next()) {
		    	 // Each key is followed by a comma, and split drops the trailing empty string, so
		    	 // "a,b," gives ["a","b"].
		    	 categoryList = categoryList  + queryResult.getString("category")  + "," ;
		    	}
		     categoryQuery.close();
			}
			
		     String [] arrCat = categoryList.split(",");
		     
		     this.categories = new certiCategory [  arrCat.length ] ;  
		     
		     for (int i = 0;  i <  arrCat.length; i++) {
		    	 if (arrCat[i] != null)
		    		 this.categories[i] = new certiCategory (query, type , arrCat[i] ,  arrQuestion);
		     }
		     
		     
		}else {
			System.out.println("Certification Type: " + type + " not found");
			System.exit(5);
		}
	}
	
	public String getTitle( ) {
		return text;
	}
	
	public String getName( ) {
		return name;
	}
	
	public String getId( ) {
		return type;
	}
	
	public ArrayList <certiQuestion> getQuestionList( ) {
		 return  arrQuestion ;
	}
	
	public String getCategoryInfo( String searchCategory ) { 
		// recieves category by name and searches category info
		String infoText = null ;
        int found = getCategoryIndex( searchCategory );
        if ( found >= 0)
         	infoText = categories[found].getInfo();
        
        return infoText ;
    }
	
	public String getCategoryText( String searchCategory ) {
		// recieves category by name and searches category text
		String categoryText = searchCategory ;
		
	
		int found = getCategoryIndex( searchCategory );
		   if ( found >= 0)	
          		categoryText = categories[found].getText();
		
		return categoryText ;
	}
	
	public int getCategoryIndex( String searchCategory ) { 
		// recieves category by name and returns its index, -1 if not found
		int found=-1;
		
		// A linear search that stops at the first category whose key equals the search key.
		for ( int i = 0; i < categories.length ; i++)
		if ( searchCategory.equals( categories[i].getCategory()))  {
			found = i ;
			break ;
		}
		
		return found ;
	}
	
	public void print() {
		System.out.println(type + " " + text + " " + version + " " + subversion);
		for (int i = 0  ; i <  categories.length ;i++) 
			categories[i].print();
	}

	/**
	 * Percent correct per category, keyed and sorted by category name. Relies on each category's
	 * questions being contiguous in arrQuestion; integer division truncates, so 2 of 3 gives 66.
	 * An empty question list gives an empty result.
	 */
	public SortedMap<String, Integer> getResult() {
		
		
	 // TreeMap keeps the result sorted by category key.
	 SortedMap<String, Integer> result = new TreeMap<String, Integer>();
	 
     String oldCategory = null;
     int categoryOk = 0, categoryCount = 0;
		for (certiQuestion q : arrQuestion) {
			// store result at category change
		   if (! q.getCategory().equals(oldCategory)) {
			   if (oldCategory != null) 
				   result.put(oldCategory, 100 * categoryOk / categoryCount );
			   
		oldCategory = q.getCategory();
			   // Every group counts at least one question before it is stored, so categoryCount is
			   // never zero when it is divided by.
			   categoryOk=0; categoryCount=0 ;
		   }
		   
		   categoryCount++ ;
		   categoryOk += q.solutionOk()?1:0;
 		}
		
		if (oldCategory != null)
			result.put(oldCategory, 100 * categoryOk / categoryCount ) ;
		return result;
		
	}	
}
