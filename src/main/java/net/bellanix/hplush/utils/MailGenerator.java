/*
 * Builds outgoing Mail objects with a generated PDF attached: one mail for a report, and one for
 * each selected order. Recipients come from the DataManager. For a report these are the sales
 * representatives for the order's first zip code; for an order it is the customer service contact.
 * The client's address is added in both cases. Subject and body come from string resources, and
 * PDFGenerator writes the attachment to a fixed path under the device data directory using a
 * bundled font.
 */
package net.bellanix.hplush.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.SalesRepresentative;

/**
 * Class used to create email according to android standards
 */
class MailGenerator {

    //where the generated pdf gets written
    private static final String PDF_PATH_ORDER = "/data/net.bellanix.hplush/order.pdf";
    /**
     * Reports and orders use separate paths, and every order in a batch is written to the same
     * order path.
     */
    private static final String PDF_PATH_REPORT = "/data/net.bellanix.hplush/report.pdf";

    private static final String TAG = "MailGenerator";

    /**
     * Passed as the account name to every Mail constructor and also set as the From address.
     */
    private static final String SENDER_EMAIL = "sender@mail.example";
    private static final String SENDER_PASSWORD = "PLACEHOLDER_PASSWORD";

    /**
     * @param dataManager all the data needed to generate the email content
     * @param context     context used for strings and assets
     * @return Mail object
     */
    @NonNull
    static Mail makeEmailForReport(DataManager dataManager, Context context) {
        SparseArray<SalesRepresentative> salesReps;
        Order order = dataManager.getCurrentOrder();
        Log.d(TAG, "sendReport: sender email: " + SENDER_EMAIL);
        final Mail m = new Mail(SENDER_EMAIL, SENDER_PASSWORD);
        // Only the zip code of the first calculation decides which sales representatives receive
        // the report.
        salesReps = dataManager.getSalesRepresentatives(order.getCalculation(0).getZipCode());
        String[] emailRecipients = getReportEmails(salesReps, order);
        m.setTo(emailRecipients);
        m.setFrom(SENDER_EMAIL);
        m.setSubject(context.getString(R.string.email_subject));
        m.setBody(context.getString(R.string.email_body_report) + "\n\n" + context.getString(R.string.generated_notice));
        // The final true marks the header as belonging to a report rather than an order.
        String[] pdfHeader = PDFGenerator.createPdfHeader(context, order, dataManager, true);
        String[] pdfContent = PDFGenerator.createPdfContent(context, order, dataManager);
        // Attachment errors are caught here, so the mail is still returned, just without its PDF.
        try {
            setAttachment(context, order, m, pdfHeader, pdfContent, true);
        } catch (Exception e) {
            Log.e(TAG, "makeEmailForReport: failed creating attachment", e);
        }
        return m;
    }

    private static void setAttachment(Context context, Order order, Mail m, String[] pdfHeaderAsStrings, String[] pdfContentAsStrings, boolean isReport) throws Exception {
        String fileName = PDFGenerator.create(context, pdfHeaderAsStrings, pdfContentAsStrings,
                //additional parameter is used to specify if this is attached to a report or an order
                new File(Environment.getDataDirectory() + (isReport ? PDF_PATH_REPORT : PDF_PATH_ORDER)),
                context.getAssets().open("freesans.ttf"), isReport
        );
        //add attachment
        if (fileName != null) {
            // The attachment is named with the resource text followed by the order id and ".pdf";
            // for example, id 42 gives that text plus "42.pdf". No attachment is added when
            // PDFGenerator returns a null file name.
            m.addAttachment(context.getString(
                    isReport ? R.string.attachment_report_no : R.string.attachment_order_no) +
                    order.getId() + ".pdf",
                    fileName);
        }
    }

    /**
     * Collects the recipients of a report: the sales representatives of the region,
     * followed by the client of the order.
     */
    @NonNull
    private static String[] getReportEmails(SparseArray<SalesRepresentative> salesReps, Order order) {
        int size = 0;
        // The capacity of 2 is only a hint; the list grows with the number of representatives.
        List<String> emailList = new ArrayList<>(2);
        if (salesReps != null) {
            size = salesReps.size();
            for (int i = 0; i < size; i++) {
                emailList.add(salesReps.valueAt(i).getEmail());
            }
        } else {
            // This single fixed address is used only when salesReps is null. An empty array adds
            // no representative, leaving only the client.
            emailList.add("tester@test.example");//fallback address when no representatives are found
        }
        //and current customer to get a copy of the report
        emailList.add(order.getClientEmail());
        // The client is always last; for example, two representatives give a three-element array.
        return emailList.toArray(new String[emailList.size()]);
    }

    /**
     * creates an email with attachment for every selected order
     */
    public static Mail[] makeEmailsForOrders(DataManager dataManager, @NonNull Context context) {
        // Only orders marked as selected get a mail; if none are selected, an empty array is
        // returned.
        ParcelableSparseArray<Order> orders = dataManager.getOrders().getAllSelected();
        int size = orders.size();
        List<Mail> mails = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Order order = orders.valueAt(i);
            // Each order gets its own Mail, and its PDF is written to the shared order path before
            // the next order is handled.
            final Mail m = new Mail(SENDER_EMAIL, SENDER_PASSWORD);
            m.setTo(getOrderEmailAddresses(dataManager, order));
            m.setBody(getOrderEmailBody(dataManager, context, order));
            m.setFrom(SENDER_EMAIL);
            // The order id is appended directly to the resource text, with no separator added
            // here.
            m.setSubject(context.getString(R.string.order) + order.getId());
            try {
                String[] pdfHeaderAsStrings = PDFGenerator.createPdfHeader(context, order, dataManager, false);
                String[] pdfContentAsStrings = PDFGenerator.createPdfContent(context, order, dataManager);
                setAttachment(context, order, m, pdfHeaderAsStrings, pdfContentAsStrings, false);
            } catch (Exception e) {
                // A failure for one order is logged and its mail is still added, so the array
                // always holds one Mail per selected order.
                Log.e(TAG, "makeEmailForReport: failed creating attachment", e);
            }
            mails.add(m);
        }
        return mails.toArray(new Mail[mails.size()]);
    }

    private static String getOrderEmailBody(DataManager dataManager, @NonNull Context context, Order order) {
        return context.getString(R.string.rel_order_mail_body) + "\n\n" + context.getString(R.string.generated_notice);
    }

    @NonNull
    private static String[] getOrderEmailAddresses(DataManager dataManager, Order order) {
        // The customer service address for this order comes first, followed by the client's
        // address.
        return new String[]{dataManager.getCustomerService(order).getEmail(), order.getClientEmail()};
    }

}
