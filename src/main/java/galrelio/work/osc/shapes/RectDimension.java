/*
 * A mutable x, y, width and height holder. The copy constructor and setDimension(RectDimension)
 * copy the four ints, so later changes to the source do not affect the copy.
 */
package galrelio.work.osc.shapes;

public class RectDimension {
	public int x;
	public int y;
	public int w;
	public int h;
	
	public RectDimension() {
		x = y = w = h = 0;
	}
	
	public RectDimension(int x, int y, int w, int h){
		setDimension(x, y, w, h);
	}

	public RectDimension(RectDimension rect) {
		setDimension(rect);		
	}
	
	public void setDimension(RectDimension rect){
		this.x = rect.x;
		this.y = rect.y;
		this.w = rect.w;
		this.h = rect.h;
	}

	public void setDimension(int x, int y, int w, int h){
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

}
