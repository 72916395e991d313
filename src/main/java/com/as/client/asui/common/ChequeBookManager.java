package com.as.client.asui.common;

import com.as.common.messages.PdcChequeStatus;

import java.util.ArrayList;
import java.util.List;

/** The cheque books known to the client, looked up by name for the cheque-book issue dialog. */
public final class ChequeBookManager {

    private static ChequeBookManager instance;
    @lombok.Getter
    private final List<PdcChequeStatus> books = new ArrayList<>();

    public static synchronized ChequeBookManager getInstance() {
        if (instance == null) {
            instance = new ChequeBookManager();
        }
        return instance;
    }

    /** The book of this name; null when none. */
    public PdcChequeStatus findChequeBook(String name) {
        for (PdcChequeStatus book : books) {
            if (book.getName() != null && book.getName().equals(name)) {
                return book;
            }
        }
        return null;
    }
}
