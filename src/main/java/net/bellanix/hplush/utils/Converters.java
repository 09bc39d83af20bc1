/*
 * Converts between the app's calculation, order and product models and their JSON and database
 * forms. It also supplies helpers for zip codes, dates, gzip text and lookups into
 * ProductionDetails. convertToOrder parses stored JSON with LoganSquare and rebuilds calculations,
 * lintels and fittings, while getAsDbCalculation flattens a Calculation for storage. getWeight,
 * getGroutUsage and getProductValue check a parsed JsonProduct against production data. The
 * conversions between sparse arrays and lists key entries by position.
 */
package net.bellanix.hplush.utils;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.CustomerService;
import net.bellanix.hplush.models.Grout;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.models.ProductionDetails;
import net.bellanix.hplush.models.ProductionFacility;
import net.bellanix.hplush.models.json.DBCalculation;
import net.bellanix.hplush.models.json.DBOrder;
import net.bellanix.hplush.models.json.DBProduct;
import net.bellanix.hplush.models.json.JsonProduct;
import net.bellanix.hplush.models.json.JsonProduction;
import net.bellanix.hplush.viewmodels.ListItemViewModel;

public class Converters {

	/**
	 * With matches(), this pattern accepts any text whose first character is p or P, since .*
	 * takes the rest.
	 */
	static Pattern pattern = Pattern.compile("^[pP].*");

	/**
	 * Linear search that returns a new CustomerService for the first service whose id matches. It
	 * returns null when none matches or the list is empty.
	 */
	public static CustomerService getCustomerService(int customerServiceId, List<JsonProduction.ProductionDetails.CustomerService> customerServices) {

		CustomerService customerService = null;

		for (int i = 0, size = customerServices.size(); i < size; i++) {
			JsonProduction.ProductionDetails.CustomerService service = customerServices.get(i);
			if (service.id == customerServiceId) {
				customerService = new CustomerService(service.email, ArrayConverters.convertListToIntArray(service.macroRegionIds));
				break;
			}
		}

		return customerService;
	}

	public static String convertIntToZipCode(@IntRange(from = 0, to = 99999) int zipCode) {
		// Capacity 6 fits five digits plus the hyphen.
		StringBuilder zipCodeStringBuilder = new StringBuilder(6);
		zipCodeStringBuilder.append(zipCode);
		// Left-pads to five digits: 1234 has length 4, so one zero is inserted, giving 01234. The
		// hyphen after the second digit then yields 01-234.
		int toAdd = 5 - zipCodeStringBuilder.length();
		for (int i = 0; i < toAdd; i++) {
			// Every inserted character is a zero, so inserting at i still builds one run of zeros
			// at the front.
			zipCodeStringBuilder.insert(i, "0");
		}
		zipCodeStringBuilder.insert(2, "-");
		return zipCodeStringBuilder.toString();
	}

	static DBCalculation getAsDbCalculation(Calculation calculation) {

		// The calculation must carry a product; a null product throws NullPointerException on the
		// first getter.
		Product product = calculation.getProduct();
		// Arguments are positional, so their order must match the DBCalculation and DBProduct
		// constructors exactly.
		return new DBCalculation(
				calculation.getId(),
				calculation.getTime(),

				calculation.getZipCode(),
				calculation.getProductionFacilitiesIds(),

				calculation.getWallThickness(),
				calculation.getDensityClass(),

				new DBProduct(
						product.getProductId(),
						product.getProductPriority(),

						product.getProductTypeId(),
						product.getPrecisionClassId(),
						product.getDensityClassId(),
						product.getProfilingTypeId(),
						product.getLength(),
						product.getWidth(),
						product.getHeight(),
						product.getProductionFacilityId(),
						product.getItemsPerPallet(),

						product.getCubicMeters(),
						product.getGroutUsage(),
						product.getWeightConstant(),

						product.getMessage()
				),
				calculation.getWallSize(),
				calculation.getCubicMeters());
	}

	static Order convertToOrder(int orderId, long orderTime, String jsonString) {

		Order order = null;

		try {

			// Malformed JSON throws IOException, which is caught below, and order stays null.
			final DBOrder dbOrder = LoganSquare.parse(jsonString, DBOrder.class);

			final int size = dbOrder.calculations.size();
			// Calculations are keyed by their position in the stored list, not by their own id.
			ParcelableSparseArray<Calculation> calculations = new ParcelableSparseArray<>(size);

			for (int i = 0; i < size; i++) {
				DBCalculation dbCalculation = dbOrder.calculations.get(i);
				DBProduct dbProduct = dbCalculation.product;

				Calculation calculation = Calculation.restore(
						dbCalculation.id,
						dbCalculation.time,

						dbCalculation.zipCode,
						dbCalculation.facilitiesIds,

						dbCalculation.wallThickness,
						dbCalculation.densityClass,

						new Product(
								dbProduct.productId,
								dbProduct.productPriority,

								dbProduct.productNameId,

								dbProduct.precisionClassId,
								dbProduct.densityClassId,
								dbProduct.profilingTypeId,
								dbProduct.length,
								dbProduct.width,
								dbProduct.height,
								dbProduct.productionFacilityId,
								dbProduct.itemsPerPallet,

								dbProduct.groutUsage,
								dbProduct.weight,

								dbProduct.message), dbCalculation.wallSize, dbCalculation.cubicMeters);

				calculations.append(i, calculation);
			}


			order = Order.recreate(orderId, orderTime, calculations);
			// When the stored key or count lists are missing or of unequal length,
			// convertListToSparseArray returns null and that null is set on the order.
			order.setLintels(convertListToSparseArray(dbOrder.lintelsType, dbOrder.lintelsCount));
			order.setFittings(convertListToSparseArray(dbOrder.fittingsType, dbOrder.fittingsCount));
			order.setOrderEmail(dbOrder.orderEmail);

		} catch (IOException e) {
			Log.e("json converter", "cannot convert json to object", e);
		}
		return order;
	}

	private static ParcelableSparseArray<Integer> convertListToSparseArray(List<Integer> keys, List<Integer> values) {

		ParcelableSparseArray<Integer> array = null;

		// Keys and values are paired by index; e.g. keys [2, 5] and values [10, 1] give {2: 10, 5:
		// 1}. A null list or a length mismatch gives null instead of an empty array.
		if (keys != null && values != null && keys.size() == values.size()) {
			array = new ParcelableSparseArray<>(keys.size());
			for (int i = keys.size() - 1; i >= 0; i--) {
				array.append(keys.get(i), values.get(i));
			}
		}

		return array;
	}

	public static float getWeight(ProductionDetails productionDetails, JsonProduct product) {

		ProductionFacility productionFacility = productionDetails.getProductionFacility(product.productionFacilityId);

		float weight = 0;

		// A missing facility is logged and gives weight 0 rather than failing.
		if (productionFacility == null) {
			Log.e("getWeightConstant", "production facility: " + product.productionFacilityId + " is null");
		} else {
			weight = productionFacility.getWeight(product.densityClassId);
		}

		return weight;
	}

	public static float getGroutUsage(ProductionDetails productionDetails, JsonProduct product) {
		float usage = 0;

		ParcelableSparseArray<Grout> groutUsageArray = productionDetails.getGroutUsage();

		// Only entries with the product's width count. An exact type match sets usage, and the
		// last such match wins. A type 0 entry is a fallback, used only while usage is still 0.
		// E.g. with (width 2, type 0, 1.5) and (width 2, type 7, 2.0), a width 2 type 7 product
		// gets 2.0 in either order, and a type 9 product gets 1.5. No match leaves 0.
		for (int i = 0, size = groutUsageArray.size(); i < size; i++) {

			Grout grout = groutUsageArray.valueAt(i);
			if (grout.widthId == product.widthId) {
				if (grout.typeId == product.typeId) {
					usage = grout.usage;
				} else if (grout.typeId == 0 && usage == 0) {
					usage = grout.usage;
				}
			}
		}
		return usage;
	}

	public static int getProductValue(int promotedFacility, JsonProduct product) {
		return product.productionFacilityId == promotedFacility ? Product.PRIORITY_PREFERRED : Product.PRIORITY_NORMAL;
	}

	public static String compress(String str) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream(str.length());
		GZIPOutputStream gos = new GZIPOutputStream(os);
		gos.write(str.getBytes());
		// The gzip stream must be closed before os is read, because closing writes the remaining
		// compressed data and the trailer.
		gos.close();
		// ISO-8859-1 maps every byte to one char, so the binary data survives the round trip
		final String compressedStr = os.toString("ISO-8859-1");
		os.close();
		return compressedStr;
	}

	public static String decompress(String str) throws IOException {
		final ByteArrayInputStream is = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
		// Input that isn't gzip data fails here with an IOException while the header is read.
		final GZIPInputStream gis = new GZIPInputStream(is, 32);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] data = new byte[32];
		int bytesRead;
		// Decompressed bytes are read 32 at a time and decoded once at the end, so a character
		// split between two chunks stays whole.
		while ((bytesRead = gis.read(data)) != -1) {
			bytes.write(data, 0, bytesRead);
		}
		gis.close();
		is.close();
		// toString() decodes with the platform default charset, the same one getBytes() used in
		// compress.
		return bytes.toString();
	}


	/**
	 * Converts timestamp to a readable date day-month-year
	 * @param timestamp timestamp in milliseconds
	 * @return readable date
	 */
	public static String toReadableDate(long timestamp) {
		// Calendar.getInstance() uses the default time zone, so the same timestamp can show a
		// different day on another device.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		StringBuilder builder = new StringBuilder();
		builder.append(calendar.get(Calendar.DAY_OF_MONTH));
		builder.append("-");
		// MONTH is zero-based, hence the +1. Day and month are not zero-padded, so day 5 of month
		// 3 starts with 5-3-.
		builder.append(calendar.get(Calendar.MONTH) + 1);
		builder.append("-");
		builder.append(calendar.get(Calendar.YEAR));
		return builder.toString();
	}

	public static String getFormattedDensity(String type, ProductionDetails productionDetails, Product product) {
		// Looks up the density class value for the product's density class id and returns it as
		// decimal text.
		return Integer.toString(productionDetails.getDensityClass(product.getDensityClassId()));
	}

	/**
	 * Converts array of ListItemViewModels to ParcelableSparseArray<Integer>
	 * @param inArr array of objects to convert
	 * @return ParcelableSparseArray<Integer> with type id as key and summed count as value
	 */
	public static ParcelableSparseArray<Integer> convertListItemViewModelsToArray(@NonNull ListItemViewModel[] inArr) {

		ParcelableSparseArray<Integer> outArr = new ParcelableSparseArray<>(inArr.length);
		int key;
		ListItemViewModel element;

		for (int i = inArr.length - 1; i >= 0; i--) {
			element = inArr[i];
			key = element.getTypeId();
			// Counts are summed per type id: when the key is already present, its total plus this
			// count is written back. E.g. two items of type 4 with counts 2 and 3 give 5.
			if (outArr.indexOfKey(key) >= 0) {
				outArr.append(key, outArr.get(key) + element.getCountAsInt());
			} else {
				outArr.append(key, element.getCountAsInt());
			}
		}

		return outArr;
	}

	/**
	 * Converts sparse array to integer array.
	 * @param array Array to convert.
	 */
	static Integer[] getValuesAsIntegers(ParcelableSparseArray<Integer> array) {
		int size = array.size();
		Integer[] out = new Integer[size];
		if (size > 0) {
			// Values are copied in index order, so out[i] matches valueAt(i).
			for (int i = size - 1; i >= 0; i--) {
				out[i] = array.valueAt(i);
			}
		}
		return out;
	}

	public static List<Calculation> sparseArrayToList(ParcelableSparseArray<Calculation> array) {
		int size = array.size();
		List<Calculation> out = new ArrayList<>(size);
		if (size > 0) {
			// Walking from the last index while appending reverses the order: values A, B, C at
			// indices 0 to 2 come out as [C, B, A].
			for (int i = size - 1; i >= 0; i--) {
				out.add(array.valueAt(i));
			}
		}
		return out;
	}

	public static ParcelableSparseArray<Calculation> listToSparse(List<Calculation> list) {
		int size = list.size();
		ParcelableSparseArray<Calculation> out = new ParcelableSparseArray<>(size);
		if (size > 0) {
			for (int i = size - 1; i >= 0; i--) {
				// Keys are list positions, so element i is stored under key i whatever its own id.
				out.append(i, list.get(i));
			}
		}
		return out;
	}
}
