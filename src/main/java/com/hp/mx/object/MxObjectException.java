/*
 * Carries an object-type resource key, an optional object name, an optional attribute name key and
 * value, and an optional size, so the exception text can be built at display time.
 * getLocalizedMessage resolves the keys through the resource bundle and picks one, two or four
 * message arguments depending on which fields are set. It appends the size when one was given,
 * stores the arguments, then defers to the superclass for the final text. The constructors differ
 * only in which of these fields they fill.
 */
package com.hp.mx.object;

import com.hp.mx.exceptions.MxException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class MxObjectException extends MxException {
    private String      myObjectTypeKey ; 
    private String      myObjectName ; 
    /**
     * -1 marks "no size"; only the size constructor sets it, and any value of zero or more is
     * shown.
     */
    private int         myObjectSize = -1 ; 
    private String      myAttributeNameKey ; 
    private String      myAttributeValue ; 

    public MxObjectException(String pMsgKey, String pDefaultMessage, 
                             String pObjectTypeKey, String pObjectName,  
                             int pErrorCode) {
        super(pMsgKey, pDefaultMessage, pErrorCode) ; 
        myObjectTypeKey = pObjectTypeKey ; 
        myObjectName = pObjectName ; 
    }

    /**
     * This constructor adds a size argument; a non-negative size is appended
     * as the last message parameter by getLocalizedMessage().
     */
    public MxObjectException(String pMsgKey, String pDefaultMessage, 
                             String pObjectTypeKey, String pObjectName, 
                             int pObjectSize, int pErrorCode) {
        super(pMsgKey, pDefaultMessage, pErrorCode) ; 
        myObjectTypeKey = pObjectTypeKey ; 
        myObjectName = pObjectName ; 
        myObjectSize = pObjectSize ; 
    }

    public MxObjectException(String pMsgKey, String pDefaultMessage, String pObjectTypeKey, int pErrorCode) {
        // With a null name, the message gets only the type argument.
        this(pMsgKey, pDefaultMessage, pObjectTypeKey, null, pErrorCode) ;
    }

    public MxObjectException(String pMsgKey, String pDefaultMessage, 
                             String pObjectTypeKey, String pObjectName, 
                             String pAttrNameKey , // the resource Key 
                             String pAttrValue,    // the actual value 
                             int pErrorCode) {
        super(pMsgKey, pDefaultMessage, pErrorCode) ; 
        myObjectTypeKey = pObjectTypeKey ; 
        myObjectName = pObjectName ; 
        myAttributeNameKey = pAttrNameKey ; 
        myAttributeValue = pAttrValue ; 
    }
    
    public MxObjectException(String pMsgKey, String pDefaultMessage, 
                             String pObjectTypeKey, String pObjectName, 
                             Throwable pWrappedException, int pErrorCode) {
        super(pMsgKey, pDefaultMessage, pWrappedException, pErrorCode) ; 
        myObjectTypeKey = pObjectTypeKey ; 
        myObjectName = pObjectName ; 
    }
    
    public String getLocalizedMessage() {
        String theName ; 
        String theAttrName ; 
        try {
            ResourceBundle rb = getResourceBundle() ; 
            // The default key is written back into the field, so later calls also use it.
            if (null == myObjectTypeKey || 0 == myObjectTypeKey.length()) { 
                myObjectTypeKey = "DEFAULT_OBJECT_TYPE" ; 
            }
            theName = ((String) rb.getObject(myObjectTypeKey)) ;
            // With no attribute key, the attribute argument is the empty string.
            if (null != myAttributeNameKey && 0 < myAttributeNameKey.length()) { 
                theAttrName = ((String) rb.getObject(myAttributeNameKey)) ; 
            } else {
                theAttrName = "" ; 
            }
        } catch (MissingResourceException e) {
            // Any missing key replaces both words with generic ones, even if only the attribute
            // key was missing.
            theName = "object" ; 
            theAttrName = "attribute" ; 
        }
        
        String[] args ; 
        // The attribute value alone selects the four-argument form, even when the name is null.
        // For name "x" and value "5", args are {type, "x", attribute, "5"}.
        if (myAttributeValue != null) { 
            /*    invalid attribute message, so there's both name and value  */
            args = new String[] { theName, myObjectName, theAttrName, myAttributeValue } ; 
        } else if (myObjectName != null) { 
            /* message with the specific object that failed */
            args = new String[] { theName, myObjectName } ; 
        } else { 
            /* message with the object type only */ 
            args = new String[] { theName } ; 
        }
        
        /*    If a size was given, append it as the last message parameter. */
        if (myObjectSize >= 0) {
            // For two arguments and size 10, args becomes {type, name, "10"}.
            String[]    temp = args ; 
            
            args = new String[temp.length + 1] ; 
            System.arraycopy(temp, 0, args, 0, temp.length) ; 
            args[args.length - 1] = String.valueOf(myObjectSize) ; 
        }

        // The parameters are set on each call before delegating, so the text reflects the fields
        // at call time.
        setMessageParameterList(args) ; 

        String retval = super.getLocalizedMessage() ; 
        return retval ; 
    }
}
