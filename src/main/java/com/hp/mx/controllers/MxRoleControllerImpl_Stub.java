/*
 * Client-side proxy for a remote role controller: every interface method packs its arguments into
 * an Object array and passes them, with a reflective Method and a long hash, to the RemoteRef
 * inherited from RemoteStub, which performs the call. Results come back as Object and are cast to
 * the declared return type, or unboxed for the single boolean method. The static initializer must
 * finish before any call, because it loads the interface and parameter classes and fills the
 * shared static Method fields that every invoke reads. Each method sorts exceptions so that
 * runtime, remote and declared checked exceptions reach the caller unchanged, while any other
 * checked exception is wrapped.
 */
package com.hp.mx.controllers;

/**
 * Being final, the class cannot be subclassed. Its only per-instance state is the RemoteRef held
 * by RemoteStub and set through the constructor, while all Method handles are static and shared by
 * every instance.
 */
public final class MxRoleControllerImpl_Stub extends java.rmi.server.RemoteStub implements com.hp.mx.controllers.MxRoleControllerIfc, java.rmi.Remote {
    // constructors
    public MxRoleControllerImpl_Stub(java.rmi.server.RemoteRef ref) { super(ref); }

    // methods
    public void addListener(com.hp.mx.event.MxRemoteEventListener listener) throws java.rmi.RemoteException  {
        // RemoteRef.invoke is declared to throw Exception, so each forwarding call needs a try
        // block like this one; the catches below decide which failures reach the caller as they
        // are.
        try {
            // The listener is the sole element of the argument array. The Method was resolved
            // against MxControllerIfc, not the role interface, and the long is the hash this
            // method passes to invoke. No result is read, since the method is void.
            ref.invoke(this, $method_addListener_0, new Object[] { listener }, -4145344465541545048L);
        } catch (RuntimeException e) {
            // RuntimeException is caught first so that unchecked failures reported by invoke are
            // passed on unchanged rather than wrapped by the final catch of Exception.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException must precede the Exception catch, or Java rejects it as unreachable.
            // Without it, a remote failure would be rewrapped as UnexpectedException, which is a
            // RemoteException subclass but a different type for callers.
            throw e;
        } catch (Exception e) {
            // Only a checked exception that this method does not declare reaches here. Wrapping it
            // in UnexpectedException keeps the throws clause valid and keeps the original as the
            // cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the first of two addRole overloads. The stub tells them apart only by the Method
     * field and hash passed to invoke; here it is the two-argument form resolved from
     * MxTransaction and MxRole.
     */
    public void addRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.rolemanager.MxRole newRole) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.rolemanager.MxDuplicateRoleException, com.hp.mx.rolemanager.MxInvalidRoleOperationException, java.rmi.RemoteException  {
        try {
            // Arguments go into the array in declaration order, xaction then newRole; invoke
            // marshals them by position, so the order must match the parameter classes of
            // $method_addRole_1.
            ref.invoke(this, $method_addRole_1, new Object[] { xaction, newRole }, 6442382073033287017L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            // Each declared checked exception gets its own catch so it is rethrown with its exact
            // type. Removing one would send that exception to the final catch and turn it into
            // UnexpectedException.
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxDuplicateRoleException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxInvalidRoleOperationException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The three-argument overload also takes masterAdminRoleID and declares two extra failures,
     * MxUndefinedObjectException and MxInvalidUserException, each with a matching catch below.
     */
    public void addRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.rolemanager.MxRole newRole, com.hp.mx.object.MxObjectID masterAdminRoleID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.object.MxUndefinedObjectException, com.hp.mx.rolemanager.MxDuplicateRoleException, com.hp.mx.rolemanager.MxInvalidRoleOperationException, com.hp.mx.usermanager.MxInvalidUserException, java.rmi.RemoteException  {
        try {
            // It uses $method_addRole_2 and its own hash rather than those of the two-argument
            // form, so the remote call is matched to this overload.
            ref.invoke(this, $method_addRole_2, new Object[] { xaction, newRole, masterAdminRoleID }, 8997530376187542242L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.object.MxUndefinedObjectException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxDuplicateRoleException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxInvalidRoleOperationException e) {
            throw e;
        } catch (com.hp.mx.usermanager.MxInvalidUserException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Links a tool to a role by their MxObjectID values. Both IDs have the same parameter type, so
     * only the array order, roleID then toolID, distinguishes them.
     */
    public void addToolToRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID roleID, com.hp.mx.object.MxObjectID toolID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.rolemanager.MxUndefinedRoleException, com.hp.mx.toolmanager.MxInvalidToolException, com.hp.mx.toolmanager.MxUndefinedToolException, java.rmi.RemoteException  {
        try {
            ref.invoke(this, $method_addToolToRole_3, new Object[] { xaction, roleID, toolID }, 585549210548973411L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxUndefinedRoleException e) {
            throw e;
        } catch (com.hp.mx.toolmanager.MxInvalidToolException e) {
            throw e;
        } catch (com.hp.mx.toolmanager.MxUndefinedToolException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Loads the named class, reporting a missing class as a
     * <code>NoClassDefFoundError</code>.
     *
     * @param className the name of the class or interface desired
     * @return the <code>Class</code> object for the given name
     **/
	static Class classForName(String className) {
		try {
			// Class.forName with one argument uses the class loader that loaded this stub, so
			// every listed type must be visible to that loader.
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			// Turning the checked ClassNotFoundException into an Error lets the static initializer
			// call this without a try block. Class initialization then fails with this error,
			// which carries the original message.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

    /**
     * deleteRole takes the roleID alone and declares MxUndefinedObjectException rather than
     * MxUndefinedRoleException. Only the types in its throws clause get pass-through catches.
     */
    public void deleteRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID roleID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.object.MxUndefinedObjectException, com.hp.mx.rolemanager.MxInvalidRoleOperationException, java.rmi.RemoteException  {
        try {
            ref.invoke(this, $method_deleteRole_4, new Object[] { xaction, roleID }, 4752035789279789519L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.object.MxUndefinedObjectException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxInvalidRoleOperationException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.hp.mx.object.MxObjectID getMasterRoleID(com.hp.mx.daemon.MxTransaction xaction) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            // invoke returns the remote result as Object. A null result passes the cast below and
            // reaches the caller as null.
            Object $result = ref.invoke(this, $method_getMasterRoleID_5, new Object[] { xaction }, 506834151190605569L);
            // If the result were not an MxObjectID, the cast would throw ClassCastException, which
            // the RuntimeException catch rethrows unchanged.
            return ((com.hp.mx.object.MxObjectID) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.hp.mx.rolemanager.MxRole getRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID roleID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.rolemanager.MxUndefinedRoleException, java.rmi.RemoteException  {
        try {
            // The result is cast to MxRole. An unknown role reaches the caller as
            // MxUndefinedRoleException through its own catch, not as UnexpectedException.
            Object $result = ref.invoke(this, $method_getRole_6, new Object[] { xaction, roleID }, -6424788182442235659L);
            return ((com.hp.mx.rolemanager.MxRole) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxUndefinedRoleException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.List getRoleIDsForSessionUser(com.hp.mx.daemon.MxTransaction xaction) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            Object $result = ref.invoke(this, $method_getRoleIDsForSessionUser_7, new Object[] { xaction }, 1453132673437196655L);
            // The cast is to the raw List type, so element types are not checked here. A caller
            // that casts elements can fail later with ClassCastException rather than at this line.
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This has the same shape as getRoleIDsForSessionUser but its own Method and hash; the stub
     * passes no user identity, only xaction.
     */
    public java.util.List getRoleNamesForSessionUser(com.hp.mx.daemon.MxTransaction xaction) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            Object $result = ref.invoke(this, $method_getRoleNamesForSessionUser_8, new Object[] { xaction }, -3836555515303160492L);
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.List getRoleNamesForUser(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID userID) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            // Unlike the session-user variants, this call passes an explicit userID as the second
            // array element, after xaction.
            Object $result = ref.invoke(this, $method_getRoleNamesForUser_9, new Object[] { xaction, userID }, -835851144291781739L);
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.List getRoles(com.hp.mx.daemon.MxTransaction xaction) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            // getRoles sends only the transaction and declares no persistence or role exceptions,
            // so any other checked failure from invoke becomes UnexpectedException.
            Object $result = ref.invoke(this, $method_getRoles_10, new Object[] { xaction }, 9090661059097708767L);
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.List getRolesForSessionUser(com.hp.mx.daemon.MxTransaction xaction) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            // It returns the raw List cast of the result, like getRoles, but through
            // $method_getRolesForSessionUser_11 and a different hash.
            Object $result = ref.invoke(this, $method_getRolesForSessionUser_11, new Object[] { xaction }, -4187038899640086732L);
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * getToolIDsForRole and getToolsForRole share parameters and exceptions. Only the Method field
     * and hash tell them apart, so swapping the two fields would call the other method with no
     * compile-time error.
     */
    public java.util.List getToolIDsForRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID roleID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.rolemanager.MxUndefinedRoleException, java.rmi.RemoteException  {
        try {
            Object $result = ref.invoke(this, $method_getToolIDsForRole_12, new Object[] { xaction, roleID }, -4867502596325169419L);
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxUndefinedRoleException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.util.List getToolsForRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID roleID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.rolemanager.MxUndefinedRoleException, java.rmi.RemoteException  {
        try {
            Object $result = ref.invoke(this, $method_getToolsForRole_13, new Object[] { xaction, roleID }, 1305070750706978462L);
            return ((java.util.List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxUndefinedRoleException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean isDefinedRoleName(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.rolemanager.MxRoleName roleName) throws com.hp.mx.daemon.MxInvalidTransactionException, java.rmi.RemoteException  {
        try {
            Object $result = ref.invoke(this, $method_isDefinedRoleName_14, new Object[] { xaction, roleName }, 4220809027977704250L);
            // A primitive result comes back boxed, so invoke yields a Boolean that is unboxed
            // here. A null result would throw NullPointerException, which the RuntimeException
            // catch rethrows.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * modifyRole declares six checked types besides RemoteException, the same count as the
     * three-argument addRole, and each has a pass-through catch.
     */
    public void modifyRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.rolemanager.MxRole modifiedRole) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.rolemanager.MxDuplicateRoleException, com.hp.mx.rolemanager.MxInvalidRoleException, com.hp.mx.rolemanager.MxInvalidRoleOperationException, com.hp.mx.rolemanager.MxUndefinedRoleException, java.rmi.RemoteException  {
        try {
            // The Method was resolved with transactionClass and roleClass, the same parameter
            // types as the two-argument addRole, so the two differ only in method name and hash.
            ref.invoke(this, $method_modifyRole_15, new Object[] { xaction, modifiedRole }, 705399137691074304L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxDuplicateRoleException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxInvalidRoleException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxInvalidRoleOperationException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxUndefinedRoleException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the counterpart of addListener and is also resolved against MxControllerIfc. Like
     * addListener, it declares only RemoteException, so its catch chain has no
     * application-specific types.
     */
    public void removeListener(com.hp.mx.event.MxRemoteEventListener listener) throws java.rmi.RemoteException  {
        try {
            ref.invoke(this, $method_removeListener_16, new Object[] { listener }, 374835265895059620L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * It mirrors addToolToRole with the same parameters and exceptions. roleID and toolID again
     * share MxObjectID, so their order in the array must be kept.
     */
    public void removeToolFromRole(com.hp.mx.daemon.MxTransaction xaction, com.hp.mx.object.MxObjectID roleID, com.hp.mx.object.MxObjectID toolID) throws com.hp.mx.daemon.MxInvalidTransactionException, com.hp.mx.object.MxObjectPersistenceException, com.hp.mx.rolemanager.MxUndefinedRoleException, com.hp.mx.toolmanager.MxInvalidToolException, com.hp.mx.toolmanager.MxUndefinedToolException, java.rmi.RemoteException  {
        try {
            ref.invoke(this, $method_removeToolFromRole_17, new Object[] { xaction, roleID, toolID }, 2501415919837571036L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.daemon.MxInvalidTransactionException e) {
            throw e;
        } catch (com.hp.mx.object.MxObjectPersistenceException e) {
            throw e;
        } catch (com.hp.mx.rolemanager.MxUndefinedRoleException e) {
            throw e;
        } catch (com.hp.mx.toolmanager.MxInvalidToolException e) {
            throw e;
        } catch (com.hp.mx.toolmanager.MxUndefinedToolException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // fields
    private static final long serialVersionUID = 2L;
    /**
     * Each Method field is set once by the static initializer and then read by one forwarding
     * method. The numeric suffix keeps the two addRole overloads apart.
     */
    private static java.lang.reflect.Method $method_addListener_0;
    private static java.lang.reflect.Method $method_addRole_1;
    private static java.lang.reflect.Method $method_addRole_2;
    private static java.lang.reflect.Method $method_addToolToRole_3;
    private static java.lang.reflect.Method $method_deleteRole_4;
    private static java.lang.reflect.Method $method_getMasterRoleID_5;
    private static java.lang.reflect.Method $method_getRole_6;
    private static java.lang.reflect.Method $method_getRoleIDsForSessionUser_7;
    private static java.lang.reflect.Method $method_getRoleNamesForSessionUser_8;
    private static java.lang.reflect.Method $method_getRoleNamesForUser_9;
    private static java.lang.reflect.Method $method_getRoles_10;
    private static java.lang.reflect.Method $method_getRolesForSessionUser_11;
    private static java.lang.reflect.Method $method_getToolIDsForRole_12;
    private static java.lang.reflect.Method $method_getToolsForRole_13;
    private static java.lang.reflect.Method $method_isDefinedRoleName_14;
    private static java.lang.reflect.Method $method_modifyRole_15;
    private static java.lang.reflect.Method $method_removeListener_16;
    private static java.lang.reflect.Method $method_removeToolFromRole_17;

	/**
	 * These Class handles for the interfaces and parameter types are filled by the static
	 * initializer and then used to build the parameter arrays passed to getMethod.
	 */
	static Class mxControllerIfcClass;
	static Class remoteEventListenerClass;
	static Class mxRoleControllerIfcClass;
	static Class transactionClass;
	static Class roleClass;
	static Class objectIdClass;
	static Class roleNameClass;
    // static initializer
    static {
        // Any failure in this block leaves the class uninitialized. Later uses of the stub then
        // fail with NoClassDefFoundError rather than running with null Method fields.
        try {
            // load the interface and parameter classes on first use
            if (mxControllerIfcClass == null) mxControllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc");
            if (remoteEventListenerClass == null) remoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener");
            if (mxRoleControllerIfcClass == null) mxRoleControllerIfcClass = classForName("com.hp.mx.controllers.MxRoleControllerIfc");
            if (transactionClass == null) transactionClass = classForName("com.hp.mx.daemon.MxTransaction");
            if (roleClass == null) roleClass = classForName("com.hp.mx.rolemanager.MxRole");
            if (objectIdClass == null) objectIdClass = classForName("com.hp.mx.object.MxObjectID");
            if (roleNameClass == null) roleNameClass = classForName("com.hp.mx.rolemanager.MxRoleName");
            // getMethod finds a public method by name and exact parameter classes. addListener and
            // removeListener are resolved on MxControllerIfc; the rest are resolved on
            // MxRoleControllerIfc.
            $method_addListener_0 = mxControllerIfcClass.getMethod("addListener", new java.lang.Class[] {remoteEventListenerClass});
            // Both addRole overloads share a name, so only the parameter arrays distinguish them:
            // two classes for $method_addRole_1, and three, ending with objectIdClass, for
            // $method_addRole_2.
            $method_addRole_1 = mxRoleControllerIfcClass.getMethod("addRole", new java.lang.Class[] {transactionClass, roleClass});
            $method_addRole_2 = mxRoleControllerIfcClass.getMethod("addRole", new java.lang.Class[] {transactionClass, roleClass, objectIdClass});
            $method_addToolToRole_3 = mxRoleControllerIfcClass.getMethod("addToolToRole", new java.lang.Class[] {transactionClass, objectIdClass, objectIdClass});
            $method_deleteRole_4 = mxRoleControllerIfcClass.getMethod("deleteRole", new java.lang.Class[] {transactionClass, objectIdClass});
            $method_getMasterRoleID_5 = mxRoleControllerIfcClass.getMethod("getMasterRoleID", new java.lang.Class[] {transactionClass});
            $method_getRole_6 = mxRoleControllerIfcClass.getMethod("getRole", new java.lang.Class[] {transactionClass, objectIdClass});
            $method_getRoleIDsForSessionUser_7 = mxRoleControllerIfcClass.getMethod("getRoleIDsForSessionUser", new java.lang.Class[] {transactionClass});
            $method_getRoleNamesForSessionUser_8 = mxRoleControllerIfcClass.getMethod("getRoleNamesForSessionUser", new java.lang.Class[] {transactionClass});
            $method_getRoleNamesForUser_9 = mxRoleControllerIfcClass.getMethod("getRoleNamesForUser", new java.lang.Class[] {transactionClass, objectIdClass});
            $method_getRoles_10 = mxRoleControllerIfcClass.getMethod("getRoles", new java.lang.Class[] {transactionClass});
            $method_getRolesForSessionUser_11 = mxRoleControllerIfcClass.getMethod("getRolesForSessionUser", new java.lang.Class[] {transactionClass});
            $method_getToolIDsForRole_12 = mxRoleControllerIfcClass.getMethod("getToolIDsForRole", new java.lang.Class[] {transactionClass, objectIdClass});
            $method_getToolsForRole_13 = mxRoleControllerIfcClass.getMethod("getToolsForRole", new java.lang.Class[] {transactionClass, objectIdClass});
            // isDefinedRoleName is the only lookup that needs roleNameClass.
            $method_isDefinedRoleName_14 = mxRoleControllerIfcClass.getMethod("isDefinedRoleName", new java.lang.Class[] {transactionClass, roleNameClass});
            $method_modifyRole_15 = mxRoleControllerIfcClass.getMethod("modifyRole", new java.lang.Class[] {transactionClass, roleClass});
            $method_removeListener_16 = mxControllerIfcClass.getMethod("removeListener", new java.lang.Class[] {remoteEventListenerClass});
            $method_removeToolFromRole_17 = mxRoleControllerIfcClass.getMethod("removeToolFromRole", new java.lang.Class[] {transactionClass, objectIdClass, objectIdClass});
        } catch (java.lang.NoSuchMethodException ex) {
            // A method missing from the loaded interface ends class initialization with this
            // Error, since a static initializer cannot throw a checked exception.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
		}
	}
}
