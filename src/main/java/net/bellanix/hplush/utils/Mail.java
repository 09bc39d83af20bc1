/*
 * Builds and sends one multipart e-mail over authenticated SMTP. A caller sets the sender,
 * recipients, subject and body, may add attachments, and then calls send. send opens a new session
 * and puts a UTF-8 text part first, followed by the attachments in the order they were added. It
 * then hands the message to Transport with the stored login.
 */
package net.bellanix.hplush.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import net.bellanix.hplush.BuildConfig;

/**
 * An e-mail sent over SMTP with the sender's login. The server is BuildConfig.SENDER_HOST unless
 * the system properties hplush.smtp.host and hplush.smtp.port point elsewhere.
 */
class Mail {

    private final String user;
    private final String password;
    /**
     * Each part already holds its file's bytes, and every part is appended to each message this
     * instance sends.
     */
    private final List<MimeBodyPart> attachments = new ArrayList<>(1);
    /**
     * Must be set before send, which reads its length and builds one address per entry.
     */
    private String[] to;
    private String from;
    private String subject;
    private String body;

    Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    void setTo(String[] to) {
        this.to = to;
    }

    void setFrom(String from) {
        this.from = from;
    }

    void setSubject(String subject) {
        this.subject = subject;
    }

    void setBody(String body) {
        this.body = body;
    }

    /**
     * The file is read now: the next mail may overwrite it before this one is sent.
     */
    void addAttachment(String name, String filePath) throws IOException, MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        try (InputStream in = new FileInputStream(filePath)) {
            // ByteArrayDataSource reads the whole stream into memory, so the part no longer needs
            // the file once the stream closes.
            part.setDataHandler(new DataHandler(new ByteArrayDataSource(in, "application/pdf")));
        }
        part.setFileName(name);
        attachments.add(part);
    }

    void send() throws MessagingException {
        // The properties are built on each call, so changes to the system properties apply at the
        // next send.
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("hplush.smtp.host", BuildConfig.SENDER_HOST));
        props.put("mail.smtp.port", System.getProperty("hplush.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        // The timeouts are in milliseconds: 10 s to connect and 20 s per read. An unresponsive
        // server therefore ends send with a MessagingException instead of blocking indefinitely.
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "20000");
        // getInstance, not getDefaultInstance, gives each send its own session with exactly these
        // properties.
        Session session = Session.getInstance(props);

        MimeMessage message = new MimeMessage(session);
        // InternetAddress parses the string and throws AddressException, which is a
        // MessagingException, for a malformed address.
        message.setFrom(new InternetAddress(from));
        InternetAddress[] recipients = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            recipients[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, recipients);
        message.setSubject(subject, "UTF-8");
        Multipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        // The text part is added before the attachments, so mail clients show it as the message
        // body.
        text.setText(body, "UTF-8");
        multipart.addBodyPart(text);
        for (MimeBodyPart attachment : attachments) {
            multipart.addBodyPart(attachment);
        }
        message.setContent(multipart);
        // The static send authenticates with these credentials, then connects, sends and closes in
        // one call.
        Transport.send(message, user, password);
    }
}
