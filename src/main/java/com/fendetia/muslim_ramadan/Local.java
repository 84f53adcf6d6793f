package com.fendetia.muslim_ramadan;

/**
 * Holds one row of the local table: an id, two coordinates stored as REAL, and an address.
 */
public class Local {
	private int _id;
	private double longitude;
	private double latitude;
	private String adress;

	public Local() 
	{

	}

	/**
	 * The arguments are stored as given, and id becomes the row key when inserted.
	 */
	public Local(int id, double longitude, double latitude, String adr) 
	{
		this._id = id;
		this.longitude = longitude;
		this.latitude = latitude;
		this.adress = adr;


	}


	//getter and setter

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the adress
	 */
	public String getAdress() {
		return adress;
	}

	/**
	 * @param adress the adress to set
	 */
	public void setAdress(String adress) {
		this.adress = adress;
	}




}
