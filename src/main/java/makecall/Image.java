/*
 * Immutable value holding an id, display name and drawable resource id; main_MakeCall builds file
 * names from the id.
 */
package makecall;

// a caller picture of the preset list
public class Image {

	private final int id;
	private final String name;
	private final int drawable;

	public Image(int id, String name, int drawable) {
		this.id = id;
		this.name = name;
		this.drawable = drawable;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getDrawable() {
		return drawable;
	}
}
