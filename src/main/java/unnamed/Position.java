/*
 * A mutable point with a layer; any value a constructor omits stays 0.
 */
package unnamed;

public final class Position {

	public int x;
	public int y;
	public int layer;

	public Position() {
	}

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Position(int x, int y, int layer) {
		this.x = x;
		this.y = y;
		this.layer = layer;
	}
}
