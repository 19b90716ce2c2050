package com.hp.mx.utilities.osinterfaces;

/**
 * Implemented by the classes that change the mode, owner and group of files.
 */
public interface MxChmogIfc
{
}
