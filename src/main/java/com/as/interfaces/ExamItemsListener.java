package com.as.interfaces;

import java.util.Vector;

import com.as.common.messages.CacheEntry;

/** Takes the edited list of one section (code) back from the exam items dialog. */
public interface ExamItemsListener {

    void setExamItems(String which, Vector<CacheEntry> vector);
}
