package com.as.common.messages;

import java.util.Vector;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A request for the reminders (requestType "CONTROLLER"); the answer carries them. */
@Getter
@Setter
public class ReminderListMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String requestType;
    private Vector<Reminder> reminders;
}
