/*
 * Reads received test messages. recipients returns every recipient as text, in order. pdfText
 * casts the content to a multipart, loads the first attachment part as a PDF, and returns its
 * text, or an empty string when no part is an attachment.
 */
package net.bellanix.hplush;

import jakarta.mail.Address;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Reads what GreenMail received: recipients and the text of the attached PDF. */
public final class MailCheck {
  private MailCheck() {
  }

  public static String[] recipients(MimeMessage message) throws Exception {
    Address[] to = message.getAllRecipients();
    String[] out = new String[to.length];
    for (int i = 0; i < to.length; i++) {
      out[i] = to[i].toString();
    }
    return out;
  }

  public static String pdfText(MimeMessage message) throws Exception {
    MimeMultipart parts = (MimeMultipart) message.getContent();
    for (int i = 0; i < parts.getCount(); i++) {
      // The disposition is compared without case, and a part with no disposition is skipped.
      if (Part.ATTACHMENT.equalsIgnoreCase(parts.getBodyPart(i).getDisposition())) {
        try (PDDocument pdf = PDDocument.load(parts.getBodyPart(i).getInputStream())) {
          return new PDFTextStripper().getText(pdf);
        }
      }
    }
    return "";
  }
}
