package ring.image.piano;

/** A sound of the soundboard: its name and its raw resource. */
public class Sample {
	/**
	 * Both fields are set only in the constructor and never change.
	 */
	private String name;
	private int resId;

	public Sample(String name, int resId) {
		this.name = name;
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}
}
