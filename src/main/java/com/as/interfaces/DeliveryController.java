package com.as.interfaces;

/** The owner of a DeliveryDialog: reads its fields on submit, and is told of closing and of the GR-number field's focus. */
public interface DeliveryController {

    String getDeliveryType();

    void submit();

    void dialogClosed();

    void descriptionFocused();
}
