/*
 * Checks that FieldInputVerifier accepts a text field holding text and a label, and that
 * validateField passes a ten-digit mobile number and a simple e-mail address for the named kinds.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/** Field validation: checks read the field's value. */
public class FieldInputVerifierTest {

    @Test
    public void filledFieldsAndValidValuesPass() {
        FieldInputVerifier verifier = new FieldInputVerifier();
        assertTrue(verifier.verify(new JTextField("Ravi")));
        assertTrue(verifier.verify(new JLabel()));
        assertTrue(verifier.validateField(new JTextField("9876543210"), "mobile", "Mobile"));
        assertTrue(verifier.validateField(new JTextField("a@b.in"), "email", "E-mail"));
    }
}
