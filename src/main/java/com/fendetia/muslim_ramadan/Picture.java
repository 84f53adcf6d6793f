/*
 * A plain holder for a stored picture row. image and image_couv hold encoded picture bytes, such
 * as the PNG stored for the splash screen's round user picture, and name holds a text label.
 */
package com.fendetia.muslim_ramadan;

/**
 * Holds one row of the Pic table: an id, the user picture, the cover picture and a name.
 */
public class Picture {
	private int _id;
	private byte[] image;
	private byte[] image_couv;
	private String name;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public byte[] getImage_couv() {
		return image_couv;
	}

	public void setImage_couv(byte[] image_couv) {
		this.image_couv = image_couv;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
