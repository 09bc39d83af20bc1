/*
 * Holds one product record as public fields, each bound by @JsonField to a short JSON key. An int
 * whose key is absent stays 0, and a missing message stays null.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class JsonProduct {

	@JsonField(name = "density")
	public int densityClassId;
	@JsonField(name = "height")
	public int heightId;
	@JsonField(name = "pallet")
	public int itemsPerPallet;
	@JsonField(name = "length")
	public int lengthId;
	@JsonField(name = "message")
	public String message;
	@JsonField(name = "precision")
	public int precisionClassId;
	@JsonField(name = "facility")
	public int productionFacilityId;
	@JsonField(name = "profile")
	public int profilingTypeId;
	@JsonField(name = "type")
	public int typeId;
	@JsonField(name = "width")
	public int widthId;

}
