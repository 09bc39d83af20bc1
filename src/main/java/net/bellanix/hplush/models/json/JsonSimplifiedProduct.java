package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A lintel or fitting: its name, which holds the product height it fits, and its weight.
 */
@JsonObject
public class JsonSimplifiedProduct {

	@JsonField(name = "type")
	public String type;
	@JsonField(name = "weight")
	public float weight;
}
