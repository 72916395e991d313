package com.as.common.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.as.common.whatsAppMessages.MessageTemplate;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The templates registered at the WhatsApp template service (GET on the template endpoint), by name. */
public final class TemplateRegistry {

    private static final TemplateRegistry INSTANCE = new TemplateRegistry();
    private final Map<String, MessageTemplate> templates = new LinkedHashMap<>();

    public static TemplateRegistry getInstance() {
        return INSTANCE;
    }

    /** The service's templates; the last ones read while the service cannot be reached. */
    public synchronized Map<String, MessageTemplate> getTemplates() {
        try {
            List<MessageTemplate> list = new ObjectMapper().readValue(
                    HttpUtils.get(ServerConfig.getTemplateEndpoint(), Map.of()).getBody(), new TypeReference<List<MessageTemplate>>() {
            });
            templates.clear();
            list.forEach(t -> templates.put(t.getName(), t));
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(TemplateRegistry.class.getName()).warning("templates not read: " + ex);
        }
        return new LinkedHashMap<>(templates);
    }

    public MessageTemplate getTemplate(String name) {
        return getTemplates().get(name);
    }
}
