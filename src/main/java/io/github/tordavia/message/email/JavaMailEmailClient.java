/*
 * Sends plain-text and HTML mail through a Spring JavaMailSender with one fixed sender address and
 * a default recipient list. Each overload without explicit recipients forwards to the one that
 * takes them, passing the default list and null for any attachment array it lacks. Text mail is
 * sent as a SimpleMailMessage, while HTML mail is built inside the send callback with a multipart
 * UTF-8 MimeMessageHelper that adds regular and inline attachments, each named after its
 * DataSource.
 */
package io.github.tordavia.message.email;

import jakarta.activation.DataSource;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * 通过 Spring 的 JavaMailSender 发送邮件
 */
@NullMarked
public class JavaMailEmailClient implements EmailClient {

    private final JavaMailSender sender;

    private final String from;

    /**
     * Default recipients for the overloads that take no address list; the varargs array is stored
     * as passed.
     */
    private final String[] to;

    public JavaMailEmailClient(JavaMailSender sender, String from, String... to) {
        this.sender = sender;
        this.from = from;
        this.to = to;
    }

    @Override
    public void sendText(String subject, String text) {
        sendText(subject, text, to);
    }

    @Override
    public void sendText(String subject, String text, String... to) {
        var message = new SimpleMailMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setSubject(subject);
        message.setText(text);
        sender.send(message);
    }

    @Override
    public void sendMime(String subject, String html) {
        sendMime(subject, html, null, null, to);
    }

    @Override
    public void sendMime(String subject, String html, DataSource @Nullable ... attachments) {
        sendMime(subject, html, attachments, null, to);
    }

    @Override
    public void sendMime(String subject, String html, DataSource @Nullable [] attachments, DataSource @Nullable ... inlineAttachments) {
        sendMime(subject, html, attachments, inlineAttachments, to);
    }

    @Override
    public void sendMime(String subject, String html, DataSource @Nullable [] attachments, DataSource @Nullable [] inlineAttachments, String... to) {
        sender.send(message -> {
            // Multipart mode is required here, since MimeMessageHelper refuses attachments and
            // inline parts on a non-multipart message.
            var helper = new MimeMessageHelper(message, true, "UTF-8");
            helper.setFrom(from);
            helper.setTo(to);
            helper.setSubject(subject);
            // The true flag marks the body as HTML rather than plain text.
            helper.setText(html, true);
            if (attachments != null) {
                for (DataSource source : attachments) {
                    helper.addAttachment(source.getName(), source);
                }
            }
            if (inlineAttachments != null) {
                for (DataSource source : inlineAttachments) {
                    // The DataSource name becomes the part's Content-ID, so the HTML refers to it
                    // as cid:name, as the test's img tag does with pom.xml.
                    helper.addInline(source.getName(), source);
                }
            }
        });
    }
}
