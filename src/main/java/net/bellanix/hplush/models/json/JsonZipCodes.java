package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The zip-code file: the zip codes of each macro region, as ints without leading zeros.
 */
@JsonObject
public class JsonZipCodes {

	@JsonField(name = "macro_regions")
	public List<MacroRegion> zipCodeList = new ArrayList<>();

	@JsonObject
	public static class MacroRegion {
		@JsonField(name = "id")
		public int macroRegionId;
		@JsonField(name = "zipcodes")
		public List<Integer> zipcodes = new ArrayList<>();
	}
}
