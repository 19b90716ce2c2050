/*
 * Checks MxMsgBundleKeys against the exceptions' message bundle by reflection: the value of each
 * public field is looked up as a key, and its text must compile as a MessageFormat pattern.
 */
package com.hp.mx.exceptions;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * The exceptions' resource bundle gives a text for every key of
 * MxMsgBundleKeys, and each text is a pattern that MessageFormat accepts.
 */
public class MxMsgBundleKeysTest {

    @Test
    public void everyKeyHasAText() throws Exception {
        ResourceBundle bundle = ResourceBundle.getBundle(
            "com.hp.mx.exceptions.resources.messages");
        List<String> faults = new ArrayList<String>();
        for (Field field : MxMsgBundleKeys.class.getFields()) {
            // getFields returns only public fields, and each is read as a static String through
            // get(null); a non-String or instance field would make this line throw.
            String key = (String) field.get(null);
            if (!bundle.containsKey(key)) {
                faults.add("no text for " + key);
                continue;
            }
            try {
                new MessageFormat(bundle.getString(key));
            }
            catch (IllegalArgumentException e) {
                faults.add("bad pattern for " + key);
            }
        }
        // Faults are collected before the assert, so one run reports every missing key and every
        // bad pattern in the failure message.
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
