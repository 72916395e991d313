package com.as.common.whatsAppMessages;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A WhatsApp message template: name, language, category and its HEADER/BODY/FOOTER components. */
@Getter
@Setter
public class MessageTemplate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String status;
    private String name;
    private String language;
    private String category;
    private List<TemplateComponent> components;
}
