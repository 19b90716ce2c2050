package com.hp.mx.taskmanager;

import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxWebLaunchTool;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Defines an object that captures all the data needed to run a specific <code>MxWebLaunchTool</code>.
 */
public class MxRunnableWebLaunchTool extends MxRunnableTool {

	/**
     * The name of the tracer for this class.
     */
    public static final String TRACER_NAME = "MxRunnableWebLaunchTool";

	/**
     * The debug tracer object.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * The serial version UID.
     */
    static final long serialVersionUID = 3353452374619371838L;

    /**
     * The main URL for the web-launch tool. It is cached after macro expansion.
     * 
     * @see #getMainURL
     */
    private String myExpandedMainURL;

    /**
     * The current URL for the web-launch tool. It is cached after macro expansion.
     * 
     * @see #getCurrentURL
     */
	private String myExpandedCurrentURL;

	/**
     * The small URL for the web-launch tool. It is cached after macro expansion.
     * 
     * @see #getSmallURL
     */
	private String myExpandedSmallURL;

	/**
     * The status URL for the web-launch tool. It is cached after macro expansion.
     * 
     * @see #getStatusURL
     */
	private String myExpandedStatusURL;

	/**
     * The formatted list of targets. It is cached after macro expansion.
     * 
     * @see #getFormattedTargetList
     */
	private String myFormattedTargetList;

	/**
     * Constructor.
     * 
     * @param tool The <code>MxTool</code> to run.
     */
	public MxRunnableWebLaunchTool(MxWebLaunchTool tool) {
		// The constructor accepts only an MxWebLaunchTool, which lets validate and the expansion
		// methods cast getTool() without a type check.
		super(tool);
	}

    /**
     * Returns the main URL from the web-launch tool.
     * 
     * @throws MxInvalidRunnableToolException if the runnable tool is
     * 				considered invalid.
     * @throws MxInvalidToolException
     */
	public String getMainURL() 
		throws MxInvalidRunnableToolException, MxInvalidToolException {
		// The full validation runs on every read, so an invalid runnable tool throws here even
		// when a value is cached. The result is whatever the last expandStrings or previewStrings
		// stored, and it is null before either has run or when the tool has no main URL.
		DEBUG.enter("getMainURL()");
		
		// Force validation...
		validate();

		DEBUG.exit("getMainURL()");
		return myExpandedMainURL;
	}
	
	/**
     * Returns the current URL from the web-launch tool.
     * The current URL is optional.
     * 
     * @throws MxInvalidRunnableToolException if the runnable tool is
     * 				considered invalid.
     * @throws MxInvalidToolException
     */
	public String getCurrentURL()  
		throws MxInvalidRunnableToolException, MxInvalidToolException {
		// This follows the same rules as getMainURL: it validates on each call, and the value is
		// null until expansion has run or when the tool has no current URL.
		DEBUG.enter("getCurrentURL()");

		// Force validation...
		validate();

		DEBUG.exit("getCurrentURL()");
		return myExpandedCurrentURL;
	}

	/**
     * Returns the small URL from the web-launch tool.
     * The small URL is optional.
     * 
     * @throws MxInvalidRunnableToolException if the runnable tool is
     * 				considered invalid.
     * @throws MxInvalidToolException if the tool is invalid.
     */
	public String getSmallURL()  
		throws MxInvalidRunnableToolException, MxInvalidToolException {
		// This follows the same rules as getMainURL: it validates on each call, and the value is
		// null until expansion has run or when the tool has no small URL.
		DEBUG.enter("getSmallURL()");

		// Force validation...
		validate();

		DEBUG.exit("getSmallURL()");
		return myExpandedSmallURL;
	}

	/**
     * Returns the status URL from the web-launch tool.
     * The status URL is optional.
     * 
     * @throws MxInvalidRunnableToolException if the runnable tool is
     * 				considered invalid.
     * @throws MxInvalidToolException if the tool is invalid.
     */
	public String getStatusURL()  
		throws MxInvalidRunnableToolException, MxInvalidToolException {
		// This follows the same rules as getMainURL: it validates on each call, and the value is
		// null until expansion has run or when the tool has no status URL.
		DEBUG.enter("getStatusURL()");
		
		// Force validation...
		validate();
		
		DEBUG.exit("getStatusURL()");
		return myExpandedStatusURL;
	}

	/**
     * Returns the formatted target list. 
     * 
     * @return The formatted list of targets. It is null if the tool has no
     * target format.
     * @throws MxInvalidRunnableToolException if the runnable tool is
     * 				considered invalid.
     * @throws MxInvalidToolException if the tool is invalid.
     */
	public String getFormattedTargetList() 
		throws MxInvalidRunnableToolException, MxInvalidToolException {
		// This validates on each call. The value comes from the last expansion or preview.
		DEBUG.enter("getFormattedTargetList()");

		// Force validation...
		validate();

		DEBUG.exit("getFormattedTargetList()");
		return myFormattedTargetList;
	}

    /**
     * Validate the runnable tool to ensure it is ready to execute.
     *
     * @exception MxInvalidRunnableToolException
     * @exception MxInvalidToolException
     */
    public void validate() 
	    throws MxInvalidRunnableToolException, MxInvalidToolException {
        // The parent checks run first, so the cast below can rely on getTool() being non-null.
        DEBUG.enter("validate()");

        // Validate the contents of the parent class...
        super.validate();

        // Do the following only if the runnable tool indicates that
        // target objects are needed.
        MxWebLaunchTool tool = (MxWebLaunchTool)getTool();
        // Targets are required only when the tool accepts them. A tool that does not accept
        // targets passes with an empty target list.
        if (tool.getAcceptsTargets()) {
            validateHasTargets();
        }

        DEBUG.exit("validate()");
    }

	/**
     * Return a string description. This is used primarily for debugging 
     * and testing, and may be cryptic.
     * 
     * @return  the non-localized descriptive string.
     */
    public String toString() {
        DEBUG.enter("toString()");
       
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());
		try {
			// Each getter validates, so the first invalid state appends its exception message and
			// the remaining URLs are skipped.
			buf.append("\nMain    URL:  ");  String tString = getMainURL(); if (null != tString) buf.append(tString);
			buf.append("\nCurrent URL:  "); tString = getCurrentURL(); if (null != tString) buf.append(tString);
			buf.append("\nSmall   URL:  "); tString = getSmallURL(); if (null != tString) buf.append(tString);
			buf.append("\nStatus  URL:  "); tString = getStatusURL(); if (null != tString) buf.append(tString);
 		} catch (MxInvalidToolException e) {
			buf.append(e.getMessage());	
		} catch (MxInvalidRunnableToolException e) {
			buf.append(e.getMessage());		
		}
        DEBUG.exit("toString()");
        return buf.toString();
    }

    /**
     * Expand and encode all strings that need encoding. Strings can 
     * contain macros, but the result has problem characters encoded as %hh. 
     */
    public void expandStrings(MxParamStringFacade paramStringFacade)
        throws MxInvalidRunnableToolException {
        DEBUG.enter("expandStrings(MxParamStringFacade)");

		MxParameterizedString pString = null;
		String appletTargets = null;
        
        try {
            // Only the parameter check runs here, not the full validate, so the user, tool and
            // target checks happen when the getters are called. This call also pads missing
            // argument values with "" before any macro is expanded.
            validateRequiredParameters();        
      
            MxWebLaunchTool tool = (MxWebLaunchTool)getTool();
		
            // A single MxParameterizedString is reused, and each field below gives it its own
            // template with setString.
            pString = new MxParameterizedString();
            
            // Expand and encode MainURL 
			String str = tool.getMainURL();
			// A null template clears the cached value, so a URL from an earlier expansion does not
			// outlive a tool that no longer has one.
			if (null != str) {
	            pString.setString(str);
    	        myExpandedMainURL = pString.getExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedMainURL = null;
			}

            // Expand and encode CurrentURL 
			str = tool.getCurrentURL();
			if (null != str) {
	            pString.setString(str);
    	        myExpandedCurrentURL = pString.getExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedCurrentURL = null;
			}

            // Expand and encode SmallURL 
			str = tool.getSmallURL();
			if (null != str) {
	            pString.setString(str);
		        myExpandedSmallURL = pString.getExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedSmallURL = null;
			}

            // Expand and encode StatusURL 
			str = tool.getStatusURL();
			if (null != str) {
		        pString.setString(str);
		        myExpandedStatusURL = pString.getExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedStatusURL = null;
			}

			// Create the formatted target list...
			str = tool.getTargetFormat();
			if (null != str)  {
				pString.setString(str);
				// The target list goes through getExpandedValue, not the encoding call used for
				// the URLs.
				myFormattedTargetList = pString.getExpandedValue(paramStringFacade);
			} else {
				myFormattedTargetList = null;
			}
		} catch (MxInvalidRunnableToolException ex) {
			DEBUG.exception(ex);
			DEBUG.exit("expandStrings(MxParamStringFacade)");
			throw ex;
        } catch (MxInvalidParamStringException ex2) {
            // Macro errors are rethrown as MxInvalidRunnableToolException, which is handed the
            // original exception. A failure part way through leaves earlier fields updated and
            // later ones holding their old values.
            MxInvalidRunnableToolException ex3 =
				new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_PARAMETERIZED_STRING, ex2);
        DEBUG.exception(ex3);
            DEBUG.exit("expandStrings(MxParamStringFacade)");
			throw ex3;
		}
	                    
        DEBUG.exit("expandStrings(MxParamStringFacade)");
    }

    /**
     * Preview the expansion of all strings that need encoding.
     * Intended for previewing the results of macro expansion.
     */
    public void previewStrings(MxParamStringFacade paramStringFacade)
        throws MxInvalidRunnableToolException {
        // This takes the same steps as expandStrings but uses the preview calls. The results go
        // into the same fields, so a preview replaces what the getters return from any earlier
        // expansion.
        DEBUG.enter("previewStrings(MxParamStringFacade)");

		MxParameterizedString pString = null;
		String appletTargets = null;
        
        try {
            validateRequiredParameters();        
      
            MxWebLaunchTool tool = (MxWebLaunchTool)getTool();
		
            pString = new MxParameterizedString();
            
            // Preview MainURL 
			String str = tool.getMainURL();
			if (null != str) {
	            pString.setString(str);
    	        myExpandedMainURL = pString.previewExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedMainURL = null;
			}

            // Preview CurrentURL 
			str = tool.getCurrentURL();
			if (null != str) {
	            pString.setString(str);
    	        myExpandedCurrentURL = pString.previewExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedCurrentURL = null;
			}

            // Preview SmallURL 
			str = tool.getSmallURL();
			if (null != str) {
	            pString.setString(str);
		        myExpandedSmallURL = pString.previewExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedSmallURL = null;
			}

            // Preview StatusURL 
			str = tool.getStatusURL();
			if (null != str) {
		        pString.setString(str);
		        myExpandedStatusURL = pString.previewExpandedAndEncodedValue(paramStringFacade);
			} else {
				myExpandedStatusURL = null;
			}

			// Create the formatted target list...
			str = tool.getTargetFormat();
			if (null != str)  {
				pString.setString(str);
				myFormattedTargetList = pString.previewExpandedValue(paramStringFacade);
			} else {
				myFormattedTargetList = null;
			}
		} catch (MxInvalidRunnableToolException ex) {
			DEBUG.exception(ex);
			DEBUG.exit("previewStrings(MxParamStringFacade)");
			throw ex;
        } catch (MxInvalidParamStringException ex2) {
            MxInvalidRunnableToolException ex3 =
				new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_PARAMETERIZED_STRING, ex2);
        DEBUG.exception(ex3);
            DEBUG.exit("previewStrings(MxParamStringFacade)");
			throw ex3;
		}
	                    
        DEBUG.exit("previewStrings(MxParamStringFacade)");
    }
}
