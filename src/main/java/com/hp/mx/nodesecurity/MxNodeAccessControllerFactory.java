package com.hp.mx.nodesecurity;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

/**
 * A factory object for the creation of the security controller objects. The class responsible for returning the actual
 * security provider that's used by the MX security system is MxNodeAccessController. (See its documentation in this same package for further details.)
 * 
 * <code>
 * <pre>
 * 	  MxNodeAccessControllerFactory mnacf = new MxNodeAccessControllerFactory();
 * 	  MxNodeAccessController mnac = mnacf.getNodeAccessController();
 * </pre>
 * </code>
 * 
 * 
 * @exclude
 */
public class MxNodeAccessControllerFactory
{
	private MxNodeAccessController nac = null;

	private static final String TRACER_NAME = "MxNodeAccessControllerFactory";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * Constructs an instance of the factory object, which creates an
	 * MxNodeAccessController for the "VCONFIG" directory.
	 * 
	 * @exception MxException
	 *                when the node access controller cannot be created
	 * 
	 */

	public MxNodeAccessControllerFactory() throws MxException
	{
		DEBUG.enter("MxNodeAccessControllerFactory()");

		// The base directory comes from the expanded "VCONFIG" path, and the controller looks up
		// its node file from it.
		File BASEDIR = MxPathProperty.getExpandedPath("VCONFIG");

		DEBUG.log("BASEDIR path: " + BASEDIR.getPath());
		// The controller is built, and the node file read, once here. A failure surfaces as an
		// exception from this constructor.
		nac = new MxNodeAccessController(BASEDIR);

		DEBUG.exit("MxNodeAccessControllerFactory()");
	}

	/**
	 * Returns an instantiation of a MxNodeAccessController object, from which a
	 * MxCredential object can be retrieved using a getNodeCredential() method
	 * call.
	 */
	public MxNodeAccessController getNodeAccessController()
	{
		// Returns the same instance on every call. Each factory holds its own controller, while
		// REF_COUNT is shared between them.
		return nac;
	}
}
