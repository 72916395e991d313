package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A legend entry of a coloured report column: the column, the colour code and its meaning. */
@Getter
@Setter
public class ColorTip implements Serializable {

    private static final long serialVersionUID = 1L;

    private int column;
    private String colorCode;
    private String text;

    public ColorTip(int column, String colorCode, String text) {
        this.column = column;
        this.colorCode = colorCode;
        this.text = text;
    }
}
