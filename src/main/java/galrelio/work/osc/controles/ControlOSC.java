package galrelio.work.osc.controles;

//NOTA ESTE CONTROL FUNCIONA CON IPHONE OSCTOUCH

public class ControlOSC {
	/**
	 * Plain holder of control attributes; fields are public and nothing checks their values.
	 */
	public String
	name;         // variable name for OSC
	public boolean
	outline;
	public boolean
	background;
	public int
	size;
	//int
	//button number
	//1 - single
	//2 - vertical double
	//3 - horizontal double
	//4 - quad
	//0 - toggle
	public String
	text;     // label
	public String type,         // slider type this applies to
	color;        // color of the object
	public int
	h,                 // height
	w,                 // width
	x,                 // x location
	y;                // y location
	public boolean
	centered,
	inverted;
	/**
	 * Defaults to absolute here, whereas CtrlOSC leaves its response field null.
	 */
	public String response = "absolute";
	//String
	//response:  "relative","absolute"
	public String osc_cs;         // OSC response address
	public float	
	scalet,                 
	scalef;
	public boolean
	local_off;
	public int number;
	public int number_y;
	public int number_x;
	public boolean seconds;
	public boolean ex_mode;
	public boolean norollover; 
	public boolean inverted_x;
	public boolean	inverted_y;
}
