package com.hp.mx.nodemanager;

import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Name of a node.
 */
public class MxNodeName extends MxObjectName {

    /**
     * Fixed so that names serialized earlier still deserialize. Changing it breaks that
     * compatibility.
     */
    static final long serialVersionUID = 226834843071217260L;
    /**
     * This string is used to represent an uninitialized name.
     */
    public static final String UNINITIALIZED_NODE_NAME = "undefined";

    /**
     *  Tracer constants.
     */
    private static final String TRACER_NAME = "MxNodeName";

    /**
     * Tracer -- static because doesn't need to change for new ojbects.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


    /**
     * Creates a new MxNodeName that matches the provided name.
     *
     * @param name A MxNodeName that contains the name used for the new object
     */
    public MxNodeName(MxNodeName name) {

        // No validation here; the name is taken as is from another MxNodeName.
        super(name);
        DEBUG.enter("MxNodeName( MxNodeName )");
        DEBUG.log("New node name: " + name.toString());
        DEBUG.exit("MxNodeName( MxNodeName )");
    }

    /**
     * Creates a new MxNodeName with the provided string used for the name.
     *
     * @param name The String representing the name used for the MxNodeName
     * @throws MxInvalidNodeNameException If name is null or empty string.
     */
    public MxNodeName(String name)
            throws MxInvalidNodeNameException {

        // Validation runs inside the super call because super must come first. A bad name is
        // rejected before the superclass sees it.
        super(validate(name));
        DEBUG.enter("MxNodeName( String )");
        DEBUG.log("New node name: " + name);
        DEBUG.exit("MxNodeName( String )");
    }


    /**
     * Rejects null and whitespace-only names, both with reason code 0. A valid name is returned
     * untrimmed, so " a " keeps its spaces.
     */
    private static String validate(String name)
            throws MxInvalidNodeNameException {

        DEBUG.enter("validate(String)");
        if (null == name) {
            // reason code 0: empty name
            MxInvalidNodeNameException exception =
                    new MxInvalidNodeNameException(
                            MxInvalidNodeNameException.NAME_NULL,
                            name);
            DEBUG.exception(exception);
            DEBUG.exit("validate(String)");
            throw exception;
        }

        if (0 == name.trim().length()) {
            MxInvalidNodeNameException exception =
                    new MxInvalidNodeNameException(
                            MxInvalidNodeNameException.NAME_NULL,
                            name);
            DEBUG.exception(exception);
            DEBUG.exit("validate(String)");
            throw exception;
        }
        DEBUG.exit("validate(String)");
        return name;
    }

}
