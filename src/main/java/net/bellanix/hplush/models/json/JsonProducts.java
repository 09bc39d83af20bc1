/*
 * Holds the parsed products file for LoganSquare as three lists, exposed through plain getters.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The products file: wall blocks, lintels and fittings.
 */
@JsonObject
public class JsonProducts {

	/**
	 * Every list starts empty, but the products mapper sets it to null when the JSON value for its
	 * key is not an array.
	 */
	@JsonField(name = "products")
	public List<JsonProduct> productList = new ArrayList<>();
	@JsonField(name = "lintels")
	public List<JsonSimplifiedProduct> lintelsList = new ArrayList<>();
	@JsonField(name = "fittings")
	public List<JsonSimplifiedProduct> fittingsList = new ArrayList<>();

	/**
	 * Returns the list itself, so changes made by the caller show up here.
	 */
	public List<JsonProduct> getProductList() {
		return productList;
	}

	public List<JsonSimplifiedProduct> getLintelsList() {
		return lintelsList;
	}

	public List<JsonSimplifiedProduct> getFittingsList() {
		return fittingsList;
	}
}
