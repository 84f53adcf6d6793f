package com.fendetia.muslim_ramadan;

/**
 * Holds one row of the local table: an id, two coordinates stored as REAL, and an address.
 */
public class Local {
	private int _id;
	private double lang;
	private double att;
	private String adress;

	public Local() 
	{

	}

	/**
	 * The arguments are stored as given, and id becomes the row key when inserted.
	 */
	public Local(int id, double lng, double att, String adr) 
	{
		this._id = id;
		this.lang = lng;
		this.att = att;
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
	 * @return the lang
	 */
	public double getLang() {
		return lang;
	}

	/**
	 * @param lang the lang to set
	 */
	public void setLang(double lang) {
		this.lang = lang;
	}

	/**
	 * @return the att
	 */
	public double getAtt() {
		return att;
	}

	/**
	 * @param att the att to set
	 */
	public void setAtt(double att) {
		this.att = att;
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
