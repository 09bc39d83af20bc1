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
     * Both paths sit under Environment.getDataDirectory(), so each new report or order PDF
     * overwrites the previous one.
     */
    private static final String PDF_PATH_REPORT = "/data/net.bellanix.hplush/report.pdf";

    private static final String TAG = "MailGenerator";

    private static final String SENDER_EMAIL = "sender@mail.example";
    private static final String SENDER_PASSWORD = "PLACEHOLDER_PASSWORD";

    /**
     * @param mainActivityContainer all the data needed to generate the email content
     * @param activeActivity        context used for strings and assets
     * @return Mail object
     */
    @NonNull
    static Mail makeEmailForReport(DataManager mainActivityContainer, Context activeActivity) {
        SparseArray<SalesRepresentative> salesReps;
        Order order = mainActivityContainer.getCurrentOrder();
        Log.d(TAG, "sendReport: sender email: " + SENDER_EMAIL);
        final Mail m = new Mail(SENDER_EMAIL, SENDER_PASSWORD);
        // Representatives are chosen by the zip code of the first calculation, so the order must
        // hold at least one calculation.
        salesReps = mainActivityContainer.getSalesRepresentatives(order.getCalculation(0).getZipCode());
        String[] emailRecipients = getReportEmails(salesReps, order);
        m.setTo(emailRecipients);
        m.setFrom(SENDER_EMAIL);
        m.setSubject(activeActivity.getString(R.string.email_subject));
        m.setBody(activeActivity.getString(R.string.email_body_report) + "\n\n" + activeActivity.getString(R.string.generated_notice));
        String[] pdf_header = PDFGenerator.createPdfHeader(activeActivity, order, mainActivityContainer, true);
        String[] pdf_content = PDFGenerator.createPdfContent(activeActivity, order, mainActivityContainer);
        // Attachment failures are only logged; the mail is still returned, without the PDF.
        try {
            setAttachment(activeActivity, order, m, pdf_header, pdf_content, true);
        } catch (Exception e) {
            Log.e(TAG, "makeEmailForReport: failed creating attachment", e);
        }
        return m;
    }

    /**
     * The attachment is added only when PDFGenerator.create returns a file name. It is named with
     * a localized prefix, then the order id, then ".pdf".
     */
    private static void setAttachment(Context activeActivity, Order order, Mail m, String[] pdfHeaderAsStrings, String[] pdfContentAsStrings, boolean isReport) throws Exception {
        String fileName = PDFGenerator.create(activeActivity, pdfHeaderAsStrings, pdfContentAsStrings,
                //additional parameter is used to specify if this is attached to a report or an order
                new File(Environment.getDataDirectory() + (isReport ? PDF_PATH_REPORT : PDF_PATH_ORDER)),
                activeActivity.getAssets().open("freesans.ttf"), isReport
        );
        //add attachment
        if (fileName != null) {
            m.addAttachment(activeActivity.getString(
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
        // All representatives' emails come first in array order, then the client. A null array
        // puts the fallback address in their place; an empty array leaves only the client.
        int iTemp = 0;
        List<String> emailList = new ArrayList<>(2);
        if (salesReps != null) {
            iTemp = salesReps.size();
            for (int i = 0; i < iTemp; i++) {
                emailList.add(salesReps.valueAt(i).getEmail());
            }
        } else {
            emailList.add("tester@test.example");//fallback address when no representatives are found
        }
        //and current customer to get a copy of the report
        emailList.add(order.getClientEmail());
        return emailList.toArray(new String[emailList.size()]);
    }

    /**
     * creates an email with attachment for every selected order
     */
    public static Mail[] makeEmailsForOrders(DataManager appData, @NonNull Context activeActivity) {
        // Builds one mail per selected order, in array order. An order whose PDF fails still gets
        // its mail.
        ParcelableSparseArray<Order> orders = appData.getOrders().getAllSelected();
        int iTemp = orders.size();
        List<Mail> mails = new ArrayList<>(iTemp);
        for (int i = 0; i < iTemp; i++) {
            Order order = orders.valueAt(i);
            final Mail m = new Mail(SENDER_EMAIL, SENDER_PASSWORD);
            m.setTo(getOrderEmailAddresses(appData, order));
            m.setBody(getOrderEmailBody(appData, activeActivity, order));
            m.setFrom(SENDER_EMAIL);
            // The localized "order" string is joined to the id with no separator.
            m.setSubject(activeActivity.getString(R.string.order) + order.getId());
            try {
                String[] pdfHeaderAsStrings = PDFGenerator.createPdfHeader(activeActivity, order, appData, false);
                String[] pdfContentAsStrings = PDFGenerator.createPdfContent(activeActivity, order, appData);
                setAttachment(activeActivity, order, m, pdfHeaderAsStrings, pdfContentAsStrings, false);
            } catch (Exception e) {
                Log.e(TAG, "makeEmailForReport: failed creating attachment", e);
            }
            mails.add(m);
        }
        return mails.toArray(new Mail[mails.size()]);
    }

    private static String getOrderEmailBody(DataManager appData, @NonNull Context activeActivity, Order order) {
        // The body is the same text for every order.
        return activeActivity.getString(R.string.rel_order_mail_body) + "\n\n" + activeActivity.getString(R.string.generated_notice);
    }

    @NonNull
    private static String[] getOrderEmailAddresses(DataManager appData, Order order) {
        // Always exactly two recipients: customer service for this order, then the client.
        String[] emails = {appData.getCustomerService(order).getEmail(), order.getClientEmail()};
        return emails;
    }

}
