/*
 * Venue summary with id, name, address, lowest price and first picture, all stored as strings.
 * Unlike most sibling entities it does not implement Serializable, so it cannot be put in an
 * intent as a Serializable extra.
 */
package com.example.personkaoqi.enity;

public class Booking {

	private String venues_id;
	private String venues_name;
	private String address;
	/**
	 * Price is kept as text, so sorting or arithmetic needs parsing first.
	 */
	private String lowest_price;
	private String first_pic;

	public Booking() {
		super();
	}

	/**
	 * Leaves venues_id and first_pic null; they must be set through their setters.
	 */
	public Booking(String venues_name, String address, String lowest_price) {
		super();

		this.venues_name = venues_name;
		this.address = address;
		this.lowest_price = lowest_price;

	}

	public String getVenues_id() {
		return venues_id;
	}

	public void setVenues_id(String venues_id) {
		this.venues_id = venues_id;
	}

	public String getVenues_name() {
		return venues_name;
	}

	public void setVenues_name(String venues_name) {
		this.venues_name = venues_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLowest_price() {
		return lowest_price;
	}

	public void setLowest_price(String lowest_price) {
		this.lowest_price = lowest_price;
	}

	public String getFirst_pic() {
		return first_pic;
	}

	public void setFirst_pic(String first_pic) {
		this.first_pic = first_pic;
	}
}
