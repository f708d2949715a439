/*
 * Converts a list of any element type to strings, refilling one reused result list on each
 * getArrayList call, so a list returned earlier changes too.
 */
package fr.syvibex.epicparty.util;

import java.util.ArrayList;
import java.util.List;

public class ConvertList extends ArrayList<String> {
	private static final long serialVersionUID = 1L;
	List<?> list;
	ArrayList<String> result = new ArrayList<>();

	public ConvertList(List<?> list) {
		this.list = list;
	}
	
	public ArrayList<String> getArrayList() {
		result.clear();
		for(Object s : list)
			result.add(s+"");
		return result;
	}


}
