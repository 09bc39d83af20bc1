/*
 * Builds a PDF order or report summary with PDFBox. createPdfHeader and createPdfContent turn an
 * Order plus DataManager lookups into arrays of text lines, and create lays those arrays out one
 * line per 20 units: the title first, then header lines at 14pt, then content lines at 12pt. When
 * a line would land at or below y 100, the page gets its footer, its stream is closed and text
 * continues on a fresh page at y 700. Each page is finished by drawFooter, which draws footer
 * text, a filled bar and the H+H mark built from filled paths.
 */
package net.bellanix.hplush.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.ExtraProducts;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.SalesRepresentative;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

/**
 * Stateless holder of static helpers, visible only within the package.
 */
class PDFGenerator {

    private static final String TAG = "PDFGenerator";

    /**
     * Category codes for getOtherProductsContent, which checks only for LINTELS, so any other
     * value selects the fittings label and weight table.
     */
    private static final int LINTELS = 0;
    private static final int UFITTINGS = 1;
    /**
     * Baseline of the footer's top text row; the page-break threshold of 100 keeps body text above
     * it.
     */
    private static final int FOOTER_TOP_Y = 70;

    /**
     * Returns the absolute path of the saved file, or null when any IOException occurs while
     * loading the font, drawing or saving. fis must supply a font that PDType0Font.load can read,
     * and every string must be drawable in that font.
     */
    @Nullable
    public static String create(Context context, @NonNull String[] header, @NonNull String[] calculationsInfo, File output, InputStream fis, boolean isReport) {
        try {
            PDDocument document = new PDDocument();
            PDPage page = new PDPage();

            document.addPage(page);

            // PDPage() defaults to US Letter (612 by 792), so 750 places the title near the top
            // edge.
            int currentLine = 750;
            PDPageContentStream stream = new PDPageContentStream(document, page);

            PDType0Font font = PDType0Font.load(document, fis);

            stream.beginText();
            stream.setFont(font, 26f);
            stream.newLineAtOffset(220, currentLine);
            stream.showText(getTitle(context, isReport));
            stream.endText();

            // Leaves a 50-unit gap under the title; the loop subtracts 20 first, so the first
            // header line sits at 680.
            currentLine -= 50;

            stream.setFont(font, 14f);

            for (int i = 0, headerSize = header.length; i < headerSize; i++) {
                // Decrementing before the check means a line due at 100 or lower moves to the next
                // page. Header lines start at 680, so at most 29 fit on the first page, down to
                // 120.
                currentLine -= 20;
                if (isNewPageNeeded(currentLine)) {
                    // createNewPage draws the footer at 9pt and 6pt, so the body font size has to
                    // be set again afterwards.
                    stream = createNewPage(context, document, stream, font, isReport);
                    // Continuation pages have no title, so text restarts at 700 rather than 750.
                    currentLine = 700;
                    stream.setFont(font, 14f);

                }

                stream.beginText();
                stream.newLineAtOffset(80, currentLine);
                stream.showText(header[i]);
                stream.endText();
            }

            // Content continues from the last header position, so it can share the first page with
            // the header.
            stream.setFont(font, 12f);

            for (int i = 0, infoSize = calculationsInfo.length; i < infoSize; i++) {
                currentLine -= 20;

                if (isNewPageNeeded(currentLine)) {
                    stream = createNewPage(context, document, stream, font, isReport);
                    stream.setFont(font, 12f);

                    currentLine = 700;
                }
                stream.beginText();
                stream.newLineAtOffset(80, currentLine);
                stream.showText(calculationsInfo[i]);
                stream.endText();
            }

            // The last page gets its footer here because page breaks only add footers to pages
            // they close; this must happen before the stream is closed.
            drawFooter(context, stream, font, isReport);

            // The content stream must be closed before save so its drawing operations are written
            // to the page.
            stream.close();
            document.save(output);
            document.close();

        } catch (IOException e) {
            Log.e(TAG, "create: ", e);
            return null;
        }
        return output.getAbsolutePath();
    }

    private static String getTitle(Context context, boolean isReport) {
        return isReport ? context.getString(R.string.calculation_report) : context.getString(R.string.calculation_order);
    }

    @NonNull
    private static PDPageContentStream createNewPage(Context context, PDDocument document, PDPageContentStream stream, PDType0Font font, boolean isReport) throws IOException {
        drawFooter(context, stream, font, isReport);
        stream.close();

        PDPage page = new PDPage();
        document.addPage(page);
        return new PDPageContentStream(document, page);
    }

    /**
     * Two 9pt lines share baseline 70 (at x 80 and x 182), the address sits at 6pt on y 27, and
     * reports add a notice at y 10, still in 6pt. The bar and logo span y 40 to 64, between the
     * address and the top text row.
     */
    private static void drawFooter(Context context, PDPageContentStream stream, PDType0Font font, boolean isReport) throws IOException {
        stream.setFont(font, 9f);
        stream.beginText();
        stream.newLineAtOffset(80, FOOTER_TOP_Y);
        stream.showText(context.getString(R.string.build_with_ease));
        stream.endText();

        stream.setFont(font, 9f);
        stream.beginText();
        stream.newLineAtOffset(182, FOOTER_TOP_Y);
        stream.showText(context.getString(R.string.website));
        stream.endText();

        stream.setFont(font, 6f);
        stream.beginText();
        stream.newLineAtOffset(80, 27);
        stream.showText(context.getString(R.string.hh_address));
        stream.endText();

        if (isReport) {
            stream.beginText();
            stream.newLineAtOffset(80, 10);
            stream.showText(context.getString(R.string.report_important_notice));
            stream.endText();
        }

        // Footer bar followed by the "H+H" logo
        drawBar(0, 40, stream);
        drawH(440, 40, stream);
        drawPlus(470, 40, stream);
        drawH(500, 40, stream);
    }

    /**
     * Fills a 24 by 24 H in RGB (0, 106, 92): two 8-wide posts joined by a crossbar from y+8 to
     * y+16, traced as a closed 12-point outline.
     */
    private static void drawH(int x, int y, PDPageContentStream content) throws IOException {
        content.setNonStrokingColor(0, 106, 92);

        content.moveTo(x, y);
        content.lineTo(x, y + 24);
        content.lineTo(x + 8, y + 24);
        content.lineTo(x + 8, y + 16);
        content.lineTo(x + 16, y + 16);
        content.lineTo(x + 16, y + 24);
        content.lineTo(x + 24, y + 24);
        content.lineTo(x + 24, y);
        content.lineTo(x + 16, y);
        content.lineTo(x + 16, y + 8);
        content.lineTo(x + 8, y + 8);
        content.lineTo(x + 8, y);
        content.lineTo(x, y);

        content.fill();
    }

    /**
     * Fills a 24 by 24 plus sign in the same colour, with arms 8 units thick centred between y+8
     * and y+16.
     */
    private static void drawPlus(int x, int y, PDPageContentStream content) throws IOException {
        content.setNonStrokingColor(0, 106, 92);

        content.moveTo(x, y + 8);
        content.lineTo(x, y + 16);
        content.lineTo(x + 8, y + 16);
        content.lineTo(x + 8, y + 24);
        content.lineTo(x + 16, y + 24);
        content.lineTo(x + 16, y + 16);
        content.lineTo(x + 24, y + 16);
        content.lineTo(x + 24, y + 8);
        content.lineTo(x + 16, y + 8);
        content.lineTo(x + 16, y);
        content.lineTo(x + 8, y);
        content.lineTo(x + 8, y + 8);
        content.lineTo(x, y + 8);

        content.fill();
    }

    /**
     * Fills a 420 by 24 rectangle. Starting at x 0, it ends 20 units before the first H at 440;
     * the plus follows at 470 and the second H ends at 524.
     */
    private static void drawBar(int x, int y, PDPageContentStream content) throws IOException {
        content.setNonStrokingColor(0, 106, 92);
        content.addRect(x, y, 420, 24);
        content.fill();
    }

    private static boolean isNewPageNeeded(int currentLine) {
        return currentLine <= 100;
    }

    /**
     * Numbers the sections after the calculations. For example, with 3 calculations and both
     * lintels and fittings present, lintels are item 4, fittings 5, grout 6 and transport 7.
     * Missing sections are skipped without using a number.
     */
    public static String[] createPdfContent(Context context, Order order, DataManager dataManager) {

        ParcelableSparseArray<Calculation> list = order.getCalculationsAsSparseArr();
        ParcelableSparseArray<Integer> lintels = order.getLintels();
        ParcelableSparseArray<Integer> ufittings = order.getFittings();
        int lintelsCount = 0;
        int ufittingsCount = 0;
        // A null map counts as zero entries, so its section is skipped rather than failing.
        if (lintels != null) {
            lintelsCount = lintels.size();
        }

        if (ufittings != null) {
            ufittingsCount = ufittings.size();
        }

        List<String> array = createProductsContent(context, dataManager, list, lintelsCount, ufittingsCount);

        int itemStartNo = list.size() + 1;

        // Despite the name, this sums both lintel and fitting weights; the transport section
        // compares the total against the order's remaining capacity.
        float lintelWeight = 0;
        if (lintelsCount > 0) {

            lintelWeight += getOtherProductsContent(context,
                    dataManager,
                    LINTELS,
                    itemStartNo,
                    lintels,
                    lintelsCount,
                    array);
            itemStartNo++;
        }

        if (ufittingsCount > 0) {
            lintelWeight += getOtherProductsContent(context,
                    dataManager,
                    UFITTINGS,
                    itemStartNo,
                    ufittings,
                    ufittingsCount,
                    array);
            itemStartNo++;
        }

        // Grout always takes a number; its return value is not used here.
        createGroutContent(context, order, array, itemStartNo);
        itemStartNo++;

        createTransportContent(context, order, array, itemStartNo, lintelWeight);

        return array.toArray(new String[array.size()]);
    }

    /**
     * Adds the numbered transport total, then indented lines for full transports, the partial
     * transport and the lintel and fitting load.
     */
    private static void createTransportContent(Context context, Order order, List<String> array, int itemStartNo, float lintelsWeight) {

        float leftCapacity = order.getLeftCapacity();

        int allSummedUp = getAllSummedUp(order, leftCapacity - lintelsWeight);
        Log.d("createTransportContent", "createTransportContent: sum: " + allSummedUp);

        array.add(itemStartNo + ". " + context.getString(R.string.transport_summary) + ": " + allSummedUp);

        addFullTransports(context, order, array);

        addPartialTransport(context, order, array);

        addFittingsAndLintels(context, order, array, lintelsWeight, leftCapacity);

    }

    /**
     * Counts full transports, plus one when any partial transport exists, plus one more when
     * lintels and fittings overflow the remaining capacity. For example, 2 full, a partial of 3
     * and leftToDeal of -50 give 2 + 1 + 1 = 4.
     */
    private static int getAllSummedUp(Order order, float leftToDeal) {
        int sum = order.getFullTransports();

        sum = sum + (order.getPartialTransport() > 0 ? 1 : 0);


        // Extra transport when lintels and fittings exceed the remaining capacity
        if (leftToDeal < 0) {
            sum += 1;

        }

        return sum;

    }

    /**
     * If the weight fits, it is shown rounded up. Otherwise the part that fits and the overflow
     * are shown on separate lines. For example, capacity 300.4 and weight 450 show 300 kg included
     * and one extra transport for 150 kg, since round(149.6) is 150.
     */
    private static void addFittingsAndLintels(Context context, Order order, List<String> array, float lintelsWeight, float leftCapacity) {
        Log.d(TAG, "addFittingsAndLintels() called with: context = [" + context + "], order = [" + order + "], array = [" + array + "], summedWeight = [" + lintelsWeight + "]], leftCapacity = [" + leftCapacity + "]");
        if (leftCapacity - lintelsWeight >= 0) {
            array.add("    " + context.getString(R.string.lintels_fittings_included) + " " + (int) Math.ceil(lintelsWeight) + " " + "kg");
        } else {
            array.add("    " + context.getString(R.string.lintels_fittings_included) + " " + Math.round(leftCapacity) + " kg");
            array.add("    " + context.getString(R.string.one_extra_transport_for) + Math.round(lintelsWeight - leftCapacity) + " kg " + context.getString(R.string.of_lintels_and_fittings));
        }
    }

    private static void addPartialTransport(Context context, Order order, List<String> array) {
        int arg = order.getPartialTransport();
        if (arg > 0) {
            // The count picks the plural form and also fills the format argument.
            array.add("    " + context.getResources().getQuantityString(R.plurals.transport_partial_pdf, arg, arg) + " (" + context.getString(R.string.with_grout) + ")");
        } else {
            // With no partial transport, this line carries no leading indent.
            array.add(context.getString(R.string.with_grout));
        }
    }

    private static void addFullTransports(Context context, Order order, List<String> array) {
        int arg = order.getFullTransports();
        // Added even when the count is zero, using the plural form for zero.
        array.add("    " + context.getResources().getQuantityString(R.plurals.transport_full_pdf, arg, arg));
    }

    private static int createGroutContent(Context context, Order order, List<String> array, int itemStartNo) {
        int groutPallets = order.getGroutPallets();
        array.add(itemStartNo
                + ". "
                + context.getString(R.string.grout_count_pdf)
                + " "
                + order.getGrout()
                + " kg, "
                + context.getString(R.string.grout_bags_count)
                + " "
                + order.getGroutBags()
                + ", "
                + context.getString(R.string.grout_pallets_count)
                + " " + groutPallets);
        return groutPallets;
    }


    /**
     * Adds a numbered section title, then one line per map entry, where the key selects the
     * product's name and unit weight and the value is the piece count. Returns the sum of the
     * per-line weights, which is always a whole number.
     */
    private static float getOtherProductsContent(Context context,
                                                 DataManager dataManager,
                                                 int category,
                                                 int itemNo,
                                                 ParcelableSparseArray<Integer> list,
                                                 int listSize,
                                                 List<String> outArray) {


        int summedWeight = 0;

        ExtraProducts weightsArray;

        if (category == LINTELS) {
            outArray.add(itemNo + ". " + context.getString(R.string.lintels));
            weightsArray = dataManager.getProducts().getLintels();

        } else {
            outArray.add(itemNo + ". " + context.getString(R.string.fittings));
            weightsArray = dataManager.getProducts().getUFittings();
        }

        for (int i = 0; i < listSize; i++) {
            int key = list.keyAt(i);
            Integer value = list.valueAt(i);
            // Rounding to hundredths is followed by integer division, so fractional kilograms are
            // dropped. For example, 3 pieces of 10.5 kg give 3150 / 100 = 31.
            int weight = Math.round(value * weightsArray.getWeight(key) * 100) / 100;

            summedWeight += weight;
            outArray.add("    "
                    + context.getString(R.string.type)
                    + " "
                    + weightsArray.getName(key)
                    + ", "
                    + context.getString(R.string.no_of_pcs)
                    + " "
                    + value
                    + ", "
                    + context.getString(R.string.weight)
                    + " "
                    + weight);
        }
        return summedWeight;
    }

    @NonNull
    private static List<String> createProductsContent(Context context,
                                                      DataManager dataManager,
                                                      ParcelableSparseArray<Calculation> list,
                                                      int lintels,
                                                      int ufittings) {
        // The capacity is only an initial size hint; each calculation actually adds four lines and
        // later sections add more, so the list grows as needed.
        List<String> array = new ArrayList<>((list.size() * 3) + ((lintels + ufittings) * 2));
        for (int i = 0, listSize = list.size(); i < listSize; i++) {
            Calculation calc = list.valueAt(i);
            // Items are numbered from 1 in sparse-array order; createPdfContent continues the
            // numbering from list.size() + 1.
            array.add((i + 1)
                    + ". "
                    + dataManager.getProducts().getProductSummary(calc.getProduct())
                    + " - "
                    + dataManager.getProducts().getProductionDetails().getProductionFacility(calc.getProduct().getProductionFacilityId()).getName());
            array.add("    " + context.getString(R.string.wall_size) + " " + calc.getWallSize());
            array.add("    " + context.getString(R.string.cubic_size) + " " + Utils.round(calc.getCubicMeters(), 2));
            array.add("    " + context.getString(R.string.pallets_count) + " " + calc.getPalletsCount());
        }

        return array;
    }


    /**
     * Requires the order to have at least one calculation. Its zip code selects the sales
     * representatives, and only the entry at index 0 is shown. Client lines and the representative
     * line are left out when their data is null.
     */
    public static String[] createPdfHeader(Context context, Order order, DataManager dataManager, boolean isReport) {
        List<String> array = new ArrayList<>(6);

        UserData userData = dataManager.getUserData();
        array.addAll(getUserData(context, userData));

        array.add(context.getString(R.string.client_phone) + " " + order.getClientPhone());

        array.addAll(getSalesRepresentativesData(context,
                dataManager.getSalesRepresentatives(order.getCalculation(0).getZipCode()).valueAt(0))
        );


        array.add(getOrderId(context, order, isReport));
        array.add(context.getString(R.string.creation_date) + " " + Converters.toReadableDate(order.getTime()));
        array.add(context.getString(R.string.construction_site_zip_code) + " " + order.getCalculation(0).getZipCodeAsText());


        // The trailing empty string becomes a blank 20-unit line that separates the header from
        // the content in create.
        array.add("");
        return array.toArray(new String[array.size()]);
    }

    private static String getOrderId(Context context, Order order, boolean isReport) {
        return isReport ? context.getString(R.string.report_no) + " " + order.getId() : context.getString(R.string.order_no) + " " + order.getId();
    }

    private static List<String> getSalesRepresentativesData(Context context, SalesRepresentative salesRepresentative) {
        List<String> list;
        if (salesRepresentative != null) {
            list = new ArrayList<>();
            list.add(context.getString(R.string.sales_rep) + " " + salesRepresentative.getName() + ", tel. " + salesRepresentative.getPhone());
        } else {
            // The immutable empty list is only read by addAll in createPdfHeader.
            list = Collections.emptyList();
        }


        return list;
    }

    private static List<String> getUserData(Context context, UserData data) {
        List<String> list;

        // A null user produces no client lines instead of a failure.
        if (data != null) {
            list = new ArrayList<>(3);
            list.add(context.getString(R.string.client_no) + " " + data.getId());
            list.add(context.getString(R.string.client_name) + " " + data.getName());
            list.add(context.getString(R.string.client_nip) + " " + data.getNip());
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

}
