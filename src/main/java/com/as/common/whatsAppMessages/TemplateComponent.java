package com.as.common.whatsAppMessages;

import com.fasterxml.jackson.databind.JsonNode;

import lombok.Getter;
import lombok.Setter;

/** One component of a message template (type HEADER/BODY/FOOTER, format, text and example values). */
@Getter
@Setter
public class TemplateComponent implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String format;
    private String text;
    private JsonNode example;
}
