package com.hp.mx.logmanager;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class MxLogBundle_t implements Serializable {
    static final long serialVersionUID = -5807013297010607619L;
    private static final String OUR_BUNDLE_FILE = new String("com/hp/mx/logmanager/MxLogBundle");
    /**
     * Static: each constructor call replaces the bundle that all instances and the static
     * toLocaleMessage use.
     */
    private static ResourceBundle ourRB;
    
    public MxLogBundle_t()
	throws MissingResourceException {
 	ourRB = getRB(OUR_BUNDLE_FILE);
    }
    public static String toLocaleMessage(String inMsg )
	throws MissingResourceException {
 
	String outMsg = inMsg;

	// fall back to the key itself if it has no translation
	try {
 	   // A key with no translation comes back unchanged, so an untranslated "MX_ADD" prints as
 	   // "MX_ADD".
 	   outMsg = ourRB.getString(inMsg);
	}
	catch(MissingResourceException e){
	   outMsg = inMsg;
  	}
	return outMsg;
    }
    
    public static  ResourceBundle getRB() {
 
	return ourRB;
    }
    
    public static  ResourceBundle  getRB(String theResource) {
 
     // The US bundle is loaded first so that a bundle is in hand even if the default-locale lookup
     // fails.
     ResourceBundle rb = 
       ResourceBundle.getBundle( theResource, Locale.US);    // default

//
//     See if there a resource for the current local. If so use it.
//     If not just drop it and continue.
//
       try {
          rb = ResourceBundle.getBundle( theResource);
       } catch(MissingResourceException e) {
           System.err.println("Warning: No Resource Bundle for your Locale -- Using default US English properties.");
       }

       return rb;
    }
}
