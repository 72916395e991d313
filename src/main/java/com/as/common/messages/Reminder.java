package com.as.common.messages;

import java.sql.Timestamp;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A reminder: its message for a user (0: all), period, repeat code and count; requestType create_reminder, mod_reminder or delete_reminder. */
@Getter
@Setter
public class Reminder extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private long reminderId;
    private String requestType;
    private boolean modifyRequest;
    private Timestamp startTime;
    private Timestamp endTime;
    private int repeatType;
    private int count;
    private long userId;
    private String message;
    private String createdBy;
    private int priority;

    @Override
    public String toString() {
        return startTime + " - " + endTime + "  " + message;
    }
}
