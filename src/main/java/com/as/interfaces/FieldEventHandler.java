package com.as.interfaces;

import java.awt.event.MouseEvent;

/** The host of a field-layout canvas: told when a field is dragged and when the layout is reset. */
public interface FieldEventHandler {

    void fieldDragged(MouseEvent evt);

    void fieldsReset();
}
