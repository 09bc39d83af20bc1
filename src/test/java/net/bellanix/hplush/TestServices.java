package net.bellanix.hplush;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import server.DataServer;

/**
 * Starts the stand-in data server and GreenMail on localhost once, points the app at them, and
 * helps tests wait for the app's background work.
 */
public final class TestServices {
  public static DataServer server;
  public static GreenMail mail;

  private TestServices() {
  }

  public static synchronized void start() throws Exception {
    if (server == null) {
      server = new DataServer(0, new File("src/main/assets"), new File("stubs/users.tsv"));
      server.start();
      mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
          .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
      mail.start();
    }
    serverUp(true);
    System.setProperty("hplush.smtp.host", "127.0.0.1");
    System.setProperty("hplush.smtp.port", String.valueOf(mail.getSmtp().getPort()));
    mail.purgeEmailFromAllMailboxes();
    // MailGenerator writes its PDFs to the app's folder under Environment.getDataDirectory()
    new File(Environment.getDataDirectory(), "data/net.bellanix.hplush").mkdirs();
  }

  /** Points the app at the stand-in server, or at a port where nothing listens. */
  public static void serverUp(boolean up) {
    System.setProperty("hplush.server", up ? server.url() : "http://127.0.0.1:9/");
  }

  /** Runs the main looper until the observable ends; returns its error, or null. */
  public static Throwable await(Observable<?> observable) {
    AtomicReference<Throwable> error = new AtomicReference<>();
    boolean[] done = {false};
    observable.subscribe(next -> { }, e -> {
      error.set(e);
      done[0] = true;
    }, () -> done[0] = true);
    idleUntil(() -> done[0]);
    return error.get();
  }

  public interface Condition {
    boolean met();
  }

  /** Runs the main looper until the condition holds, for at most 30 s. */
  public static void idleUntil(Condition condition) {
    long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
    while (!condition.met()) {
      if (System.nanoTime() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
