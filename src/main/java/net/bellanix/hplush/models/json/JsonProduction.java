/*
 * Models the production details JSON for LoganSquare as one top-level key wrapping a
 * ProductionDetails object made of id-keyed lists. Most lists reuse the IdValueTypeInt or
 * IdValueTypeString pairs. Facilities, customer services, sales representatives and grout usage
 * have their own nested types, which refer to other entries through int ids such as
 * customerServiceId and macroRegionId. Every list starts empty, and getPromotedProductionFacility
 * scans the facilities for a promoted one.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The production details file: the lookup tables that products refer to by id.
 */
@JsonObject
public class JsonProduction {

	/**
	 * Null until set, because it has no default, unlike the lists inside it.
	 */
	@JsonField(name = "production_details")
	public ProductionDetails productionDetails;

	@JsonObject
	public static class ProductionDetails {
		@JsonField(name = "customer_services")
		public List<CustomerService> customerServices = new ArrayList<>();
		@JsonField(name = "density_classes")
		public List<IdValueTypeInt> densityClasses = new ArrayList<>();
		@JsonField(name = "grout_usage")
		public List<GroutType> groutUsageList = new ArrayList<>();
		@JsonField(name = "macro_regions")
		public List<IdValueTypeInt> macroRegions = new ArrayList<>();
		@JsonField(name = "precision_classes")
		public List<IdValueTypeString> precisionClasses = new ArrayList<>();
		@JsonField(name = "product_heights")
		public List<IdValueTypeInt> productHeights = new ArrayList<>();
		@JsonField(name = "product_lengths")
		public List<IdValueTypeInt> productLengths = new ArrayList<>();
		@JsonField(name = "product_types")
		public List<IdValueTypeString> productNames = new ArrayList<>();
		@JsonField(name = "product_widths")
		public List<IdValueTypeInt> productWidths = new ArrayList<>();
		@JsonField(name = "facilities")
		public List<FacilityType> productionFacilities = new ArrayList<>();
		@JsonField(name = "profile_types")
		public List<IdValueTypeString> profilingTypes = new ArrayList<>();
		@JsonField(name = "sales_representatives")
		public List<SalesRepresentative> salesRepresentatives = new ArrayList<>();

		/**
		 * The id of the first facility marked as promoted, or -1 when none is.
		 */
		public int getPromotedProductionFacility() {
			// Walks the facilities in list order, so with promoted flags on ids 3 and 7, in that
			// order, the result is 3.
			for (FacilityType facility : productionFacilities) {
				if (facility.promoted) {
					return facility.id;
				}
			}
			// An empty facility list also lands here and gives -1.
			return -1;
		}

		@JsonObject
		public static class IdValueTypeInt {
			/**
			 * A plain int defaults to 0 when the key is missing, so 0 can't be told apart from an
			 * absent id.
			 */
			@JsonField(name = "id")
			public int id;
			@JsonField(name = "value")
			public int value;
		}

		@JsonObject
		public static class IdValueTypeString {
			@JsonField(name = "id")
			public int id;
			@JsonField(name = "value")
			public String value;
		}

		@JsonObject
		public static class FacilityType {
			@JsonField(name = "id")
			public int id;
			@JsonField(name = "name")
			public String name;
			/**
			 * A plain int read from the customer_service key, linking to a customer service by id
			 * rather than embedding it.
			 */
			@JsonField(name = "customer_service")
			public int customerServiceId;
			@JsonField(name = "promoted")
			public boolean promoted;
			/** Weight in kg/m3 per density class id. */
			@JsonField(name = "weights")
			public List<IdValueTypeInt> weights = new ArrayList<>();
		}

		@JsonObject
		public static class CustomerService {
			@JsonField(name = "id")
			public int id;
			@JsonField(name = "email")
			public String email;
			/**
			 * Boxed Integers, so a JSON null element can be kept as null in the list.
			 */
			@JsonField(name = "macro_regions")
			public List<Integer> macroRegionIds = new ArrayList<>();
		}

		@JsonObject
		public static class SalesRepresentative {
			@JsonField(name = "name")
			public String name;
			@JsonField(name = "email")
			public String email;
			@JsonField(name = "phone")
			public String phoneNumber;
			@JsonField(name = "macro_region")
			public int macroRegionId;
		}

		@JsonObject
		public static class GroutType {
			@JsonField(name = "id")
			public int id;
			@JsonField(name = "type")
			public int type;
			@JsonField(name = "width")
			public int width;
			/**
			 * Stored as float, so values read from JSON lose double precision.
			 */
			@JsonField(name = "usage")
			public float usage;
		}
	}
}
