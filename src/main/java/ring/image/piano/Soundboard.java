/*
 * Keeps a named, ordered list of samples, which subclasses build by registering file names with
 * resource ids.
 */
package ring.image.piano;

import java.util.ArrayList;
import java.util.List;

public abstract class Soundboard {
	private List<Sample> samples = new ArrayList<Sample>();
	private String name;
	
	public Soundboard(String name) {
		this.name = name;
	}
	
	protected Sample addSample(String fileName, int resourceId) {
		Sample sample = new Sample(fileName, resourceId);	
		samples.add(sample);
		
		return sample;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the internal list, so callers' changes alter it.
	 */
	public List<Sample> getSamples() {
		return samples;
	}
}
