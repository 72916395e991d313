/*
 * Works on the numbered {{n}} placeholders of WhatsApp template texts: renumbering them, listing
 * them, ordering placeholder keys, and building an HTML preview from a template's components with
 * example values filled in on request. Every method matches placeholders with the one shared
 * pattern.
 */
package com.as.common.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.as.common.whatsAppMessages.MessageTemplate;
import com.as.common.whatsAppMessages.TemplateComponent;
import com.fasterxml.jackson.databind.JsonNode;

/** The {{n}} placeholders of WhatsApp template texts, and the HTML preview of a template. */
public final class TemplateRenderer {

    /**
     * Spaces inside the braces are allowed and the digits are group 1: "{{ 2 }}" matches with
     * group "2".
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{\\s*(\\d+)\\s*\\}\\}");

    private TemplateRenderer() {
    }

    /** Orders keys "PREFIX_n" by prefix, then by the number n. */
    public static Comparator<String> placeholderKeyComparator() {
        // The prefix keeps its underscore and the tail is parsed as a number, so "BODY_2" sorts
        // before "BODY_10"; a key whose tail after the last '_' is not a number throws.
        return Comparator.comparing((String k) -> k.substring(0, k.lastIndexOf('_') + 1))
                .thenComparingInt(k -> Integer.parseInt(k.substring(k.lastIndexOf('_') + 1)));
    }

    /** The template with its placeholders written {{n}} and numbered 1, 2, ... in order of first appearance. */
    public static String normalize(String template) {
        Map<String, Integer> numbers = new LinkedHashMap<>();
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // A new digit text gets the map size plus one: "{{3}} and {{5}} then {{3}}" becomes
            // "{{1}} and {{2}} then {{1}}".
            int n = numbers.computeIfAbsent(m.group(1), k -> numbers.size() + 1);
            m.appendReplacement(out, "{{" + n + "}}");
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The distinct placeholder numbers in order of first appearance. */
    public static List<Integer> extractPlaceholders(String template) {
        List<Integer> numbers = new ArrayList<>();
        Matcher m = PLACEHOLDER.matcher(template);
        while (m.find()) {
            // Parsed to a number, so "{{01}}" and "{{1}}" count as the same placeholder.
            Integer n = Integer.valueOf(m.group(1));
            if (!numbers.contains(n)) {
                numbers.add(n);
            }
        }
        return numbers;
    }

    /** HTML of the header, body and footer; with fill, each {{n}} shows the n-th example value where one is given. */
    public static String render(MessageTemplate template, boolean fill) {
        StringBuilder html = new StringBuilder("<html><div style='padding:10px;'>");
        if (template != null && template.getComponents() != null) {
            for (TemplateComponent c : template.getComponents()) {
                String text = "DOCUMENT".equals(c.getFormat()) ? "[Document]" : escape(c.getText());
                if (fill && c.getExample() != null && c.getExample().size() > 0) {
                    // The first example entry is used; when that entry is a list of lists, as in
                    // [["Ann","42"]], its first inner list holds the values, so {{2}} shows "42".
                    JsonNode values = c.getExample().elements().next();
                    values = values.size() > 0 && values.get(0).isArray() ? values.get(0) : values;
                    Matcher m = PLACEHOLDER.matcher(text);
                    StringBuilder out = new StringBuilder();
                    while (m.find()) {
                        JsonNode v = values.get(Integer.parseInt(m.group(1)) - 1);
                        // A missing or empty example value keeps the placeholder text;
                        // quoteReplacement stops '$' and '\' in values from being read as group
                        // references.
                        m.appendReplacement(out, Matcher.quoteReplacement(v == null || v.asText().isEmpty() ? m.group() : escape(v.asText())));
                    }
                    text = m.appendTail(out).toString();
                }
                text = text.replace("\n", "<br>");
                html.append("HEADER".equals(c.getType()) ? "<b>" + text + "</b><br><br>"
                        : "FOOTER".equals(c.getType()) ? "<br><br><font color='gray'>" + text + "</font>" : text);
            }
        }
        return html.append("</div></html>").toString();
    }

    private static String escape(String text) {
        // '&' is replaced first so the entities added for '<' and '>' are not escaped again.
        return StringUtils.nullToEmpty(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
