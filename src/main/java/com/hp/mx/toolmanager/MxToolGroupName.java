package com.hp.mx.toolmanager;

import com.hp.mx.group.MxGroupName;
import com.hp.mx.group.MxInvalidGroupNameException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * <p> The MxToolGroupName represents the name of a tool group.</p>
 *
 * @see MxGroupName
 */
public class MxToolGroupName extends MxGroupName {

  /**
   * <p><b>serialVersionUID</b></p>
   *
   * <pre> This constant contains the serial version UID for the class.</pre>
   */
    static final long serialVersionUID = -1337004168776273676L;

    /**
     * <p><b>TRACER_NAME</b></p>
     *
     * <pre> This constant contains the tracer name for the class.</pre>
     */
    private static final String TRACER_NAME = "MxToolGroupName";

    /**
     * <p><b>DEBUG</b></p>
     *
     * <pre> This constant contains the tracer instance for error and status
     *       messages.</pre>
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


    /**
     * This is the maximum number of characters in a valid tool group name.
     */

    public static final int MAX_TOOL_GROUP_NAME_LENGTH = 80;

    /**
     * This is the minimum number of characters in a tool group name.
     */

    public static final int MIN_TOOL_GROUP_NAME_LENGTH = 1;

    /**
     * <p>Copy constructor</p>
     *
     * @param mxGroupName  - An instance of the MxToolGroupName to copy
     */
    public MxToolGroupName(MxToolGroupName mxGroupName) {
        super(mxGroupName);
    } // MxToolGroupName(MxToolGroupName)

    /**
     * <p>Constructor</p>
     *
     * @param name - The name of this tool group.
     *         This method also trims leading and trailing white space before determining
     *         whether or not the object can be successfully instantiated.
     * @exception - The following exceptions can be thrown by this method :
     *          1)MxInvalidToolGroupNameException - name parameter may be a
     *            null
     *          2)MxInvalidToolGroupNameException - Length of the name
     *            passed in is less then minimum.
     *          3)MxInvalidToolGroupNameException - Length of the name
     *            passed in is greater then maximum.
     *          4)MxInvalidGroupNameException
     *
     */
    public MxToolGroupName(String name)
        throws MxInvalidGroupNameException, MxInvalidToolGroupNameException
    {
        // Validation must be a static call because it has to run before the superclass
        // constructor. Only the trimmed name reaches MxGroupName.
        super(validateToolGroupName(name));
    } // MxToolGroupName(String)

    /**
     * <p>This method do the validation against the length of the tool group
     * name and trims it.</p>
     *
     * @param name - The name of a tool group that gets validated
     * @return The trimmed name
     * @exception
     *            1)MxInvalidToolGroupNameException - A name parameter may be null
     *            2)MxInvalidToolGroupNameException - Length of the name
     *              passed in is less then minimum length.
     *            3)MxInvalidToolGroupNameException - Length of the name
     *              passed in is greater then maximum length.
     *
     */

     private static String validateToolGroupName(String name)
         throws MxInvalidToolGroupNameException
     {
         // debug message
         DEBUG.enter("validateToolGroupName");

         // Error codes: 0 for a null name, 1 for too short after trimming, 2 for too long after
         // trimming.
         int errCode = 0;

         // check whether the incoming name is not null
         if(null == name) {
            errCode = 0;
            // The exception carries the null name itself.
            MxInvalidToolGroupNameException exception =  new 
                MxInvalidToolGroupNameException(errCode,name);

            // exit debug statement (with exception)
	        DEBUG.exit("validateToolGroupName");

            // debug
            DEBUG.exception(exception);

            // throw the exception;
            throw exception;

         } // if

         // trim the name if it is not null
         String trimmedName = name.trim();

         //  check whether the length of the trimmed name is not less then the
         //  minimum
         if (trimmedName.length() <  MIN_TOOL_GROUP_NAME_LENGTH) {
             // A whitespace-only name such as "   " trims to length 0 and fails with code 1.
             errCode = 1;
             MxInvalidToolGroupNameException exception = new
                 MxInvalidToolGroupNameException(errCode,trimmedName);
                 // exit debug statement (with exception)
	             DEBUG.exit("validateToolGroupName");

                // debug
                DEBUG.exception(exception);
	         // throw the exception
	         throw exception;
         } // if

         // check whether the length of the trimmed name is not greater then the
         // maximum
         if(trimmedName.length() > MAX_TOOL_GROUP_NAME_LENGTH){
             // Length is measured after trimming. An 82-character input with one space at each end
             // trims to 80 and is accepted.
             errCode = 2;
             MxInvalidToolGroupNameException exception = new
                 MxInvalidToolGroupNameException(errCode,trimmedName);
             DEBUG.exception(exception);
             // exit debug statement (with exception)
	         DEBUG.exit("validateToolGroupName");

             // throw the exception
             throw exception;

         } // if

         // exit debug statement (without exception)
	     DEBUG.exit("validateToolGroupName");

         // return the trimmed name
         return trimmedName;
     } // validateToolGroupName


} // MxToolGroupName
