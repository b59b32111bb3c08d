/*
 * Holder for one chat message's text, sender and creation date. It has no setters, so values come
 * only through the three-argument constructor or deserialization.
 */
package com.vallatro.traveller.DTO;

/** One chat message. */
public class ChatMessage {

    private String message;
    private String sender;
    private String createddate;

    public ChatMessage() {
    }

    public ChatMessage(String message, String sender, String createddate) {
        this.message = message;
        this.sender = sender;
        this.createddate = createddate;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public String getCreateddate() {
        return createddate;
    }
}
