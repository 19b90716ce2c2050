package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataException;

/**
 *   Thrown if an error occurs while trying to interact with
 *   the persistent repository of tool metadata
 */
public class MxToolPersistenceException
		extends MxObjectPersistenceException {

	public MxToolPersistenceException(MxPersistentDataException mpde,
                                        int operation,
                                        String instanceString) {
		// Every tool persistence error carries the object type "TOOL_OBJECT_TYPE" along with the
		// failing tool's identifier.
		super (mpde, operation, "TOOL_OBJECT_TYPE", instanceString);
	}
         public MxToolPersistenceException(MxPersistentDataException mpde,
                                        int operation) {
		// Used when no particular tool is involved, as in manager initialization.
		super (mpde, operation, "TOOL_OBJECT_TYPE");
	}
}
