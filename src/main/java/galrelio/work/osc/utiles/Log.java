/*
 * Writes tagged debug and error lines, both to standard output, in the form "DEBUG:  title --
 * message".
 */
package galrelio.work.osc.utiles;

public class Log {

	static public void d(String tit, String msg){
		System.out.println("DEBUG:  "+tit+" --  "+msg);
	}
	
	static public void e(String tit, String msg){
		System.out.println("ERROR:  "+tit+" --  "+msg);
	}

}
