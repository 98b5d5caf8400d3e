/*
 * Exercises the client against the in-process SMTP server that the GreenMail JUnit extension
 * starts for each test. Received messages are read back by index in arrival order, and got checks
 * the From and To headers before returning the raw message text.
 */
package io.github.tordavia.message.email;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import jakarta.activation.FileDataSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.mail.javamail.JavaMailSenderImpl;

class JavaMailEmailClientTest {

    @RegisterExtension
    static GreenMailExtension mail = new GreenMailExtension();

    JavaMailSenderImpl sender = new JavaMailSenderImpl();

    EmailClient client = new JavaMailEmailClient(sender, "a@x", "b@x");

    {
        // 3025 is the SMTP port of GreenMail's default test setup; the host stays at the sender's
        // default.
        sender.setPort(3025);
    }

    String got(int i, String to) {
        String whole = GreenMailUtil.getWholeMessage(mail.getReceivedMessages()[i]);
        // Both headers must be present, so a wrong default or explicit recipient fails here.
        assertTrue(whole.contains("From: a@x") && whole.contains("To: " + to));
        return whole;
    }

    @Test
    void text() {
        client.sendText("s", "hello");
        client.sendText("s", "hi", "c@x");
        assertTrue(got(0, "b@x").endsWith("hello"));
        assertTrue(got(1, "c@x").endsWith("hi"));
    }

    @Test
    void html() {
        client.sendMime("s", "<b>hi</b>");
        assertTrue(got(0, "b@x").contains("text/html"));
    }

    @Test
    void attachments() {
        // The path is resolved against the working directory, so the test expects to run from the
        // project root.
        FileDataSource[] pom = {new FileDataSource("pom.xml")};
        // The same array serves as both attachments and inline parts, which lets one message show
        // both the filename header and the Content-ID.
        client.sendMime("s", "<img src=cid:pom.xml>", pom, pom, "c@x");
        String whole = got(0, "c@x");
        assertTrue(whole.contains("filename=pom.xml") && whole.contains("Content-ID: <pom.xml>"));
    }
}
