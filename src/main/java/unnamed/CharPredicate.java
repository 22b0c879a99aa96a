/*
 * Declares character, integer and boolean tests an implementation must answer; several variants
 * take an extra check argument alongside the value, and none has a default body here.
 */
package unnamed;

public interface CharPredicate
{
	public boolean acceptsChar(char c);
	
	public boolean acceptsPair(int a, int check);
	
	public boolean acceptsFlagged(boolean f, int check);
	
	public boolean matchesChar(char c);
	
	public boolean matchesCode(int code);
	
	public boolean matchesInt(int a);
	
	public boolean matchesRange(int a, int check);
	
	public boolean checkInt(int a);
	
	public boolean checkChar(char c);
	
	public boolean testChar(char c);
	
	public boolean testCharAlt(char c);
	
	public boolean testCharShort(char c, short check);
	
	public boolean testFlag(boolean f);
	
	public boolean testBool(boolean f);
}
