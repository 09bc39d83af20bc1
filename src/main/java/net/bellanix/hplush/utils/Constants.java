/*
 * Holds fixed values: numbered stages for the top menu and the calculation flow, the layouts and
 * menu icons matched to them by position, and named string constants. Several stage numbers share
 * a value, so a stage can't always be identified by its number alone.
 */
package net.bellanix.hplush.utils;

import net.bellanix.hplush.R;

public class Constants {

	// THIS FIELD FOR TOP MENU BUTTONS
	public static final int[] MENU_STAGES_LOGGED_IN = {Constants.STAGE_START, Constants.STAGE_OFFER, Constants.STAGE_INFORMATION, Constants.STAGE_ABOUT, Constants.STAGE_SEND_ORDERS};
	/**
	 * Each stage array lines up by index with the icon array of the same login state, five entries
	 * each. The two stage lists differ only in the last entry: STAGE_SEND_ORDERS when logged in,
	 * STAGE_END when logged out.
	 */
	public static final int[] MENU_STAGES_LOGGED_OUT = {Constants.STAGE_START, Constants.STAGE_OFFER, Constants.STAGE_INFORMATION, Constants.STAGE_ABOUT, Constants.STAGE_END};

	public static final int[] MENU_ICONS_LOGGED_IN = {R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4, R.drawable.report};
	public static final int[] MENU_ICONS_LOGGED_OUT = {R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4, R.drawable.icon_5};
	public static final String products = "products";
	public static final String calculatorManager = "calculatorManager";
    public final static String calculation = "calculation";
    public final static String order = "order";
    public static final String dataManager = "all_data";
	public static final String zipCodes = "zip_codes";
	public static final String filteredProducts = "filteredProducts";
	public static final String filter = "filter";

	// layouts only for calculation stages
	public static final int[] CALCULATION_LAYOUTS = {0, 0, R.layout.fragment_intro,
			R.layout.fragment_calculator_zip_code,
			R.layout.fragment_calculator_wall_thickness,
			R.layout.fragment_calculator_density_class,
			R.layout.fragment_calculator_products_list,
			R.layout.fragment_calculator_wall_size,
			R.layout.fragment_calculator_results,
			0, // lintels dialog stage
			R.layout.fragment_calculator_lintels,
			0,  // fittings dialog stage
			R.layout.fragment_calculator_fittings,
			R.layout.fragment_report,
			0 // sales representative dialog stage
	};

	public static final String currentStage = "current_stage";

	/**
	 * STAGE_START has the same value as STAGE_ZIP_CODE, and STAGE_END the same as STAGE_LOGIN.
	 */
	public static final int STAGE_START = 3;
	public static final int STAGE_INFORMATION = 18;
	public static final int STAGE_ABOUT = 19;
	public static final int STAGE_OFFER = 17;
	public static final int STAGE_SEND_ORDERS = 15;
	public static final int STAGE_END = 20;
	public static final int STAGE_LOGIN = 20;

	/**
	 * Calculation stages run from 2 to 14 and match CALCULATION_LAYOUTS by index; e.g.
	 * STAGE_WALL_SIZE 7 picks fragment_calculator_wall_size. Positions 0 and 1 and the dialog
	 * stages hold 0, and a stage above 14 is past the array's end.
	 */
	public static final int STAGE_INTRO = 2;
	public static final int STAGE_ZIP_CODE = 3;
	public static final int STAGE_WALL_THICKNESS = 4;
	public static final int STAGE_DENSITY_CLASS = 5;
	public static final int STAGE_PRODUCTS = 6;
	public static final int STAGE_WALL_SIZE = 7;
	public static final int STAGE_RESULTS = 8;
	public static final int STAGE_LINTELS_DIALOG = 9;
	public static final int STAGE_LINTELS = 10;
	public static final int STAGE_FITTINGS_DIALOG = 11;
	public static final int STAGE_FITTINGS = 12;
	/**
	 * STAGE_CALCULATION_END and STAGE_GENERATE_REPORT are both 13, the index of fragment_report in
	 * CALCULATION_LAYOUTS.
	 */
	public static final int STAGE_CALCULATION_END = 13;
	public static final int STAGE_SALES_REP_DIALOG = 14;
    public static final int STAGE_OFFER_DETAILS = 16;
	public static final int STAGE_GENERATE_REPORT = 13;

	public static final int NEXT_STAGE = 1;
    public static final int PALLET_WEIGHT = 20;

	public static final int DEFAULT_WALL_WIDTH = 300;
}
