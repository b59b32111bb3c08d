/*
 * Response wrapper holding a status flag, a server message and the list of chat messages.
 */
package com.vallatro.traveller.DTO;

import java.util.List;

/** Chat history of one enquiry, newest first. */
public class ChatModel {

    private boolean status;
    private String message;
    private List<ChatMessage> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatMessage> getResult() {
        return result;
    }
}
