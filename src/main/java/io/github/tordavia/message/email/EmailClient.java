package io.github.tordavia.message.email;

import jakarta.activation.DataSource;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/**
 * 发送邮件
 */
@NullMarked
public interface EmailClient {

    /**
     * 发送文本邮件，使用默认收件人
     *
     * @param subject 标题
     * @param text    内容
     */
    void sendText(String subject, String text);

    /**
     * 发送文本邮件
     *
     * @param subject 标题
     * @param text    内容
     * @param to      收件人数组
     */
    void sendText(String subject, String text, String... to);

    /**
     * 发送HTML邮件，使用默认收件人
     *
     * @param subject 标题
     * @param html    HTML内容
     */
    void sendMime(String subject, String html);

    /**
     * 发送HTML邮件
     *
     * @param subject 标题
     * @param html    HTML内容
     * @param to      收件人数组
     */
    default void sendMime(String subject, String html, String... to) {
        // Both attachment arrays are passed as null so the five-parameter overload is chosen, and
        // implementations must treat null as "no attachments". Calling sendMime(subject, html, to)
        // here would resolve to this same method and recurse.
        sendMime(subject, html, null, null, to);
    }

    /**
     * 发送HTML邮件，使用默认收件人
     *
     * @param subject     标题
     * @param html        HTML内容
     * @param attachments 附件列表
     */
    void sendMime(String subject, String html, DataSource @Nullable ... attachments);

    /**
     * 发送HTML邮件
     *
     * @param subject     标题
     * @param html        HTML内容
     * @param attachments 附件列表
     * @param to          收件人数组
     */
    default void sendMime(String subject, String html, DataSource @Nullable [] attachments, String... to) {
        // Null marks "no inline attachments". The explicit null keeps the call on the
        // five-parameter overload rather than this one.
        sendMime(subject, html, attachments, null, to);
    }

    /**
     * 发送HTML邮件，使用默认收件人
     *
     * @param subject           标题
     * @param html              HTML内容
     * @param attachments       附件列表
     * @param inlineAttachments 内嵌附件列表
     */
    void sendMime(String subject, String html, DataSource @Nullable [] attachments, DataSource @Nullable ... inlineAttachments);

    /**
     * 发送HTML邮件
     *
     * @param subject           标题
     * @param html              HTML内容
     * @param attachments       附件列表
     * @param inlineAttachments 内嵌附件列表
     * @param to                收件人数组
     */
    void sendMime(String subject, String html, DataSource @Nullable [] attachments, DataSource @Nullable [] inlineAttachments, String... to);

}
