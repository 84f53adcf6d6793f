/*
 * Holds one favourite: numero is the supplication's index in name_douaa, so storing 2 and then 0
 * lists name_douaa[2] first.
 */
package com.fendetia.muslim_ramadan;

/**
 * Holds one row of the Douaa table: an id and the number of a favourite douaa.
 */
public class Douaa {
	private int _id;
	private int numero;

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}
}
